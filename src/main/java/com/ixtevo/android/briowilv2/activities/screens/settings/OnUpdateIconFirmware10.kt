/*
 * Mirrors the tenth icon switch only for box names containing "Tild". Checked sends "Geocone"
 * through SendIdFirmware10 with icon_geocone_menu, and unchecked sends "Taipei".
 */
package com.ixtevo.android.briowilv2.activities.screens.settings

import android.os.Handler
import android.widget.CompoundButton
import com.ixtevo.android.briowilv2.R
import com.ixtevo.android.briowilv2.activities.screens.settings.SettingsDetail.Companion.settings_detail_btn10_icon
import com.ixtevo.android.briowilv2.adapters.ManagerBox.Companion.boxConnectedToApp
import com.ixtevo.android.briowilv2.adapters.ManagerUI.Companion.switchlag
import com.ixtevo.android.briowilv2.adapters.ManagerWebservicesDataProtocol.Companion.SendIdFirmware10

internal class OnUpdateIconFirmware10 : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, checked: Boolean) {
        // Other box names leave the icon and the box untouched; only the delayed post below still
        // happens.
        if(boxConnectedToApp.contains("Tild")) {
            if (checked) {
                settings_detail_btn10_icon.setText(R.string.icon_geocone_menu)
                SendIdFirmware10("Geocone")
            } else {
                settings_detail_btn10_icon.setText(R.string.icon_taipei_menu)
                SendIdFirmware10("Taipei")
            }
        }
        // Queued on a new Handler after switchlag milliseconds every time, so each toggle adds its
        // own run.
        Handler().postDelayed(ActionResetRunnable, switchlag.toLong())
    }
}
