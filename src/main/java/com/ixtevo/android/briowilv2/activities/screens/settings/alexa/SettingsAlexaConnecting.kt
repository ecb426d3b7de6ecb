/*
 * Sets up a sign-in screen: a back arrow, two links to an account-creation menu, live email and
 * password checks, a show/hide password toggle, a forgot-password popup and a submit button. All
 * view references and the three password error flags live in the companion object. The lateinit
 * views must be assigned before onCreate runs, or the first access throws
 * UninitializedPropertyAccessException. onCreate registers the top listeners first, then the
 * submit listener. The text watchers keep the email error label's visibility and the password
 * flags current, and the submit click handler reads those to decide whether to copy the typed
 * values into ManagerAuthentification and call its sign-in sequence.
 */
package com.ixtevo.android.briowilv2.activities.screens.settings.alexa

import android.app.Activity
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
import com.ixtevo.android.briowilv2.adapters.ManagerPopup
import com.ixtevo.android.briowilv2.adapters.ManagerUI
import com.ixtevo.android.briowilv2.models.UtilsJava

class SettingsAlexaConnecting
{
    companion object
    {
        // Passed as the last argument to every ManagerDebug.syso call in this class.
        var localClassName = "SettingsAuxiliary"

        // Shared static references; every listener below reads these fields directly rather than
        // taking views as parameters, so reassigning them after onCreate leaves old listeners
        // attached to the old views.
        lateinit var arrow_settings_alexa_connecting: LinearLayout
        lateinit var settings_alexa_connecting_to_create_text: TextView
        lateinit var settings_alexa_connecting_to_create_line: ImageView
        lateinit var settings_alexa_connecting_signup_mail: EditText
        lateinit var settings_alexa_connecting_signup_mail_error: TextView
        lateinit var settings_alexa_connecting_signup_password_eye: ImageView
        lateinit var settings_alexa_connecting_signup_password: EditText
        lateinit var settings_alexa_connecting_forgot_password_bloc: Button
        lateinit var settings_alexa_connecting_signbloc: LinearLayout
        lateinit var settings_alexa_connecting_signinup: Button

        // Each flag is true while the password has that problem: 1 when it has 7 or fewer
        // characters, 2 when isContainingSpecialChar returns false, 3 when isContainingNumber
        // returns false. All three are false for an empty field.
        var password_error_1 = false
        var password_error_2 = false
        var password_error_3 = false

        // Call only after all the lateinit views are assigned; each call adds another text watcher
        // to the two EditTexts.
        fun onCreate()
        {
            SettingsAlexaConnecting.onCreateTopMenu()

            SettingsAlexaConnecting.onCreateBottom()
        }

        fun onCreateTopMenu()
        {
            // The keyboard is hidden before switching menus, using the activity held in ManagerUI.
            arrow_settings_alexa_connecting.setOnClickListener()
            {
                UtilsJava.hideKeyboard(ManagerUI.thisDeviceControlActivity)
                ManagerMenu.DisplayMenu(6)
            }

            settings_alexa_connecting_to_create_text.setOnClickListener()
            {
                // The status is written before DisplayMenu(20) is called; the line view below
                // repeats this handler so either view leads to the same result.
                ManagerAuthentification.alexa_status = "create"
                ManagerDebug.syso("alexa_status = " + ManagerAuthentification.alexa_status, object{}.javaClass.enclosingMethod?.name, localClassName)
                ManagerMenu.DisplayMenu(20)
            }

            settings_alexa_connecting_to_create_line.setOnClickListener()
            {
                ManagerAuthentification.alexa_status = "create"
                ManagerDebug.syso("alexa_status = " + ManagerAuthentification.alexa_status, object{}.javaClass.enclosingMethod?.name, localClassName)
                ManagerMenu.DisplayMenu(20)
            }

            //email
            settings_alexa_connecting_signup_mail_error.visibility = View.GONE

            // The label starts hidden and only this watcher shows it again, so the submit check
            // for email validity depends on this watcher being registered.
            settings_alexa_connecting_signup_mail.addTextChangedListener(object: TextWatcher
            {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int)
                {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int)
                {
                    // The text is read from the field rather than from s; both hold the same
                    // content during onTextChanged. An empty field hides the label too, so
                    // clearing the email removes the error instead of flagging it.
                    val email = settings_alexa_connecting_signup_mail.text.toString()

                    if (email.isEmpty())
                    {
                        settings_alexa_connecting_signup_mail_error.visibility = View.GONE
                    }
                    else if (UtilsKotlin.isEmailValid(email))
                    {
                        settings_alexa_connecting_signup_mail_error.visibility = View.GONE
                    }
                    else
                    {
                        settings_alexa_connecting_signup_mail_error.visibility = View.VISIBLE
                    }
                }

                override fun afterTextChanged(s: Editable?)
                {
                }
            })

            //newpassword
            this.password_error_1 = false
            // Flags are reset on every call so a rebuilt screen starts with no errors even before
            // any typing.
            this.password_error_2 = false
            this.password_error_3 = false
            // Local state captured by the eye listener's closure. It starts true, so the first tap
            // sets transformationMethod to null and shows plain text; the second tap restores the
            // dots.
            var dots_instead_of_the_password = true

            // toggles between masked and plain password, keeping the cursor position
            settings_alexa_connecting_signup_password_eye.setOnClickListener()
            {
                // The cursor position is read before the transformation changes and written back
                // afterwards with setSelection.
                val position = settings_alexa_connecting_signup_password.selectionStart
                ManagerDebug.syso("position = " + position, object{}.javaClass.enclosingMethod?.name, localClassName)

                if (dots_instead_of_the_password == false)
                {
                    settings_alexa_connecting_signup_password.transformationMethod = PasswordTransformationMethod()
                    dots_instead_of_the_password = true
                }
                else if (dots_instead_of_the_password == true)
                {
                    settings_alexa_connecting_signup_password.transformationMethod = null
                    dots_instead_of_the_password = false
                }

                settings_alexa_connecting_signup_password.setSelection(position)
            }

            settings_alexa_connecting_signup_password.addTextChangedListener(object : TextWatcher
            {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int)
                {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int)
                {
                    // Worked example: "abcdefg" has length 7, so flag 1 is set. "abcdefgh" has
                    // length 8, so flag 1 is cleared, while flags 2 and 3 follow the two
                    // UtilsKotlin helpers. Each keystroke recomputes all three flags from the full
                    // text.
                    val password = settings_alexa_connecting_signup_password.text.toString()

                    if (password.isEmpty())
                    {
                        password_error_1 = false
                        password_error_2 = false
                        password_error_3 = false
                    }
                    else
                    {
                        // The threshold means at least 8 characters are required.
                        if (password.length > 7)
                        {
                            password_error_1 = false
                        }
                        else
                        {
                            password_error_1 = true
                        }

                        if (UtilsKotlin.isContainingSpecialChar(password))
                        {
                            password_error_2 = false
                        }
                        else
                        {
                            password_error_2 = true
                        }

                        if (UtilsKotlin.isContainingNumber(password))
                        {
                            password_error_3 = false
                        }
                        else
                        {
                            password_error_3 = true
                        }
                    }
                }

                override fun afterTextChanged(s: Editable?)
                {
                }
            })

