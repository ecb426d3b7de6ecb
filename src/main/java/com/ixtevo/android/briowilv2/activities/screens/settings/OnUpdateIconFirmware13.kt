/*
 * Mirrors the thirteenth icon switch only for box names containing "Tild". Checked sends "Myst"
 * through SendIdFirmware13 with icon_myst_menu, and unchecked sends "Yul".
 */
package com.ixtevo.android.briowilv2.activities.screens.settings

import android.os.Handler
import android.widget.CompoundButton
import com.ixtevo.android.briowilv2.R
import com.ixtevo.android.briowilv2.activities.screens.settings.SettingsDetail.Companion.settings_detail_btn13_icon
import com.ixtevo.android.briowilv2.adapters.ManagerBox.Companion.boxConnectedToApp
import com.ixtevo.android.briowilv2.adapters.ManagerUI.Companion.switchlag
import com.ixtevo.android.briowilv2.adapters.ManagerWebservicesDataProtocol.Companion.SendIdFirmware13

internal class OnUpdateIconFirmware13 : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, checked: Boolean) {
        // Other box names leave the icon and the box untouched; only the delayed post below still
        // happens.
        if(boxConnectedToApp.contains("Tild")) {
            if (checked) {
                settings_detail_btn13_icon.setText(R.string.icon_myst_menu)
                SendIdFirmware13("Myst")
            } else {
                settings_detail_btn13_icon.setText(R.string.icon_yul_menu)
                SendIdFirmware13("Yul")
            }
        }
        // Queued on a new Handler every time, so each toggle adds its own run.
        Handler().postDelayed(ActionResetRunnable, switchlag.toLong())
    }
}
