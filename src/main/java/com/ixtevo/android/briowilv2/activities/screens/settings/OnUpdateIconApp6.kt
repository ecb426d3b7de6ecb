/*
 * Mirrors the sixth icon switch for Brio Wil names only. With a version containing any of B2
 * through B6, it shows and sends "Mini-joubijoub" when checked and "Saumon" when not. V1 names use
 * SendPr6 and V2 names use SendIdAppli6. Any other box or version leaves everything as it is.
 */
package com.ixtevo.android.briowilv2.activities.screens.settings

import android.os.Handler
import android.widget.CompoundButton
import com.ixtevo.android.briowilv2.R
import com.ixtevo.android.briowilv2.activities.screens.settings.SettingsDetail.Companion.settings_detail_btn6_icon
import com.ixtevo.android.briowilv2.adapters.ManagerBox.Companion.boxConnectedToApp
import com.ixtevo.android.briowilv2.adapters.ManagerUI.Companion.switchlag
import com.ixtevo.android.briowilv2.adapters.ManagerWebservicesDataProtocol.Companion.SendIdAppli6
import com.ixtevo.android.briowilv2.adapters.ManagerWebservicesDataProtocol.Companion.SendPr6

internal class OnUpdateIconApp6 : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, checked: Boolean) {
        if(boxConnectedToApp.contains("Brio Wil")) {
            // All five contains calls run, since or does not short-circuit. The five families
            // share one pair, so the version only decides whether anything happens.
            if (SettingsDetail.firmware_version.contains("B2") or SettingsDetail.firmware_version.contains("B3") or SettingsDetail.firmware_version.contains("B4") or SettingsDetail.firmware_version.contains("B5") or SettingsDetail.firmware_version.contains(
                    "B6"
                )
            ) {
                if (checked) {
                    settings_detail_btn6_icon.setText(R.string.icon_minijoubijoub_menu)
                    // A family name with neither suffix shows the icon without sending.
                    if(boxConnectedToApp.contains("Brio Wil V1")) SendPr6("Mini-joubijoub") else if(boxConnectedToApp.contains("Brio Wil V2")) SendIdAppli6("Mini-joubijoub")
                } else {
                    settings_detail_btn6_icon.setText(R.string.icon_saumon_menu)
                    if(boxConnectedToApp.contains("Brio Wil V1")) SendPr6("Saumon") else if(boxConnectedToApp.contains("Brio Wil V2")) SendIdAppli6("Saumon")
                }
            }
        }
        // Posted after switchlag milliseconds even when nothing above ran, on a new Handler each
        // time.
        Handler().postDelayed(ActionResetRunnable, switchlag.toLong())
    }
}
