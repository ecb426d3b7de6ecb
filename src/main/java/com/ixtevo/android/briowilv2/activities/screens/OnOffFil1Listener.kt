package com.ixtevo.android.briowilv2.activities.screens

import android.view.View
import com.ixtevo.android.briowilv2.ManagerDebug
import com.ixtevo.android.briowilv2.adapters.ManagerWebservicesDataProtocol

/**
 * Toggles from the last known fil1_plg state; any value other than "0" or "1" sends nothing.
 */
internal object OnOffFil1Listener : View.OnClickListener {

    /**
     * This method is called when the button is clicked
     * It allow to activate or desactivate the pump
     */
    override fun onClick(view: View) {

        // object {} is declared inside onClick, so its enclosingMethod name logs as "onClick".
        ManagerDebug.syso("fil1_plg = " + ManagerWebservicesDataProtocol.fil1_plg, object {}.javaClass.enclosingMethod?.name, DetailFiltration.localClassName)

        //Send the opposite of the current state
        when (ManagerWebservicesDataProtocol.fil1_plg) {
            "0" -> ManagerWebservicesDataProtocol.SendFip1("1")
            "1" -> ManagerWebservicesDataProtocol.SendFip1("0")
        }
    }
}
