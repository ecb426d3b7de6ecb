package com.ixtevo.android.briowilv2.adapters

import android.content.DialogInterface
import com.ixtevo.android.briowilv2.ManagerDebug

object ConfirmGoUpdatePositive : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        ManagerDebug.syso("setPositiveButton", object : Any() {}.javaClass.enclosingMethod?.name, ManagerPopup.localClassName)

        // When we click on it there are two options
        if (ManagerBleTcp.MOD_BLUETOOTH) { // We are in BLE
            ManagerPopup.BleNoUpdate(ManagerUI.thisDeviceControlActivity)
        } else if (ManagerBleTcp.MOD_WIFI) { // We are on Wifi
            ManagerWebservicesDataProtocol.SendBios("200")
            ManagerUpdate.Loading()
        }
    }
}
