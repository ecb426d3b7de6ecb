package com.ixtevo.android.briowilv2.activities.screens

import android.view.View
import com.ixtevo.android.briowilv2.ManagerDebug
import com.ixtevo.android.briowilv2.adapters.ManagerWebservicesDataProtocol

/*++++++++++++++++++++++++++++++++++++++++
 * Listener that toggles axw2_plg between "0" and "1"
 ++++++++++++++++++++++++++++++++++++++++*/
internal object DetailAuxiliaryCompanionOnCreateOnOff5 : View.OnClickListener
{
    /*++++++++++++++++++++++++++++++++++++++++
    * Function that is executed when the user click on the button
    ++++++++++++++++++++++++++++++++++++++++*/
    override fun onClick(view: View?) {

        ManagerDebug.syso("axw2_plg = " + ManagerWebservicesDataProtocol.axw2_plg, object {}.javaClass.enclosingMethod?.name, DetailAuxiliary.localClassName)
        // Only "0" and "1" send anything, and axw2_plg is not changed here, so a second click
        // before it updates sends the same value again.
        when (ManagerWebservicesDataProtocol.axw2_plg) {
            "1" -> {
                ManagerWebservicesDataProtocol.SendAwp2("0")
            }
            "0" -> {
                ManagerWebservicesDataProtocol.SendAwp2("1")
            }
        }
    }
}
