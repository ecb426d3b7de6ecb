/*
 * Application subclass that starts ACRA crash reporting as soon as the base context is attached,
 * then registers the Amplify API and Cognito auth plugins and configures Amplify in onCreate.
 */
package com.ixtevo.android.briowilv2.activities

import android.app.Application
import android.content.Context
import android.util.Log
import com.amplifyframework.AmplifyException
import com.amplifyframework.api.aws.AWSApiPlugin
import com.amplifyframework.auth.cognito.AWSCognitoAuthPlugin
import com.amplifyframework.core.Amplify
import org.acra.ACRA
import org.acra.annotation.AcraMailSender

@AcraMailSender(mailTo = "support@mail.example")
class BrioWilV2 : Application() {
    override fun onCreate() {
        super.onCreate()
        // Register the API and Cognito auth plugins before configuring Amplify

        try {
            Amplify.addPlugin(AWSApiPlugin())
            Amplify.addPlugin(AWSCognitoAuthPlugin())
            Amplify.configure(this)

            Log.i("Tutorial", "Initialized Amplify")
        } catch (error: AmplifyException) {
            Log.e("Tutorial", "Could not initialize Amplify", error)
        }
    }

    /**
     * Android calls attachBaseContext before onCreate, so ACRA is already running while Amplify is
     * being set up.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        ACRA.init(this)
    }

}
