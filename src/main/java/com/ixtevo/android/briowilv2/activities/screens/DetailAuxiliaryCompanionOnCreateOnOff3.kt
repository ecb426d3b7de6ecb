package com.ixtevo.android.briowilv2.activities.screens

import android.view.View
import com.ixtevo.android.briowilv2.ManagerDebug
import com.ixtevo.android.briowilv2.adapters.ManagerWebservicesDataProtocol

/*++++++++++++++++++++++++++++++++++++++++
 * Listener that toggles ax3_plg between "0" and "1"
 ++++++++++++++++++++++++++++++++++++++++*/
internal object DetailAuxiliaryCompanionOnCreateOnOff3 : View.OnClickListener
{
    /*++++++++++++++++++++++++++++++++++++++++
    * Function that is executed when the user click on the button
    ++++++++++++++++++++++++++++++++++++++++*/
    override fun onClick(view: View?) {

        ManagerDebug.syso("ax3_plg = " + ManagerWebservicesDataProtocol.ax3_plg, object {}.javaClass.enclosingMethod?.name, DetailAuxiliary.localClassName)
        // Only "0" and "1" send anything, and ax3_plg is not changed here, so a second click
        // before it updates sends the same value again.
        when (ManagerWebservicesDataProtocol.ax3_plg) {
            "1" -> {
                ManagerWebservicesDataProtocol.SendAxp3("0")
            }
            "0" -> {
                ManagerWebservicesDataProtocol.SendAxp3("1")
            }
        }
    }
}
