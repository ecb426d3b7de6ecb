package com.ixtevo.android.briowilv2.adapters

import android.content.DialogInterface
import android.widget.EditText
import kotlin.jvm.internal.Ref

class ResetPasswordPopupConfirm internal constructor(private val m_Text: Ref.ObjectRef<String>, private val input: EditText) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // The text goes to the shared ref for the caller, and to email before resetPassword, which
        // takes no argument.
        m_Text.element = input.text.toString()
        // We update the email to generate the code
        ManagerAuthentification.email = m_Text.element
        // We generate the sending of the code to the server
        ManagerAuthentification.resetPassword()
        // Allows you to enter the code and enter a new password and validate the new password
        ManagerPopup.confirmResetPasswordPopup()
    }
}
