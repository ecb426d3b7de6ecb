/*
 * Negative-button handler that only logs the current ManagerPopup.confirmChangeNameValue; unlike
 * ConfirmGoWifiPositive, it opens no Wifi popup.
 */
package com.ixtevo.android.briowilv2.adapters

import android.content.DialogInterface
import com.ixtevo.android.briowilv2.ManagerDebug

object ConfirmGoWifiNegative : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // the value of the value retained
        ManagerDebug.syso("confirmChangeNameValue = " + ManagerPopup.confirmChangeNameValue, object : Any() {}.javaClass.enclosingMethod?.name, ManagerPopup.localClassName)
    }
}
