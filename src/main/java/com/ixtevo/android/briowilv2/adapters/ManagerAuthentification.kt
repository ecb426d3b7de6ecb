/*
 * Wraps Amplify Auth sign-up, sign-in, session lookup, sign-out and password reset, plus REST
 * calls to an "/iot-deviceslist" API, keeping all state in static fields of one companion object.
 * Most callbacks turn their result or error into a string and pass it to ManageReturn.
 * ManageReturn matches substrings to pick a localized toast, moves alexa_status between
 * "connecting" and "login", parses device-list JSON into DEVICES_INFO, Items and Count, and then
 * calls ManagerMenu.GoToRightAlexaMenu. Callers set email, username and password before the auth
 * calls. accessingCredentials must fill userSub before POST puts it in the request body.
 */
package com.ixtevo.android.briowilv2.adapters

import android.util.Log
import android.widget.Toast
import com.amazonaws.mobile.client.AWSMobileClient
import com.amplifyframework.api.rest.RestOptions
import com.amplifyframework.auth.AuthException
import com.amplifyframework.auth.AuthUserAttributeKey
import com.amplifyframework.auth.cognito.AWSCognitoAuthSession
import com.amplifyframework.auth.options.AuthSignOutOptions
import com.amplifyframework.auth.options.AuthSignUpOptions
import com.amplifyframework.auth.result.AuthSessionResult
import com.amplifyframework.auth.result.AuthSignUpResult
import com.amplifyframework.core.Amplify
import com.amplifyframework.core.Consumer
import com.ixtevo.android.briowilv2.ManagerDebug
import com.ixtevo.android.briowilv2.R
import org.json.JSONArray
import org.json.JSONObject

/**
 * Has no instance members; everything lives in the companion, so any code can read and write this
 * state without creating an instance.
 */
