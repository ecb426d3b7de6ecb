/*
 * Validates the reset-password form when it is submitted. It copies the code and both password
 * fields into ManagerPopup and checks the new password in a fixed order. On the first failed rule
 * it reopens the form and shows a toast naming that rule; otherwise it passes the password and
 * code to ManagerAuthentification.
 */
package com.ixtevo.android.briowilv2.adapters

import android.content.DialogInterface
import android.widget.EditText
import android.widget.Toast
import com.ixtevo.android.briowilv2.R
import com.ixtevo.android.briowilv2.UtilsKotlin

class ConfirmResetPasswordSubmit internal constructor(private val input1: EditText, private val input2: EditText, private val input3: EditText) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        ManagerPopup.input_code = input1.text.toString()
        ManagerPopup.input_new_password_1 = input2.text.toString()
        ManagerPopup.input_new_password_2 = input3.text.toString()

        // A password of 7 characters or fewer fails, so 8 is the minimum; because this check runs
        // first, a short password with no digit reports only the length error.
        if (ManagerPopup.input_new_password_1.length <= 7) {
            // Each failing branch reopens the popup before showing its toast.
            ManagerPopup.confirmResetPasswordPopup()
            Toast.makeText(ManagerUI.thisDeviceControlActivity, ManagerUI.texts.getText(R.string.Alexa_Error_Password_Length), Toast.LENGTH_LONG).show()
        } else if (!UtilsKotlin.isContainingSpecialChar(ManagerPopup.input_new_password_1)) {
            ManagerPopup.confirmResetPasswordPopup()
            Toast.makeText(ManagerUI.thisDeviceControlActivity, ManagerUI.texts.getText(R.string.Alexa_Error_Password_SpecialChar), Toast.LENGTH_LONG).show()
        } else if (!UtilsKotlin.isContainingNumber(ManagerPopup.input_new_password_1)) {
            ManagerPopup.confirmResetPasswordPopup()
            Toast.makeText(ManagerUI.thisDeviceControlActivity, ManagerUI.texts.getText(R.string.Alexa_Error_Password_Number), Toast.LENGTH_LONG).show()
        } else if (ManagerPopup.input_new_password_1 != ManagerPopup.input_new_password_2) {
            ManagerPopup.confirmResetPasswordPopup()
            Toast.makeText(ManagerUI.thisDeviceControlActivity, ManagerUI.texts.getText(R.string.Alexa_Error_Password_Confirmation), Toast.LENGTH_LONG).show()
        } else if (ManagerPopup.input_new_password_1 == ManagerPopup.input_new_password_2) {
            // The code typed into the first field is sent along with the new password.
            ManagerAuthentification.confirmResetPassword(ManagerPopup.input_new_password_1, ManagerPopup.input_code)
        }
    }
}
