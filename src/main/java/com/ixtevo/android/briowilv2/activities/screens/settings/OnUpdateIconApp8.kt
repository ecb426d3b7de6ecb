/*
 * Mirrors the eighth icon switch only for box names containing "Tild". Checked sends "Clim"
 * through SendIdAppli8 with icon_clim_menu, and unchecked sends "Douche".
 */
package com.ixtevo.android.briowilv2.activities.screens.settings

import android.os.Handler
import android.widget.CompoundButton
import com.ixtevo.android.briowilv2.R
import com.ixtevo.android.briowilv2.activities.screens.settings.SettingsDetail.Companion.settings_detail_btn8_icon
import com.ixtevo.android.briowilv2.adapters.ManagerBox.Companion.boxConnectedToApp
import com.ixtevo.android.briowilv2.adapters.ManagerUI.Companion.switchlag
import com.ixtevo.android.briowilv2.adapters.ManagerWebservicesDataProtocol.Companion.SendIdAppli8

internal class OnUpdateIconApp8 : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, checked: Boolean) {
        // Other box names leave the icon and the box untouched; only the delayed post below still
        // happens.
        if(boxConnectedToApp.contains("Tild")) {
            if (checked) {
                settings_detail_btn8_icon.setText(R.string.icon_clim_menu)
                SendIdAppli8("Clim")
            } else {
                settings_detail_btn8_icon.setText(R.string.icon_douche_menu)
                SendIdAppli8("Douche")
            }
        }
        // Queued on a new Handler every time, so each toggle adds its own run.
        Handler().postDelayed(ActionResetRunnable, switchlag.toLong())
    }
}
