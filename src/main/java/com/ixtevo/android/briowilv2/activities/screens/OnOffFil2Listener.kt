package com.ixtevo.android.briowilv2.activities.screens

import android.view.View
import com.ixtevo.android.briowilv2.ManagerDebug
import com.ixtevo.android.briowilv2.adapters.ManagerWebservicesDataProtocol

/**
 * Toggles from the last known fil2_plg state; any value other than "0" or "1" sends nothing.
 */
internal object OnOffFil2Listener : View.OnClickListener {

    /**
     * This method is called when the button is clicked
     * It allow to activate or desactivate the pump
     */
    override fun onClick(view: View) {

        // object {} is declared inside onClick, so its enclosingMethod name logs as "onClick".
        ManagerDebug.syso("fil2_plg = " + ManagerWebservicesDataProtocol.fil2_plg, object {}.javaClass.enclosingMethod?.name, DetailFiltration.localClassName)

        //Send the opposite of the current state
        when (ManagerWebservicesDataProtocol.fil2_plg) {
            "0" -> ManagerWebservicesDataProtocol.SendFip2("1")
            "1" -> ManagerWebservicesDataProtocol.SendFip2("0")
        }
    }
}
