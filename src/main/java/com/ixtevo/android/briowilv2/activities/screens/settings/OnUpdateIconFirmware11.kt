/*
 * Mirrors the eleventh icon switch only for box names containing "Tild". Checked sends "Segway"
 * through SendIdFirmware11 with icon_segway_menu, and unchecked sends "Pisa".
 */
package com.ixtevo.android.briowilv2.activities.screens.settings

import android.os.Handler
import android.widget.CompoundButton
import com.ixtevo.android.briowilv2.R
import com.ixtevo.android.briowilv2.activities.screens.settings.SettingsDetail.Companion.settings_detail_btn11_icon
import com.ixtevo.android.briowilv2.adapters.ManagerBox.Companion.boxConnectedToApp
import com.ixtevo.android.briowilv2.adapters.ManagerUI.Companion.switchlag
import com.ixtevo.android.briowilv2.adapters.ManagerWebservicesDataProtocol.Companion.SendIdFirmware11

internal class OnUpdateIconFirmware11 : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, checked: Boolean) {
        // Other box names leave the icon and the box untouched; only the delayed post below still
        // happens.
        if(boxConnectedToApp.contains("Tild")) {
            if (checked) {
                settings_detail_btn11_icon.setText(R.string.icon_segway_menu)
                SendIdFirmware11("Segway")
            } else {
                settings_detail_btn11_icon.setText(R.string.icon_pisa_menu)
                SendIdFirmware11("Pisa")
            }
        }
        // Queued on a new Handler every time, so each toggle adds its own run.
        Handler().postDelayed(ActionResetRunnable, switchlag.toLong())
    }
}
