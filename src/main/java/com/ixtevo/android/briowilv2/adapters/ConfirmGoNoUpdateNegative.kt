/*
 * Negative-button handler that logs the click, tagged with the enclosing method name, then calls
 * ManagerWebservicesDataProtocol before ManagerUpdate, in that order.
 */
package com.ixtevo.android.briowilv2.adapters

import android.content.DialogInterface
import com.ixtevo.android.briowilv2.ManagerDebug

object ConfirmGoNoUpdateNegative : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        ManagerDebug.syso("setNegativeButton", object : Any() {}.javaClass.enclosingMethod?.name, ManagerPopup.localClassName)

        // We send the BIOS code 200, then start the update loading
        ManagerWebservicesDataProtocol.SendBios("200")
        ManagerUpdate.Loading()
    }
}
