/*
 * Click listener that only logs ManagerPopup.confirmChangeNameValue with the enclosing method name
 * and ManagerPopup.localClassName; it sends no command and does no reset.
 */
package com.ixtevo.android.briowilv2.adapters

import android.content.DialogInterface
import com.ixtevo.android.briowilv2.ManagerDebug

object ConfirmGoAuxiliaryLogger : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, choice: Int) {
        ManagerDebug.syso(
            "confirmChangeNameValue = " + ManagerPopup.confirmChangeNameValue,
            object : Any() {}.javaClass.enclosingMethod?.name,
            ManagerPopup.localClassName
        )
    }
}
