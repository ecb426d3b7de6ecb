/*
 * Sends the value "252" on click and picks the send call by the connected box name.
 */
package com.ixtevo.android.briowilv2.activities.screens.settings

import android.view.View
import com.ixtevo.android.briowilv2.adapters.ManagerBox.Companion.boxConnectedToApp
import com.ixtevo.android.briowilv2.adapters.ManagerWebservicesDataProtocol.Companion.SendBios
import com.ixtevo.android.briowilv2.adapters.ManagerWebservicesDataProtocol.Companion.SendProjecteur

internal object BiosProjectorClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        // Checked in order: "Tild" uses SendBios, "Brio Wil V1" uses SendProjecteur, and "Brio Wil
        // V2" uses SendBios. A name with none of them sends nothing.
        if(boxConnectedToApp.contains("Tild")) SendBios("252") else if(boxConnectedToApp.contains("Brio Wil V1")) SendProjecteur("252") else if(boxConnectedToApp.contains("Brio Wil V2")) SendBios("252")
    }
}
