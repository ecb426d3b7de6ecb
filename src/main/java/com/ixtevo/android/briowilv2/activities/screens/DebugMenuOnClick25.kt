/*
 * Click listener that runs ManagerUpdate.NeedUpdate with the stored control activity,
 * ManagerUI.thisDeviceControlActivity, as its argument.
 */
package com.ixtevo.android.briowilv2.activities.screens

import android.view.View

import com.ixtevo.android.briowilv2.adapters.ManagerUI
import com.ixtevo.android.briowilv2.adapters.ManagerUpdate

internal object DebugMenuOnClick25 : View.OnClickListener {
    override fun onClick(v: View) {
        ManagerUpdate.NeedUpdate(ManagerUI.thisDeviceControlActivity)
    }
}
