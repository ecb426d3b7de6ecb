/*
 * Confirms switching the app to Bluetooth search. On click it stores "bluetooth" as the last
 * search and asks ManagerUDP to switch to BLE only when the box name contains "Brio Wil V1". Then,
 * on a new thread, it waits one second and calls ManagerUI.HardReset with the
 * Reset_Select_Bluetooth text. The final log of confirmChangeNameValue runs right after the thread
 * starts, before the reset.
 */
package com.ixtevo.android.briowilv2.adapters

import android.content.Context
import android.content.DialogInterface
import com.ixtevo.android.briowilv2.ManagerDebug
import com.ixtevo.android.briowilv2.R

class ConfirmGoBleListener internal constructor(private val context: Context) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, choice: Int) {
        // Installation de la derniere recherche en Bluetooth
        ManagerInternalStorage.SaveData(
            "bluetooth",
            ManagerInternalStorage.filename_last_research, ManagerUI.thisDeviceControlActivity
        )
        ManagerDebug.syso(
            "ManagerInternalStorage.filename_last_research = wifi",
            object : Any() {}.javaClass.enclosingMethod?.name,
            ManagerPopup.localClassName
        )

        // On demande le passage en Bluetooth que pour le BoxV1
        if (ManagerBox.boxConnectedToApp!!.contains("Brio Wil V1")) {
            ManagerUDP.SwitchBle()
        }
        // The thread is started without being waited on, so onClick finishes and logs at once
        // while this thread sleeps.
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
                ManagerUI.texts!!.getText(R.string.Reset_Select_Bluetooth) as String
            )
            ManagerDebug.syso(
                "We return to the search screen",
                object : Any() {}.javaClass.enclosingMethod?.name,
                ManagerPopup.localClassName
            )
        }.start()


        ManagerDebug.syso(
            "confirmChangeNameValue = " + ManagerPopup.confirmChangeNameValue,
            object : Any() {}.javaClass.enclosingMethod?.name,
            ManagerPopup.localClassName
        )
    }
}
