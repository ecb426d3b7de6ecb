/*
 * Click handler that shows loading and sends ManagerCCEI.protocol_rcplus_fast_gradient as a string
 * through SendPrcn. It does this only while DetailLight.detail_light_color_rcplus has alpha
 * exactly 1.
 */
package com.ixtevo.android.briowilv2.activities.screens

import android.view.View
import com.ixtevo.android.briowilv2.ManagerCCEI
import com.ixtevo.android.briowilv2.adapters.ManagerUI
import com.ixtevo.android.briowilv2.adapters.ManagerWebservicesDataProtocol

object RcplusFastGradientClick : View.OnClickListener {
    override fun onClick(view: View) {
        if (DetailLight.detail_light_color_rcplus.alpha==1f) {
            ManagerUI.Loading()
            ManagerWebservicesDataProtocol.SendPrcn(ManagerCCEI.protocol_rcplus_fast_gradient.toString())
        }
    }
}
