package com.ixtevo.android.briowilv2.activities.screens

import android.view.View
import com.ixtevo.android.briowilv2.ManagerDebug
import com.ixtevo.android.briowilv2.adapters.ManagerWebservicesDataProtocol

/*++++++++++++++++++++++++++++++++++++++++
 * Listener that toggles axw1_plg between "0" and "1"
 ++++++++++++++++++++++++++++++++++++++++*/
internal object DetailAuxiliaryCompanionOnCreateOnOff4 : View.OnClickListener
{
    /*++++++++++++++++++++++++++++++++++++++++
    * Function that is executed when the user click on the button
    ++++++++++++++++++++++++++++++++++++++++*/
    override fun onClick(view: View?) {

        ManagerDebug.syso("axw1_plg = " + ManagerWebservicesDataProtocol.axw1_plg, object {}.javaClass.enclosingMethod?.name, DetailAuxiliary.localClassName)
        // Only "0" and "1" send anything, and axw1_plg is not changed here, so a second click
        // before it updates sends the same value again.
        when (ManagerWebservicesDataProtocol.axw1_plg) {
            "1" -> {
                ManagerWebservicesDataProtocol.SendAwp1("0")
            }
            "0" -> {
                ManagerWebservicesDataProtocol.SendAwp1("1")
            }
        }
    }
}
