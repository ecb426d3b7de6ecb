package com.ixtevo.android.briowilv2.adapters

import android.content.DialogInterface
import com.ixtevo.android.briowilv2.ManagerDebug

object ConfirmGoWifiPositive : DialogInterface.OnClickListener {
    /**
     * Opens the Wifi settings popup; the log line after it only records the retained value.
     */
    override fun onClick(dialog: DialogInterface?, which: Int) {
// we go to the popup to enter the WIFI settings
        ManagerUI.thisDeviceControlActivity.PopupWifi()
// the value of the value retained
        ManagerDebug.syso("confirmChangeNameValue = " + ManagerPopup.confirmChangeNameValue, object : Any() {}.javaClass.enclosingMethod?.name, ManagerPopup.localClassName)
    }
}
