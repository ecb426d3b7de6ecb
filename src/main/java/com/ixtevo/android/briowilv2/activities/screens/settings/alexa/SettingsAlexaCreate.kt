/*
 * Runs an account sign-up form in the settings screens. Every view lives in the companion object
 * and must be assigned before onCreate runs. onCreateTopMenu wires the navigation clicks, the
 * show-password toggles and live validators that show or hide one error view per broken rule.
 * onCreateBottom wires the submit button, which decides whether to go on only from those error
 * views' visibility plus an emptiness check. When the form passes, it copies the entered values
 * into ManagerAuthentification and then calls signUp followed by CheckTheCurrentAuthSession.
 */
package com.ixtevo.android.briowilv2.activities.screens.settings.alexa

import android.text.Editable
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.ixtevo.android.briowilv2.ManagerDebug
import com.ixtevo.android.briowilv2.UtilsKotlin
import com.ixtevo.android.briowilv2.adapters.ManagerAuthentification
import com.ixtevo.android.briowilv2.adapters.ManagerMenu
import com.ixtevo.android.briowilv2.adapters.ManagerUI
import com.ixtevo.android.briowilv2.models.UtilsJava

/**
 * The class has no instance members, so the views and setup methods are reached through the class
 * name without creating an object.
 */
class SettingsAlexaCreate {

