package com.ixtevo.android.briowilv2.adapters

import android.content.DialogInterface
import com.ixtevo.android.briowilv2.ManagerDebug

// If we click no, we only log the retained value
object ConfirmGoLightNegative : DialogInterface.OnClickListener {

    /**
     * Nothing is sent and no screen changes; only confirmChangeNameValue is logged.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        // We debugs the setting
        ManagerDebug.syso("confirmChangeNameValue = " + ManagerPopup.confirmChangeNameValue, object : Any() {}.javaClass.enclosingMethod?.name, ManagerPopup.localClassName)
    }
}
