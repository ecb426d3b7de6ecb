/*
 * Click handler that sends a project length through SendPrjl. When the current prj_lenght reads
 * "FF ", it sends the stored value converted from hex to decimal. Otherwise it sends "255".
 */
package com.ixtevo.android.briowilv2.activities.screens

import android.view.View
import com.ixtevo.android.briowilv2.adapters.ManagerInternalStorage
import com.ixtevo.android.briowilv2.adapters.ManagerUI
import com.ixtevo.android.briowilv2.adapters.ManagerWebservicesDataProtocol
import com.ixtevo.android.briowilv2.models.Converter

object DeletePrjlClick : View.OnClickListener {
    override fun onClick(view: View) {
        // The literal includes a trailing space, so a bare "FF" takes the else branch.
        if (ManagerWebservicesDataProtocol.prj_lenght == "FF ") {
            // LoadData must run first, so that ManagerInternalStorage.prj_lenght holds the saved
            // value before it is converted on the next line.
            ManagerInternalStorage.LoadData(ManagerInternalStorage.filename_prj_lenght,ManagerUI.thisDeviceControlActivity)
            ManagerWebservicesDataProtocol.SendPrjl(Converter.FromHexToDecimal(ManagerInternalStorage.prj_lenght))
        } else {
            ManagerWebservicesDataProtocol.SendPrjl("255")
        }
    }
}
