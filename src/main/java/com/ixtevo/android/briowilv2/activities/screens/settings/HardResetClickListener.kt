/*
 * On click, calls HardReset with the shared activity when MOD_BLUETOOTH or MOD_WIFI is true,
 * testing Bluetooth first.
 */
package com.ixtevo.android.briowilv2.activities.screens.settings

import android.view.View
import com.ixtevo.android.briowilv2.adapters.ManagerBleTcp.Companion.MOD_BLUETOOTH
import com.ixtevo.android.briowilv2.adapters.ManagerBleTcp.Companion.MOD_WIFI
import com.ixtevo.android.briowilv2.adapters.ManagerUI.Companion.HardReset
import com.ixtevo.android.briowilv2.adapters.ManagerUI.Companion.thisDeviceControlActivity

internal object HardResetClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        // Both branches make the same call. When neither flag is true, the click does nothing.
        if (MOD_BLUETOOTH) {
            HardReset(thisDeviceControlActivity)
        } else if (MOD_WIFI) {
            HardReset(thisDeviceControlActivity)
        }
    }
}
