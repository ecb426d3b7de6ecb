/*
 * Click handler that shows loading and sends plum value "2". It does this only while
 * DetailLight.detail_light_light_bloc has alpha exactly 1.
 */
package com.ixtevo.android.briowilv2.activities.screens

import android.view.View
import com.ixtevo.android.briowilv2.adapters.ManagerUI
import com.ixtevo.android.briowilv2.adapters.ManagerWebservicesDataProtocol

object LightPlumClick2 : View.OnClickListener {
    override fun onClick(view: View) {
        if (DetailLight.detail_light_light_bloc.alpha==1f) {
            ManagerUI.Loading()
            ManagerWebservicesDataProtocol.SendPlum("2")
        }
    }
}
