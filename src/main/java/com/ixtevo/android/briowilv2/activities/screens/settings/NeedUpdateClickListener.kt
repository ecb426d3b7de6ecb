/*
 * On any click, calls NeedUpdate with the activity held in thisDeviceControlActivity. The clicked
 * view itself is not used.
 */
package com.ixtevo.android.briowilv2.activities.screens.settings

import android.view.View
import com.ixtevo.android.briowilv2.adapters.ManagerUI.Companion.thisDeviceControlActivity
import com.ixtevo.android.briowilv2.adapters.ManagerUpdate.Companion.NeedUpdate

internal object NeedUpdateClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        NeedUpdate(thisDeviceControlActivity)
    }
}
