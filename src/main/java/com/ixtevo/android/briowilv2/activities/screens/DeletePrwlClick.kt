/*
 * Click handler that sends a length through SendPrwl. When the current prjw_lenght reads "FF ", it
 * sends the stored value converted from hex to decimal. Otherwise it sends "255".
 */
package com.ixtevo.android.briowilv2.activities.screens

import android.view.View
import com.ixtevo.android.briowilv2.adapters.ManagerInternalStorage
import com.ixtevo.android.briowilv2.adapters.ManagerUI
import com.ixtevo.android.briowilv2.adapters.ManagerWebservicesDataProtocol
import com.ixtevo.android.briowilv2.models.Converter

object DeletePrwlClick : View.OnClickListener {
    override fun onClick(view: View) {
        // The literal includes a trailing space, so a bare "FF" takes the else branch.
        if (ManagerWebservicesDataProtocol.prjw_lenght == "FF ") {
            // LoadData must run first, so that ManagerInternalStorage.prjw_lenght holds the saved
            // value before it is converted on the next line.
            ManagerInternalStorage.LoadData(ManagerInternalStorage.filename_prjw_lenght,ManagerUI.thisDeviceControlActivity)
            ManagerWebservicesDataProtocol.SendPrwl(Converter.FromHexToDecimal(ManagerInternalStorage.prjw_lenght))
        } else {
            ManagerWebservicesDataProtocol.SendPrwl("255")
        }
    }
}
