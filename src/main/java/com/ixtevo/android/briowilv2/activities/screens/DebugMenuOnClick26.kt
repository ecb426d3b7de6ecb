/*
 * Click listener that sends the BIOS message with the string 200 through
 * ManagerWebservicesDataProtocol, and only after that starts ManagerUpdate loading.
 */
package com.ixtevo.android.briowilv2.activities.screens

import android.view.View

import com.ixtevo.android.briowilv2.adapters.ManagerUpdate
import com.ixtevo.android.briowilv2.adapters.ManagerWebservicesDataProtocol

internal object DebugMenuOnClick26 : View.OnClickListener {
    override fun onClick(v: View) {
        // SEND BIOS MESSAGE
        ManagerWebservicesDataProtocol.SendBios("200")
        // START LOADING
        ManagerUpdate.Loading()
    }
}
