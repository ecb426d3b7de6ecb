/*
 * Mirrors the first icon switch into settings_detail_btn1_icon and sends the chosen name through
 * SendIdFirmware1, or through SendPr1 for names containing "Brio Wil V1". Box names are matched by
 * substring in the order Smart, Brio Wil, Tild, so the first match wins. Brio Wil names also
 * branch on SettingsDetail.firmware_version. A name matching none changes nothing, yet
 * ActionResetRunnable is posted after switchlag milliseconds on every call.
 */
package com.ixtevo.android.briowilv2.activities.screens.settings

import android.os.Handler
import android.widget.CompoundButton
import com.ixtevo.android.briowilv2.R
import com.ixtevo.android.briowilv2.activities.screens.settings.SettingsDetail.Companion.settings_detail_btn1_icon
import com.ixtevo.android.briowilv2.adapters.ManagerBox.Companion.boxConnectedToApp
import com.ixtevo.android.briowilv2.adapters.ManagerUI.Companion.switchlag
import com.ixtevo.android.briowilv2.adapters.ManagerWebservicesDataProtocol.Companion.SendIdFirmware1
import com.ixtevo.android.briowilv2.adapters.ManagerWebservicesDataProtocol.Companion.SendPr1

internal class OnUpdateIconFirmware1 : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, checked: Boolean) {
        // A name that also contains another family substring still lands here. Checked sends
        // "Nouilles" and unchecked sends "Boisson".
        if(boxConnectedToApp.contains("Smart")) {
            if (checked) {
                settings_detail_btn1_icon.setText(R.string.icon_nouilles_menu)
                SendIdFirmware1("Nouilles")
            } else {
                settings_detail_btn1_icon.setText(R.string.icon_boisson_menu)
                SendIdFirmware1("Boisson")
            }
        } else if(boxConnectedToApp.contains("Brio Wil")) {
            // Kotlin's or evaluates both contains calls. Versions are tried as B2 or B3, then B4,
            // then B5 or B6, and a version in none of them leaves the icon and the box unchanged.
            if (SettingsDetail.firmware_version.contains("B2") or SettingsDetail.firmware_version.contains("B3")) {
                if (checked) {
                    settings_detail_btn1_icon.setText(R.string.icon_nouilles_menu)
                    // A V1 name sends through SendPr1 and a V2 name through SendIdFirmware1. A
                    // name with neither suffix updates only the icon.
                    if(boxConnectedToApp.contains("Brio Wil V1")) SendPr1("Nouilles") else if(boxConnectedToApp.contains("Brio Wil V2")) SendIdFirmware1("Nouilles")
                } else {
                    settings_detail_btn1_icon.setText(R.string.icon_boisson_menu)
                    if(boxConnectedToApp.contains("Brio Wil V1")) SendPr1("Boisson") else if(boxConnectedToApp.contains("Brio Wil V2")) SendIdFirmware1("Boisson")
                }
            } else if (SettingsDetail.firmware_version.contains("B4")) {
                if (checked) {
                    settings_detail_btn1_icon.setText(R.string.icon_nouilles_menu)
                    if(boxConnectedToApp.contains("Brio Wil V1")) SendPr1("Nouilles") else if(boxConnectedToApp.contains("Brio Wil V2")) SendIdFirmware1("Nouilles")
                } else {
                    settings_detail_btn1_icon.setText(R.string.icon_hamburger_menu)
                    // Example: "Brio Wil V2" with version "B4", switch off, shows the hamburger
                    // icon and calls SendIdFirmware1("Hamburger"). B5 or B6 yields the same pair.
                    if(boxConnectedToApp.contains("Brio Wil V1")) SendPr1("Hamburger") else if(boxConnectedToApp.contains("Brio Wil V2")) SendIdFirmware1("Hamburger")
                }
            } else if (SettingsDetail.firmware_version.contains("B5") or SettingsDetail.firmware_version.contains("B6")) {
                if (checked) {
                    settings_detail_btn1_icon.setText(R.string.icon_nouilles_menu  )
                    if(boxConnectedToApp.contains("Brio Wil V1")) SendPr1("Nouilles") else if(boxConnectedToApp.contains("Brio Wil V2")) SendIdFirmware1("Nouilles")
                } else {
                    settings_detail_btn1_icon.setText(R.string.icon_hamburger_menu)
                    if(boxConnectedToApp.contains("Brio Wil V1")) SendPr1("Hamburger") else if(boxConnectedToApp.contains("Brio Wil V2")) SendIdFirmware1("Hamburger")
                }
            }
        } else if(boxConnectedToApp.contains("Tild")) {
            if (checked) {
                // Tild boxes send "Boisson" when checked and "Drapeau" with icon_drapeau_menu when
                // not.
                settings_detail_btn1_icon.setText(R.string.icon_boisson_menu)
                SendIdFirmware1("Boisson")
            } else {
                settings_detail_btn1_icon.setText(R.string.icon_drapeau_menu)
                SendIdFirmware1("Drapeau")
            }
        }
        // Each change builds a new Handler, so no earlier post is cancelled and two quick toggles
        // queue two runs. This needs a thread with a Looper, as the UI thread has.
        Handler().postDelayed(ActionResetRunnable, switchlag.toLong())
    }
}
