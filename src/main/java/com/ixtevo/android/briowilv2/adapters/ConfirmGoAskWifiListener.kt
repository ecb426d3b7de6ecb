/*
 * Confirms the switch of the connected box into its Wi-Fi asking mode. On click it stores "wifi"
 * as the last search and sends command "250" through SendBios or SendProjecteur, depending on the
 * box name. Then, on a new thread, it waits one second and calls ManagerUI.HardReset with the
 * Reset_Select_Wifi text. It relies on shared state in ManagerPopup, ManagerBox and ManagerUI
 * being set before the dialog is clicked.
 */
package com.ixtevo.android.briowilv2.adapters

import android.content.Context
import android.content.DialogInterface
import com.ixtevo.android.briowilv2.ManagerDebug
import com.ixtevo.android.briowilv2.R

class ConfirmGoAskWifiListener internal constructor(private val context: Context) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, choice: Int) {
        ManagerDebug.syso(
            "confirmChangeNameValue = " + ManagerPopup.confirmChangeNameValue,
            object : Any() {}.javaClass.enclosingMethod?.name,
            ManagerPopup.localClassName
        )
        // Enregistre le wifi comme derniere recherche
        ManagerInternalStorage.SaveData(
            "wifi",
            ManagerInternalStorage.filename_last_research, ManagerUI.thisDeviceControlActivity
        )
        // The branches are tested in order by substring, so a name that matches none of the three
        // sends no command but is still reset below. The !! throws NullPointerException if no box
        // name is set.
        if (ManagerBox.boxConnectedToApp!!.contains("Tild")) {

            // On ordonne le passage en AskWifi
            ManagerWebservicesDataProtocol.SendBios("250")

        } else if (ManagerBox.boxConnectedToApp!!.contains("Brio Wil V1")) {

            // On ordonne le passage en AskWifi
            ManagerWebservicesDataProtocol.SendProjecteur("250")

        } else if (ManagerBox.boxConnectedToApp!!.contains("Brio Wil V2")) {

            // On ordonne le passage en AskWifi
            ManagerWebservicesDataProtocol.SendBios("250")
        }

        ManagerDebug.syso(
            "ManagerWebservicesDataProtocol.SendBios(\"250\")",
            object : Any() {}.javaClass.enclosingMethod?.name,
            ManagerPopup.localClassName
        )
        // The wait runs on its own thread so the click callback returns at once, rather than
        // blocking the main thread for a second before the reset.
        Thread { // On attend d'etre certain que le message a ete envoyé correctement
            ManagerDebug.syso(
                "We are waiting for the message to be sent properly",
                object : Any() {}.javaClass.enclosingMethod?.name,
                ManagerPopup.localClassName
            )
            Thread.sleep(1000)
            ManagerDebug.syso(
                "We stop waiting",
                object : Any() {}.javaClass.enclosingMethod?.name,
                ManagerPopup.localClassName
            )
            ManagerUI.HardReset(
                context,
                ManagerUI.texts!!.getText(R.string.Reset_Select_Wifi) as String
            )
            ManagerDebug.syso(
                "We return to the search screen",
                object : Any() {}.javaClass.enclosingMethod?.name,
                ManagerPopup.localClassName
            )

        }.start()
    }
}
