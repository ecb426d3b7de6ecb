/*
 * Click handler: when the rcplus colour view's alpha is exactly 1f, it shows the loading indicator
 * and sends ManagerCCEI.protocol_rcplus_favorite_color as text through SendPrcn.
 */
package com.ixtevo.android.briowilv2.activities.screens

import android.view.View
import com.ixtevo.android.briowilv2.ManagerCCEI
import com.ixtevo.android.briowilv2.adapters.ManagerUI
import com.ixtevo.android.briowilv2.adapters.ManagerWebservicesDataProtocol

object DetailLightOnCreateRcplus19 : View.OnClickListener
{
    override fun onClick(button: View)
    {
        // Only an alpha of exactly 1f lets the command go out; any other value skips both steps.
        if(DetailLight.detail_light_color_rcplus.alpha == 1f)
        {
            ManagerUI.Loading()
            ManagerWebservicesDataProtocol.SendPrcn(ManagerCCEI.protocol_rcplus_favorite_color.toString())
        }
    }
}
