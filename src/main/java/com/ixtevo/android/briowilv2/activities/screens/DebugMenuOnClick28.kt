/*
 * Click listener that sends the BIOS message with the string 252 through
 * ManagerWebservicesDataProtocol, and starts no loading.
 */
package com.ixtevo.android.briowilv2.activities.screens

import android.view.View

import com.ixtevo.android.briowilv2.adapters.ManagerWebservicesDataProtocol

internal object DebugMenuOnClick28 : View.OnClickListener {
    override fun onClick(v: View) {
        // SEND BIOS MESSAGE
        ManagerWebservicesDataProtocol.SendBios("252")
    }
}
