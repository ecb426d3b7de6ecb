/*
 * Click handler: when the rcplus colour view's alpha is exactly 1f, it shows the loading indicator
 * and sends ManagerCCEI.protocol_rcplus_blue_variation as text through SendPrcn.
 */
package com.ixtevo.android.briowilv2.activities.screens

import android.view.View
import com.ixtevo.android.briowilv2.ManagerCCEI
import com.ixtevo.android.briowilv2.adapters.ManagerUI
import com.ixtevo.android.briowilv2.adapters.ManagerWebservicesDataProtocol

object DetailLightOnCreateRcplus16 : View.OnClickListener
{
    override fun onClick(button: View)
    {
        // The comparison is exact, so any other alpha, such as 0.5f, makes the tap do nothing.
        if(DetailLight.detail_light_color_rcplus.alpha == 1f)
        {
            ManagerUI.Loading()
            ManagerWebservicesDataProtocol.SendPrcn(ManagerCCEI.protocol_rcplus_blue_variation.toString())
        }
    }
}
