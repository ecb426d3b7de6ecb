/*
 * Confirms sending an auxiliary selection to the box. On click it sends the stored selection
 * number as text through SendAxpr and logs it. Then, on a new thread, it waits one second and
 * calls ManagerUI.HardReset with the Reset_Auxiliary text.
 */
package com.ixtevo.android.briowilv2.adapters

import android.content.Context
import android.content.DialogInterface
import com.ixtevo.android.briowilv2.ManagerDebug
import com.ixtevo.android.briowilv2.R

/**
 * sel is fixed when the listener is built; for example, sel = 3 sends the string "3".
 */
class ConfirmGoAuxiliaryListener internal constructor(
                                                      private val sel: Int,
                                                      private val context: Context) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, choice: Int) {
        ManagerDebug.syso(
            "confirmChangeNameValue = " + ManagerPopup.confirmChangeNameValue,
            object : Any() {}.javaClass.enclosingMethod?.name,
            ManagerPopup.localClassName
        )
        // Envoi de la valeur selectionnee
        ManagerWebservicesDataProtocol.SendAxpr(sel.toString())
        ManagerDebug.syso(
            "ManagerWebservicesDataProtocol.SendAxpr(" + sel.toString() + ")",
            object : Any() {}.javaClass.enclosingMethod?.name,
            ManagerPopup.localClassName
        )

        // On attend d'etre certain que le message ce soit envoyé comme il le faut
        Thread { // On attend d'etre certain que le message a ete envoyé correctement
            ManagerDebug.syso(
                "We are waiting for the message to be sent properly",
                object : Any() {}.javaClass.enclosingMethod?.name,
                ManagerPopup.localClassName
            )
            // The reset follows this fixed one-second pause; nothing here checks that the message
            // was actually sent.
            Thread.sleep(1000)
            ManagerDebug.syso(
                "We stop waiting",
                object : Any() {}.javaClass.enclosingMethod?.name,
                ManagerPopup.localClassName
            )
            // The as String cast requires the Reset_Auxiliary resource to come back as a plain
            // String, and ManagerUI.texts must be non-null or !! throws.
            ManagerUI.HardReset(
                context,
                ManagerUI.texts!!.getText(R.string.Reset_Auxiliary) as String
            )
            ManagerDebug.syso(
                "We return to the search screen",
                object : Any() {}.javaClass.enclosingMethod?.name,
                ManagerPopup.localClassName
            )
        }.start()
    }
}
