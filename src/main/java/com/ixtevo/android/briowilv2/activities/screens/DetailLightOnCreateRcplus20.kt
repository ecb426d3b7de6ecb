/*
 * Click handler that sends ManagerCCEI.protocol_rcplus_freeze_color through SendPrcn after showing
 * the loading indicator.
 */
package com.ixtevo.android.briowilv2.activities.screens

import android.view.View
import com.ixtevo.android.briowilv2.ManagerCCEI
import com.ixtevo.android.briowilv2.adapters.ManagerUI
import com.ixtevo.android.briowilv2.adapters.ManagerWebservicesDataProtocol

object DetailLightOnCreateRcplus20 : View.OnClickListener
{
    override fun onClick(button: View)
    {
        // Stricter than the other rcplus handlers: the rcplus colour view and the freeze view must
        // both have alpha exactly 1f, so if either is dimmed, the tap does nothing.
        if(DetailLight.detail_light_color_rcplus.alpha == 1f && DetailLight.detail_light_color_rcplus_freeze.alpha == 1f)
        {
            ManagerUI.Loading()
            ManagerWebservicesDataProtocol.SendPrcn(ManagerCCEI.protocol_rcplus_freeze_color.toString())
        }
    }
}
