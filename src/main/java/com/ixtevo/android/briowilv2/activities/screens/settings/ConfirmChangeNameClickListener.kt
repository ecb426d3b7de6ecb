/*
 * Shows menu 18 once the name change is confirmed, and first asks for confirmation when it is not.
 */
package com.ixtevo.android.briowilv2.activities.screens.settings

import android.view.View
import com.ixtevo.android.briowilv2.adapters.ManagerMenu.Companion.DisplayMenu
import com.ixtevo.android.briowilv2.adapters.ManagerPopup.Companion.confirmChangeName
import com.ixtevo.android.briowilv2.adapters.ManagerPopup.Companion.confirmChangeNameValue
import com.ixtevo.android.briowilv2.adapters.ManagerUI.Companion.thisDeviceControlActivity

internal object ConfirmChangeNameClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        if (!confirmChangeNameValue) confirmChangeName(thisDeviceControlActivity)
        // The flag is read again after the call. The menu opens on this click only if the flag was
        // already true or confirmChangeName set it before returning.
        if (confirmChangeNameValue) DisplayMenu(18)
    }
}
