/*
 * Positive-button handler whose only effect is a debug log, tagged with the enclosing method name
 * and ManagerPopup.localClassName.
 */
package com.ixtevo.android.briowilv2.adapters

import android.content.DialogInterface
import com.ixtevo.android.briowilv2.ManagerDebug

object ConfirmGoNoUpdatePositive : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        ManagerDebug.syso("setPositiveButton", object : Any() {}.javaClass.enclosingMethod?.name, ManagerPopup.localClassName)
    }
}