    companion object {

        /**
         * Passed to ManagerDebug.syso as the class label for the submit logs, while the two
         * connecting listeners log under SettingsAlexaConnecting.localClassName instead.
         */
        var localClassName = "SettingsAuxiliary"

        /**
         * All view fields are lateinit, so each must be assigned before onCreate is called,
         * otherwise reading it throws UninitializedPropertyAccessException.
         */
        lateinit var settings_alexa_create_signbloc: LinearLayout
        lateinit var arrow_settings_alexa_create: LinearLayout

        /**
         * This text and the line below it get identical click handlers, so tapping either one
         * switches to the connecting screen.
         */
        lateinit var settings_alexa_create_to_connecting_text: TextView
        lateinit var settings_alexa_create_to_connecting_line: ImageView

        lateinit var settings_alexa_create_signinup: Button

        /**
         * Shown only while the mail field is non-empty and fails UtilsKotlin.isEmailValid.
         */
        lateinit var settings_alexa_create_signup_mail_error: TextView
        /**
         * The four password errors stand for, in order, too short, no special character, no digit,
         * and a mismatch with the confirmation.
         */
        lateinit var settings_alexa_create_signup_password_error_1: TextView
        lateinit var settings_alexa_create_signup_password_error_2: TextView
        lateinit var settings_alexa_create_signup_password_error_3: TextView
        lateinit var settings_alexa_create_signup_password_error_4: TextView

        lateinit var settings_alexa_create_signup_mail: EditText
        lateinit var settings_alexa_create_signup_password: EditText
        lateinit var settings_alexa_create_signup_password_confirmation: EditText

        /**
         * The two eye icons each toggle masking on their own field, and each keeps its own state.
         */
        lateinit var settings_alexa_create_signup_password_eye: ImageView
        lateinit var settings_alexa_create_signup_password_eye_confirmation: ImageView

        /**
         * Calls the top part and then the bottom part. Calling it again replaces the click
         * listeners, because setOnClickListener keeps only the latest one. It also stacks another
         * TextWatcher on each field, because addTextChangedListener adds rather than replaces.
         */
        fun onCreate() {
            onCreateTopMenu()
            onCreateBottom()
        }

        fun onCreateTopMenu() {

            // The keyboard is hidden before leaving, so it does not stay open over the menu shown
            // by DisplayMenu(6).
            arrow_settings_alexa_create.setOnClickListener(View.OnClickListener {

                // Hide the Keyboard (if opened)
                UtilsJava.hideKeyboard(ManagerUI.thisDeviceControlActivity)

                /* Back arrow: return to the previous menu */
                ManagerMenu.DisplayMenu(6)

            })

            settings_alexa_create_to_connecting_text.setOnClickListener(View.OnClickListener {
                // The status is set before DisplayMenu(19) is called, so it already holds
                // "connecting" when that menu is shown.
                ManagerAuthentification.alexa_status = "connecting" /* Redirect to the connecting screen */

                // The method label comes from the enclosing method of a throwaway anonymous
                // object, and the safe call passes null when there is no such method.
                ManagerDebug.syso("alexa_status = "+ManagerAuthentification.alexa_status,object{}.javaClass.enclosingMethod?.name, SettingsAlexaConnecting.localClassName)
                ManagerMenu.DisplayMenu(19)
            })

            settings_alexa_create_to_connecting_line.setOnClickListener(View.OnClickListener {
                ManagerAuthentification.alexa_status = "connecting" /* Redirect to the connecting screen */

                ManagerDebug.syso("alexa_status = "+ManagerAuthentification.alexa_status,object{}.javaClass.enclosingMethod?.name, SettingsAlexaConnecting.localClassName)
                ManagerMenu.DisplayMenu(19)
            })

            /* ---------------------------- */
            /* Live validation of the e-mail textInput */
            /* ---------------------------- */
            settings_alexa_create_signup_mail_error.setVisibility(View.GONE);
            // Reads the whole field text on every change, not just the changed span s, so pasting
            // or deleting gives the same result as typing.
            settings_alexa_create_signup_mail.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

                    val str_mail = settings_alexa_create_signup_mail.text.toString()

                    // An empty field hides the error, so clearing the mail never leaves a stale
                    // message. The submit handler catches the empty mail separately.
                    if(str_mail.isNullOrEmpty()) {
                        settings_alexa_create_signup_mail_error.setVisibility(View.GONE);
                    } else if(UtilsKotlin.isEmailValid(str_mail)) {
                        settings_alexa_create_signup_mail_error.setVisibility(View.GONE);
                    } else {
                        settings_alexa_create_signup_mail_error.setVisibility(View.VISIBLE);
                    }
                }
                override fun afterTextChanged(editable: Editable) {
                }
            })

            // All four password errors start hidden, so a fresh form shows no rule failures until
            // the password changes.
            settings_alexa_create_signup_password_error_1.setVisibility(View.GONE);
            settings_alexa_create_signup_password_error_2.setVisibility(View.GONE);
            settings_alexa_create_signup_password_error_3.setVisibility(View.GONE);
            settings_alexa_create_signup_password_error_4.setVisibility(View.GONE);

            /* ------------------------------------------------ */
            /* Show or Hide the password - onClickEvent*/
            /* ------------------------------------------------ */
            var dots_instead_of_the_password = true /* Starts with dots */
            // Both flags are locals captured by the click lambdas below, so they survive between
            // clicks. They start true on the assumption that the fields begin masked.
            var dots_instead_of_the_password_confirmation = true /* Starts with dots */
            settings_alexa_create_signup_password_eye.setOnClickListener {
                // The caret position is saved before the transformation changes and restored
                // afterwards, so a caret after the third character is still after it once the text
                // is masked or unmasked.
                val pos = settings_alexa_create_signup_password.selectionStart
                if (!dots_instead_of_the_password) {
                    // PasswordTransformationMethod draws dots, and passing null shows the plain
                    // text.
                    settings_alexa_create_signup_password.setTransformationMethod(PasswordTransformationMethod())
                    dots_instead_of_the_password = true

                } else if (dots_instead_of_the_password) {
                    settings_alexa_create_signup_password.setTransformationMethod(null)
                    dots_instead_of_the_password = false

                }
                settings_alexa_create_signup_password.setSelection(pos)
            }


            /* ------------------------------------------------ */
            /* Show or Hide the password confirmation - onClickEvent*/
            /* ------------------------------------------------ */
            settings_alexa_create_signup_password_eye_confirmation.setOnClickListener {
                // Same toggle as the password eye, but it uses its own flag and cursor position
                // for the confirmation field.
                val pos = settings_alexa_create_signup_password_confirmation.selectionStart
                if (!dots_instead_of_the_password_confirmation) {
                    settings_alexa_create_signup_password_confirmation.setTransformationMethod(PasswordTransformationMethod())
                    dots_instead_of_the_password_confirmation = true

                } else if (dots_instead_of_the_password_confirmation) {
                    settings_alexa_create_signup_password_confirmation.setTransformationMethod(null)
                    dots_instead_of_the_password_confirmation = false

                }
                settings_alexa_create_signup_password_confirmation.setSelection(pos)
            }



            /* ------------------------------------------------ */
            /* Listener of the password edittext: validates what is inserted */
            /* ------------------------------------------------ */
            settings_alexa_create_signup_password.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                // Every rule is re-evaluated from both fields' current text, so one keystroke can
                // both raise and clear several errors.
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

                    val str_password = settings_alexa_create_signup_password.text.toString()
                    val str_password_confirmation = settings_alexa_create_signup_password_confirmation.text.toString()

                    // An empty password hides all four errors, including the mismatch, even when
                    // the confirmation has text. For example, a password of "" with a confirmation
                    // of "x" leaves error_4 hidden.
                    if (str_password.isNullOrEmpty()) {
                        settings_alexa_create_signup_password_error_1.setVisibility(View.GONE);
                        settings_alexa_create_signup_password_error_2.setVisibility(View.GONE);
                        settings_alexa_create_signup_password_error_3.setVisibility(View.GONE);
                        settings_alexa_create_signup_password_error_4.setVisibility(View.GONE);
                    } else {
                        // length>7 means at least eight characters: "abc123!" (7) shows error_1,
                        // while "abcd123!" (8) hides it.
                        if(str_password.length>7) {
                            settings_alexa_create_signup_password_error_1.setVisibility(View.GONE);
                        } else {
                            settings_alexa_create_signup_password_error_1.setVisibility(View.VISIBLE);
                        }

                        // The special-character and digit tests are left to UtilsKotlin, and each
                        // error shows when its helper returns false.
                        if(UtilsKotlin.isContainingSpecialChar(str_password)) {
                            settings_alexa_create_signup_password_error_2.setVisibility(View.GONE);
                        } else {
                            settings_alexa_create_signup_password_error_2.setVisibility(View.VISIBLE);
                        }

                        if(UtilsKotlin.isContainingNumber(str_password)) {
                            settings_alexa_create_signup_password_error_3.setVisibility(View.GONE);
                        } else {
                            settings_alexa_create_signup_password_error_3.setVisibility(View.VISIBLE);
                        }

                        // Uses exact, case-sensitive String equality, so "Pass1!xx" against
                        // "pass1!xx" shows error_4.
                        if(str_password == str_password_confirmation) {
                            settings_alexa_create_signup_password_error_4.setVisibility(View.GONE);
                        } else {
                            settings_alexa_create_signup_password_error_4.setVisibility(View.VISIBLE);
                        }
                    }
                }

                override fun afterTextChanged(editable: Editable) {
                }
            })


            /* ------------------------------------------------ */
            /* Listener of the confirmation edittext: validates what is inserted */
            /* ------------------------------------------------ */
            settings_alexa_create_signup_password_confirmation.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                // Runs the same checks as the password watcher, so typing in the confirmation
                // refreshes the mismatch error. All four rules are still tested on the password
                // text, never on the confirmation.
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

                    val str_password = settings_alexa_create_signup_password.text.toString()
                    val str_password_confirmation = settings_alexa_create_signup_password_confirmation.text.toString()

                    if (str_password.isNullOrEmpty()) {
                        settings_alexa_create_signup_password_error_1.setVisibility(View.GONE);
                        settings_alexa_create_signup_password_error_2.setVisibility(View.GONE);
                        settings_alexa_create_signup_password_error_3.setVisibility(View.GONE);
                        settings_alexa_create_signup_password_error_4.setVisibility(View.GONE);
                    } else {
                        if(str_password.length>7) {
                            settings_alexa_create_signup_password_error_1.setVisibility(View.GONE);
                        } else {
                            settings_alexa_create_signup_password_error_1.setVisibility(View.VISIBLE);
                        }

                        if(UtilsKotlin.isContainingSpecialChar(str_password)) {
                            settings_alexa_create_signup_password_error_2.setVisibility(View.GONE);
                        } else {
                            settings_alexa_create_signup_password_error_2.setVisibility(View.VISIBLE);
                        }

                        if(UtilsKotlin.isContainingNumber(str_password)) {
                            settings_alexa_create_signup_password_error_3.setVisibility(View.GONE);
                        } else {
                            settings_alexa_create_signup_password_error_3.setVisibility(View.VISIBLE);
                        }

                        if(str_password == str_password_confirmation) {
                            settings_alexa_create_signup_password_error_4.setVisibility(View.GONE);
                        } else {
                            settings_alexa_create_signup_password_error_4.setVisibility(View.VISIBLE);
                        }
                    }
                }

                override fun afterTextChanged(editable: Editable) {
                }
            })
        }

        fun onCreateBottom() {


            // Submit handler: it only reads the state left by the watchers and never re-runs the
            // rules itself.
            settings_alexa_create_signinup.setOnClickListener(View.OnClickListener {

                // Hide the Keyboard (if opened)
                UtilsJava.hideKeyboard(ManagerUI.thisDeviceControlActivity)

                // The visibility of the error views is the main validation state; the first
                // visible one stops the submit and only its index is logged. A field that was
                // never typed in, or was cleared, leaves its errors GONE, so an empty e-mail or
                // password is checked separately.
                if(settings_alexa_create_signup_mail_error.visibility == View.VISIBLE){
                    ManagerDebug.syso("There are still mistakes we can't go on (0)",object{}.javaClass.enclosingMethod?.name, localClassName)
                } else if(settings_alexa_create_signup_password_error_1.visibility == View.VISIBLE){
                    ManagerDebug.syso("There are still mistakes we can't go on (1)",object{}.javaClass.enclosingMethod?.name, localClassName)
                } else if(settings_alexa_create_signup_password_error_2.visibility == View.VISIBLE){
                    ManagerDebug.syso("There are still mistakes we can't go on (2)",object{}.javaClass.enclosingMethod?.name, localClassName)
                } else if(settings_alexa_create_signup_password_error_3.visibility == View.VISIBLE){
                    ManagerDebug.syso("There are still mistakes we can't go on (3)",object{}.javaClass.enclosingMethod?.name, localClassName)
                } else if(settings_alexa_create_signup_password_error_4.visibility == View.VISIBLE){
                    ManagerDebug.syso("There are still mistakes we can't go on (4)",object{}.javaClass.enclosingMethod?.name, localClassName)
                } else if(settings_alexa_create_signup_mail.text.isNullOrEmpty() || settings_alexa_create_signup_password.text.isNullOrEmpty()){
                    ManagerDebug.syso("There are still empty fields we can't go on (5)",object{}.javaClass.enclosingMethod?.name, localClassName)
                } else {

                    // The same mail text is stored as both the email and the username.
                    ManagerAuthentification.email = settings_alexa_create_signup_mail.text.toString()
                    ManagerAuthentification.username = settings_alexa_create_signup_mail.text.toString()
                    ManagerAuthentification.password = settings_alexa_create_signup_password.text.toString()


                    ManagerDebug.syso("email = "+ManagerAuthentification.email,object{}.javaClass.enclosingMethod?.name, localClassName)
                    ManagerDebug.syso("username = "+ManagerAuthentification.username,object{}.javaClass.enclosingMethod?.name, localClassName)
                    // The password is logged as a fixed mask, so its value never reaches the debug
                    // output.
                    ManagerDebug.syso("password = ****",object{}.javaClass.enclosingMethod?.name, localClassName)



                    // signUp runs before CheckTheCurrentAuthSession. This handler does no
                    // navigation of its own after these two calls.
                    ManagerAuthentification.signUp()

                    ManagerDebug.syso("ManagerAuthentification.CheckTheCurrentAuthSession()",object{}.javaClass.enclosingMethod?.name, localClassName)
                    ManagerAuthentification.CheckTheCurrentAuthSession()

                }
            })

        }

    }


}
