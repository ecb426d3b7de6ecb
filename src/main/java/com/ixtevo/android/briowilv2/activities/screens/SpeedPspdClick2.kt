/*
 * Click handler that shows loading and sends speed value "2" through SendPspd. It does this only
 * while DetailLight.detail_light_speed_bloc has alpha exactly 1.
 */
package com.ixtevo.android.briowilv2.activities.screens

import android.view.View
import com.ixtevo.android.briowilv2.adapters.ManagerUI
import com.ixtevo.android.briowilv2.adapters.ManagerWebservicesDataProtocol

object SpeedPspdClick2 : View.OnClickListener {
    override fun onClick(view: View) {
        if (DetailLight.detail_light_speed_bloc.alpha==1f) {
            ManagerUI.Loading()
            ManagerWebservicesDataProtocol.SendPspd("2")
        }
    }
}
