/*
 * Mirrors the twelfth icon switch only for box names containing "Tild". Checked sends "Petra"
 * through SendIdFirmware12 with icon_petra_menu, and unchecked sends "Capitole".
 */
package com.ixtevo.android.briowilv2.activities.screens.settings

import android.os.Handler
import android.widget.CompoundButton
import com.ixtevo.android.briowilv2.R
import com.ixtevo.android.briowilv2.activities.screens.settings.SettingsDetail.Companion.settings_detail_btn12_icon
import com.ixtevo.android.briowilv2.adapters.ManagerBox.Companion.boxConnectedToApp
import com.ixtevo.android.briowilv2.adapters.ManagerUI.Companion.switchlag
import com.ixtevo.android.briowilv2.adapters.ManagerWebservicesDataProtocol.Companion.SendIdFirmware12

internal class OnUpdateIconFirmware12 : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, checked: Boolean) {
        // Other box names leave the icon and the box untouched; only the delayed post below still
        // happens.
        if(boxConnectedToApp.contains("Tild")) {
            if (checked) {
                settings_detail_btn12_icon.setText(R.string.icon_petra_menu)
                SendIdFirmware12("Petra")
            } else {
                settings_detail_btn12_icon.setText(R.string.icon_capitole_menu)
                SendIdFirmware12("Capitole")
            }
        }
        // Queued on a new Handler after switchlag milliseconds every time, so each toggle adds its
        // own run.
        Handler().postDelayed(ActionResetRunnable, switchlag.toLong())
    }
}
