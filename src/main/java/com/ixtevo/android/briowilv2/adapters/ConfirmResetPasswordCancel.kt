/*
 * Cancels the clicked dialog and does nothing else.
 */
package com.ixtevo.android.briowilv2.adapters

import android.content.DialogInterface

object ConfirmResetPasswordCancel : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.cancel()
    }
}
