/*
 * Negative-button handler with an empty body, so clicking changes no shared state.
 */
package com.ixtevo.android.briowilv2.adapters

import android.content.DialogInterface

object ConfirmGoUpdateSettingsNegative : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // Nothing to do
    }
}
