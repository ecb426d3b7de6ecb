/*
 * Negative-button handler that only writes a debug log naming the click and the enclosing onClick
 * method; it sends nothing.
 */
package com.ixtevo.android.briowilv2.adapters

import android.content.DialogInterface
import com.ixtevo.android.briowilv2.ManagerDebug

object ConfirmGoUpdateNegative : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        ManagerDebug.syso("setNegativeButton", object : Any() {}.javaClass.enclosingMethod?.name, ManagerPopup.localClassName)
    }
}
