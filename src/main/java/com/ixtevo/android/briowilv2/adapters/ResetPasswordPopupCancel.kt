/*
 * Cancels the clicked dialog; unlike ResetPasswordPopupConfirm, it sends no reset request.
 */
package com.ixtevo.android.briowilv2.adapters

import android.content.DialogInterface

object ResetPasswordPopupCancel : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
dialog.cancel()
    }
}