            //forgotpassword
            settings_alexa_connecting_forgot_password_bloc.setOnClickListener()
            {
                // The current email text is passed as typed, whether empty or failing the email
                // check; no validation runs here.
                ManagerPopup.resetPasswordPopup(settings_alexa_connecting_signup_mail.text.toString())
            }
        }

        fun onCreateBottom()
        {
            settings_alexa_connecting_signinup.setOnClickListener()
            {
                // The keyboard is hidden before any check, so it closes even when submission is
                // rejected.
                UtilsJava.hideKeyboard(ManagerUI.thisDeviceControlActivity)

                // Email validity is read from the error label's visibility, which the email
                // watcher keeps in step with the text. Checks run email first, then flags 1 to 3,
                // then empty fields, and only the first failure is logged.
                if (settings_alexa_connecting_signup_mail_error.visibility == View.VISIBLE)
                {
                    ManagerDebug.syso("There are still mistakes we can't go on (0)", object{}.javaClass.enclosingMethod?.name, localClassName)
                }
                else if (password_error_1)
                {
                    ManagerDebug.syso("There are still mistakes we can't go on (1)", object{}.javaClass.enclosingMethod?.name, localClassName)
                }
                else if (password_error_2)
                {
                    ManagerDebug.syso("There are still mistakes we can't go on (2)", object{}.javaClass.enclosingMethod?.name, localClassName)
                }
                else if (password_error_3)
                {
                    ManagerDebug.syso("There are still mistakes we can't go on (3)", object{}.javaClass.enclosingMethod?.name, localClassName)
                }
                else if (settings_alexa_connecting_signup_mail.text.isEmpty() || settings_alexa_connecting_signup_password.text.isEmpty())
                {
                    // Empty fields reach this branch only because the earlier checks let them
                    // through: an empty email hides the error label and an empty password clears
                    // all three flags.
                    ManagerDebug.syso("There are still mistakes we can't go on (4)", object{}.javaClass.enclosingMethod?.name, localClassName)
                }
                else
                {
                    // The same email text is stored as both email and username.
                    ManagerAuthentification.email = settings_alexa_connecting_signup_mail.text.toString()
                    ManagerAuthentification.username = settings_alexa_connecting_signup_mail.text.toString()
                    ManagerAuthentification.password = settings_alexa_connecting_signup_password.text.toString()

                    ManagerDebug.syso("email = " + ManagerAuthentification.email, object{}.javaClass.enclosingMethod?.name, localClassName)
                    ManagerDebug.syso("username = " + ManagerAuthentification.username, object{}.javaClass.enclosingMethod?.name, localClassName)
                    // The password value itself is never logged, only a fixed mask.
                    ManagerDebug.syso("password = ********", object{}.javaClass.enclosingMethod?.name, localClassName)

                    ManagerDebug.syso("CheckTheCurrentAuthSession : begin", object{}.javaClass.enclosingMethod?.name, localClassName)
                    // These three calls run one after another inside the click handler, in this
                    // order, each bracketed by begin and end log lines.
                    ManagerAuthentification.CheckTheCurrentAuthSession()
                    ManagerDebug.syso("CheckTheCurrentAuthSession : end", object{}.javaClass.enclosingMethod?.name, localClassName)

                    ManagerDebug.syso("accessingCredentials : begin", object{}.javaClass.enclosingMethod?.name, localClassName)
                    ManagerAuthentification.accessingCredentials()
                    ManagerDebug.syso("accessingCredentials : end", object{}.javaClass.enclosingMethod?.name, localClassName)

                    ManagerDebug.syso("signIn : begin", object{}.javaClass.enclosingMethod?.name, localClassName)
                    ManagerAuthentification.signIn()
                    ManagerDebug.syso("signIn : end", object{}.javaClass.enclosingMethod?.name, localClassName)
                }
            }
        }
    }
}