class ManagerAuthentification {
    companion object {
        /**
         * Passed as the class label on every ManagerDebug.syso call here.
         */
        var localClassName = "ManagerAuthentification"

        /**
         * email, username and password are inputs that callers assign before signUp, signIn or
         * resetPassword read them.
         */
        var email = ""
        var username  = ""

        var password  = ""
        /**
         * Filled only by CheckTheCurrentAuthSession, and only when Amplify reports a current user.
         */
        var userId = ""

        /**
         * username2 is filled by CheckTheCurrentAuthSession; the following fields are filled by
         * accessingCredentials as toString() of the session values, so isSignedIn holds the text
         * "true" or "false", not a Boolean.
         */
        var username2  = ""
        var awsCredentials  = ""
        var identityId  = ""
        var userPoolTokens  = ""

        var userSub  = ""
        var isSignedIn  = ""

        /**
         * Starts as "connecting" and becomes "login" only when ManageReturn sees a signed-in
         * marker; GET refuses to run unless it is "login".
         */
        var alexa_status = "connecting"

        // GET DEVICES
        var Count : Int = 0
        /**
         * Holds the last response body that ManageReturn recognised as a device list; once
         * non-empty it stays set until another device-list body replaces it.
         */
        var DEVICES_JSON_STRING : String = ""
        /**
         * Evaluated when the companion is first initialised, so ManagerUI.texts must already be
         * usable before any member of this class is touched.
         */
        var GET_TEXT : CharSequence  =  ManagerUI.texts.getText(R.string.Alexa_LinkedDevices)
        var USERID : String
        var DEVICEID : String
        var DEVICETYPE : String
        var DEVICES_INFO : JSONObject
        var Items : JSONArray

        /**
         * Runs once at companion initialisation, when userSub is still empty, so USERID starts
         * empty until POST, DELETE or GET copies userSub again.
         */
        init {
            USERID = userSub
            DEVICEID = ""
            DEVICETYPE = "brio"
            DEVICES_INFO =  JSONObject()
            Items = JSONArray()
        }


        //region Sign up
        fun signUp(){

            // The email is sent as a user attribute. When a confirmation code is sent,
            // ManageReturn looks for deliveryMedium=EMAIL in the result string and shows the
            // confirmation notice.
            Amplify.Auth.signUp(username, password, AuthSignUpOptions.builder().userAttribute(AuthUserAttributeKey.email(), email).build(),
                object : Consumer<AuthSignUpResult> {
                    override fun accept(result: AuthSignUpResult) {
                        Log.i("AuthQuickStart", "Result: amazonaws:aws-$result")
                        ManagerDebug.syso(result.toString(),object{}.javaClass.enclosingMethod?.name, localClassName)
                        ManageReturn(result.toString())
                    }
                },
                object : Consumer<AuthException> {

                    override fun accept(error: AuthException) {
                        Log.e("AuthQuickStart", "Sign up failed", error)
                        ManagerDebug.syso(error.toString(),object{}.javaClass.enclosingMethod?.name, localClassName)
                        // Passes the cause's text rather than the exception's own, so matching
                        // runs on the underlying service message; a null cause becomes the text
                        // "null", which matches no branch.
                        ManageReturn(error.cause.toString())
                    }
                }
            )
        }
        //endregion

        //region Sign in
        fun signIn(){

            ManagerDebug.syso("username : $username",object{}.javaClass.enclosingMethod?.name, localClassName)
            // The password is masked so it never appears in the debug output.
            ManagerDebug.syso("password : ****",object{}.javaClass.enclosingMethod?.name, localClassName)
            Amplify.Auth.signIn(username, password,

                { result ->
                    if (result.isSignInComplete) {
                        Log.i("AuthQuickstart", "Sign in succeeded")
                        ManagerDebug.syso("Sign in succeeded : $result",object{}.javaClass.enclosingMethod?.name, localClassName)
                        // The result's toString is what ManageReturn scans; text such as
                        // isSignInComplete=true or signInStep=DONE switches alexa_status to
                        // "login".
                        ManageReturn("Sign in succeeded : $result")
                    } else {
                        Log.i("AuthQuickstart", "Sign in not complete")
                        ManagerDebug.syso("Sign in not complete : $result",object{}.javaClass.enclosingMethod?.name, localClassName)
                        // An incomplete sign-in, for example one needing further steps, still goes
                        // through ManageReturn, which may show nothing if no substring matches.
                        ManageReturn("Sign in not complete : $result")
                    }
                },
                {
                    Log.e("AuthQuickstart", "Failed to sign in", it)
                    ManagerDebug.syso("Failed to sign in : $it",object{}.javaClass.enclosingMethod?.name, localClassName)
                    // Error text such as "Incorrect username or password" or "User is not
                    // confirmed" is mapped to a localized toast by ManageReturn.
                    ManageReturn("Failed to sign in : $it")
                }
            )
        }
        //endregion

        fun CheckTheCurrentAuthSession(){

            Amplify.Auth.fetchAuthSession(
                { result ->
                    Log.i("AmplifyQuickstart", result.toString())
                    // Runs before the currentUser check, so a session string containing
                    // isSignedIn=true sets alexa_status to "login" even if the user fields below
                    // are not read.
                    ManageReturn(result.toString())
                    // Guards the two reads below; with no signed-in user, only a debug line is
                    // written.
                    if (Amplify.Auth.currentUser != null){
                        ManagerDebug.syso("can get info now", object{}.javaClass.enclosingMethod?.name, localClassName)
                        userId = Amplify.Auth.currentUser.userId
                        ManagerDebug.syso("userId : $userId",object{}.javaClass.enclosingMethod?.name, localClassName)
                        username2 = Amplify.Auth.currentUser.username
                        ManagerDebug.syso("username2 : $username2",object{}.javaClass.enclosingMethod?.name, localClassName)
                    }
                    else{
                        ManagerDebug.syso("can't get info now", object{}.javaClass.enclosingMethod?.name, localClassName)
                    }
                },
                { error -> Log.e("AmplifyQuickstart", error.toString())
                    // As in signUp, only the cause's text is matched.
                    ManageReturn(error!!.cause.toString())
                }
            )

        }

        //region
        fun accessingCredentials(){
            // The only place userSub is set, which POST later sends as userId; results are logged
            // and stored but never passed to ManageReturn.
            Amplify.Auth.fetchAuthSession(
                { result ->
                    val cognitoAuthSession = result as AWSCognitoAuthSession
                    // Only the identityId result type is checked; on SUCCESS the other session
                    // fields are read through .value as well.
                    when(cognitoAuthSession.identityId.type) {
                        AuthSessionResult.Type.SUCCESS -> {
                            Log.i("AuthQuickStart", "IdentityId: ${cognitoAuthSession.identityId.value}")
                            awsCredentials = cognitoAuthSession.awsCredentials.value.toString()
                            identityId = cognitoAuthSession.identityId.value.toString()
                            userPoolTokens = cognitoAuthSession.userPoolTokens.value.toString()
                            userSub = cognitoAuthSession.userSub.value.toString()
                            // Stored as a string, so later comparisons must use "true"/"false"
                            // text.
                            isSignedIn = cognitoAuthSession.isSignedIn.toString()
                            ManagerDebug.syso("awsCredentials : ****",object{}.javaClass.enclosingMethod?.name, localClassName)
                            ManagerDebug.syso("identityId : $identityId",object{}.javaClass.enclosingMethod?.name, localClassName)
                            ManagerDebug.syso("userPoolTokens : ****",object{}.javaClass.enclosingMethod?.name, localClassName)
                            ManagerDebug.syso("userSub : $userSub",object{}.javaClass.enclosingMethod?.name, localClassName)
                            ManagerDebug.syso("isSignedIn : $isSignedIn",object{}.javaClass.enclosingMethod?.name, localClassName)

                        } AuthSessionResult.Type.FAILURE -> Log.i("AuthQuickStart", "IdentityId not present because: ${cognitoAuthSession.identityId.error}")
                    }
                },
                { error -> Log.e("AuthQuickStart", error.toString()) }
            )
        }
        //endregion

        // region Sign out
        fun signOut() {
            // Sign out from app, device and on the web, then locally
            Amplify.Auth.signOut(
                AuthSignOutOptions.builder().globalSignOut(true).build(),
                { Log.i("AuthQuickstart", "Signed out globally"); signOutLocally() },
                { Log.e("AuthQuickstart", it.toString()); signOutLocally() }
            )
        }

        /**
         * Called from both callbacks of the global sign-out, so the local session is cleared
         * whether the global sign-out succeeds or fails.
         */
        private fun signOutLocally() {
            // Sign out locally
            Amplify.Auth.signOut(
                {
                    Log.i("AuthQuickstart", "Signed out successfully")
                    // This exact text makes ManageReturn show the logout notice and reset
                    // alexa_status to "connecting".
                    ManageReturn("Signed out successfully")
                },
                {
                    Log.e("AuthQuickstart", it.toString())
                    ManageReturn(it.toString())
                }
            )
        }
        //endregion


        //region ManageReturn
        fun ManageReturn(message : String){

            // Every callback route ends here, so this method drives toasts, login state,
            // device-list parsing and menu navigation together.
            ManagerDebug.syso("message : $message", object{}.javaClass.enclosingMethod?.name, localClassName)

            // Empty means no toast; the chain below picks at most one message, and the first
            // matching substring wins.
            var display_message = ""

            //Aws message
            if(message.contains("Missing required parameter USERNAME"))
                display_message = ManagerUI.texts.getText(R.string.AWS_error_email).toString()
            else if(message.contains("Incorrect username or password"))
                display_message = ManagerUI.texts.getText(R.string.AWS_error_login).toString()
            else if (message.contains("An account with the given email already exists"))
                display_message = ManagerUI.texts.getText(R.string.AWS_error_already).toString()
            else if (message.contains("Unable to execute HTTP request"))
                display_message = ManagerUI.texts.getText(R.string.AWS_error_internet).toString()
            else if (message.contains("deliveryMedium=EMAIL"))
                display_message = ManagerUI.texts.getText(R.string.AWS_info_confirmation).toString()
            else if (message.contains("User is not confirmed"))
                display_message = ManagerUI.texts.getText(R.string.AWS_error_confirmation).toString()
            else if (message.contains("You are currently signed out"))
                // Maps to empty, so a signed-out session report shows no toast.
                display_message = ""
            else if (message.contains("currentUser must not be null"))
                display_message = ManagerUI.texts.getText(R.string.AWS_info_disconnect).toString()
            else if (message.contains("Signed out successfully"))
                display_message = ManagerUI.texts.getText(R.string.AWS_info_logout).toString()
            else if (message.contains("Invalid verification code provided, please try again."))
                display_message = ManagerUI.texts.getText(R.string.AWS_error_invalid_code).toString()
            else if (message.contains("New password confirmed"))
                display_message = ManagerUI.texts.getText(R.string.AWS_new_password_confirmed).toString()
            else if (message.contains("Password attempts exceeded"))
                display_message = ManagerUI.texts.getText(R.string.AWS_password_attempts_exceeded).toString()


            // Separate from the toast chain, so one message can both pick a toast and change
            // state. For example, "Signed out successfully" shows AWS_info_logout and sets
            // alexa_status to "connecting".
            if(message.contains("isSignInComplete=true"))
                alexa_status = "login"
            else if (message.contains("isSignedIn=true"))
                alexa_status = "login"
            else if (message.contains("signInStep=DONE"))
                alexa_status = "login"
            else if (message.contains("Count\":0,\"Items\":[],\"ScannedCount\":0"))
                // An empty list body is stored too, so a later empty response replaces an earlier
                // non-empty device list.
                DEVICES_JSON_STRING = message
            else if (message.contains(",\"Items\":[{\"device"))
                // Matches a body whose Items array starts with an object whose first key begins
                // with "device".
                DEVICES_JSON_STRING = message
            else if (message.contains("currentUser must not be null")){
                alexa_status = "connecting"
            }
            else if (message.contains("Signed out successfully")){
                alexa_status = "connecting"
            }

            ManagerDebug.syso("DEVICES_JSON_STRING = $DEVICES_JSON_STRING",object{}.javaClass.enclosingMethod?.name, localClassName)
            ManagerDebug.syso("alexa_status = $alexa_status",object{}.javaClass.enclosingMethod?.name, localClassName)
            ManagerDebug.syso("GET_TEXT = $GET_TEXT",object{}.javaClass.enclosingMethod?.name, localClassName)
            ManagerDebug.syso("FETCH_DEVICES = $DEVICES_JSON_STRING",object{}.javaClass.enclosingMethod?.name, localClassName)

            // Because the field persists, the last device list is parsed again on every later
            // call, including calls caused by auth messages.
            if (DEVICES_JSON_STRING.length > 0){
                DEVICES_INFO = JSONObject(DEVICES_JSON_STRING)
                ManagerDebug.syso("DEVICES_INFO = $DEVICES_INFO",object{}.javaClass.enclosingMethod?.name, localClassName)
                Items = DEVICES_INFO.getJSONArray("Items")
                ManagerDebug.syso("Items = $Items",object{}.javaClass.enclosingMethod?.name, localClassName)
                // For a body {"Count":0,"Items":[],"ScannedCount":0}, Items becomes an empty array
                // and Count becomes 0.
                Count = DEVICES_INFO.getInt("Count")
                ManagerDebug.syso("Count = $Count",object{}.javaClass.enclosingMethod?.name, localClassName)
            }


            if(display_message != "") {
                // Toasts must be shown on the UI thread; runOnUiThread posts this from whatever
                // thread the Amplify callback runs on.
                ManagerUI.thisDeviceControlActivity.runOnUiThread(java.lang.Runnable {
                    Toast.makeText(ManagerUI.thisDeviceControlActivity, display_message, Toast.LENGTH_LONG).show()
                })
            }

            // Called after every message, whether or not anything matched, so the menu is
            // refreshed from the state just updated.
            ManagerMenu.GoToRightAlexaMenu()
        }
        //endregion

        //region Device list API
        fun POST(){

            ManagerDebug.syso("userSub = $userSub",object{}.javaClass.enclosingMethod?.name, localClassName)

            USERID = userSub
            // The device is identified by the MAC address held in ManagerWifiInfo.
            DEVICEID = ManagerWifiInfo.macAdress


            ManagerDebug.syso("USERID = $USERID",object{}.javaClass.enclosingMethod?.name, localClassName)
            ManagerDebug.syso("DEVICEID = $DEVICEID",object{}.javaClass.enclosingMethod?.name, localClassName)
            ManagerDebug.syso("DEVICETYPE = $DEVICETYPE",object{}.javaClass.enclosingMethod?.name, localClassName)

            // The Authorization header carries the current ID token from AWSMobileClient, and the
            // JSON body is built by string interpolation of the three fields.
            val options = RestOptions.builder()
                .addPath("/iot-deviceslist")
                .addBody("""{"userId":"$USERID","deviceId":"$DEVICEID","deviceType":"$DEVICETYPE"}""".toByteArray())
                .addHeader("Authorization", AWSMobileClient.getInstance().getTokens().idToken.tokenString)
                .build()

            Amplify.API.post(
                options,
                { response ->
                    Log.i("MyAmplifyApp", "POST " + response.data.asString())
                    // ManageReturn keeps this body as the device list only if it matches one of
                    // the two Items patterns.
                    ManageReturn(response.data.asString())

                },
                { error ->
                    Log.e("MyAmplifyApp", "POST failed", error)
                    ManageReturn(error.toString())

                }
            )
        }


        /**
         * An empty argument means the current device; for example, DELETE() targets
         * ManagerWifiInfo.macAdress, while DELETE("X") targets "/iot-deviceslist/X".
         */
        fun DELETE(paramDEVICEID: String=""){


            USERID = userSub
            var varDEVICEID = ""

            varDEVICEID = if (paramDEVICEID == "")
                ManagerWifiInfo.macAdress
            else
                paramDEVICEID
            ManagerDebug.syso("varDEVICEID = $varDEVICEID",object{}.javaClass.enclosingMethod?.name, localClassName)

            // The device id goes into the path, and no request body is sent.
            val options = RestOptions.builder()
                .addPath("/iot-deviceslist/$varDEVICEID")
                .addHeader("Authorization", AWSMobileClient.getInstance().getTokens().idToken.tokenString)
                .build()

            Amplify.API.delete(
                options,
                { response ->
                    Log.i("MyAmplifyApp", "DELETE " + response.data.asString())
                    ManageReturn(response.data.asString())

                },
                { error ->
                    Log.e("MyAmplifyApp", "DELETE failed", error)
                    ManageReturn(error.toString())

                }
            )
        }

        fun GET(){


            // Only reached once ManageReturn has recorded a signed-in marker; otherwise, only a
            // debug line is written and no request is made.
            if (alexa_status == "login"){


                USERID = userSub

                val options = RestOptions.builder()
                    .addPath("/iot-deviceslist")
                    .addHeader("Authorization", AWSMobileClient.getInstance().getTokens().idToken.tokenString)
                    .build()

                Amplify.API.get(options,
                    { response ->
                        Log.i("MyAmplifyApp", "GET " + response.data.asString())
                        // On success, the body is usually the device list that ManageReturn stores
                        // and parses into Items and Count.
                        ManageReturn(response.data.asString())

                    },
                    { error ->
                        Log.e("MyAmplifyApp", "GET failed", error)
                        ManageReturn(error.toString())

                    })

            }
            else{
                ManagerDebug.syso("EXCEPTION ERROR : getTokens does not support retrieving tokens while signed-out", object{}.javaClass.enclosingMethod?.name, localClassName)
            }
        }
        //endregion

        fun resetPassword(){

            // The email is passed as the username; a result string with deliveryMedium=EMAIL makes
            // ManageReturn show the confirmation notice.
            Amplify.Auth.resetPassword(
                email,
                { Log.i("AuthQuickstart", it.toString()) ; ManageReturn(it.toString())},
                { Log.e("AuthQuickstart", it.toString()) ; ManageReturn(it.toString())}
            )
        }

        /**
         * Expects the code from the resetPassword email. On success, the literal "New password
         * confirmed" is matched by ManageReturn to its notice; a wrong code yields the
         * invalid-code toast.
         */
        fun confirmResetPassword(newPassword: String, confirmationCodeYouReceived: String){

            Amplify.Auth.confirmResetPassword(
                newPassword,
                confirmationCodeYouReceived,
                { Log.i("AuthQuickstart", "New password confirmed") ; ManageReturn("New password confirmed")},
                { Log.e("AuthQuickstart", it.toString()) ; ManageReturn(it.toString())}
            )
        }



        /**
         * Its callbacks only log and never reach ManageReturn, so neither a toast nor a menu
         * change follows.
         */
        fun updatePassword(){

            Amplify.Auth.updatePassword(
                "existingPassword",
                "newPassword",
                { Log.i("AuthQuickstart", "Updated password successfully") },
                { Log.e("AuthQuickstart", it.toString()) }
            )

        }
    }
}
