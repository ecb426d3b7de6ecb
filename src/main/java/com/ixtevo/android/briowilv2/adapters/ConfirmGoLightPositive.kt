package com.ixtevo.android.briowilv2.adapters

import android.content.Context
import android.content.DialogInterface
import com.ixtevo.android.briowilv2.ManagerDebug
import com.ixtevo.android.briowilv2.R

// If we click on yes, the selection is sent and we go back to the light search screen
class ConfirmGoLightPositive internal constructor(private val sel: Int, private val mContext: Context) : DialogInterface.OnClickListener {

    /**
     * Sends sel as its decimal text, so 3 becomes "3", then returns to the light search screen.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {

        // the value of the value retained
        ManagerDebug.syso("confirmChangeNameValue = " + ManagerPopup.confirmChangeNameValue, object : Any() {}.javaClass.enclosingMethod?.name, ManagerPopup.localClassName)
        // We send the selected value
        ManagerWebservicesDataProtocol.SendCppr(sel.toString())
        ManagerDebug.syso("ManagerWebservicesDataProtocol.SendCppr($sel)", object : Any() {}.javaClass.enclosingMethod?.name, ManagerPopup.localClassName)

        // The wait runs on its own thread so the one-second sleep does not block the thread
        // running the click handler.
        val th = Thread {
            // We wait for the message to be sent properly
            ManagerDebug.syso("We are waiting for the message to be sent properly", object : Any() {}.javaClass.enclosingMethod?.name, ManagerPopup.localClassName)
            // HardReset only starts after this 1000 ms pause.
            Thread.sleep(1000)
            ManagerDebug.syso("We stop waiting", object : Any() {}.javaClass.enclosingMethod?.name, ManagerPopup.localClassName)
            // We return to the search screen after the change
            ManagerUI.HardReset(mContext, ManagerUI.texts.getText(R.string.Reset_Select_Light) as String)
            ManagerDebug.syso("We return to the search screen", object : Any() {}.javaClass.enclosingMethod?.name, ManagerPopup.localClassName)
        }
        th.start() // On lance le thread
    }
}
