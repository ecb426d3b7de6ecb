package com.ixtevo.android.briowilv2.activities.screens

import android.view.View
import com.ixtevo.android.briowilv2.adapters.ManagerPopup
import com.ixtevo.android.briowilv2.adapters.ManagerUI

internal object DebugMenuOnClick24 : View.OnClickListener {
    /**
     * Shows the popup that asks for the update. The debug menu is open, so ManagerDebug.debug_taps
     * has reached 10 and the popup shows its texts without the version numbers.
     */
    override fun onClick(v: View) {
        ManagerPopup.confirmGoUpdate(ManagerUI.thisDeviceControlActivity)
    }
}
