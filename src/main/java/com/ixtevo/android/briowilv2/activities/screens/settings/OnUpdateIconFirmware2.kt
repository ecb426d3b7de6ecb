/*
 * Mirrors the second icon switch into settings_detail_btn2_icon and sends the chosen name through
 * SendIdFirmware2, or through SendPr2 for names containing "Brio Wil V1". The pair depends on the
 * first substring found in the box name (Smart, then Brio Wil, then Tild) and, for Brio Wil, on
 * SettingsDetail.firmware_version. A name matching none only gets the ActionResetRunnable post
 * that every call makes after switchlag milliseconds.
 */
package com.ixtevo.android.briowilv2.activities.screens.settings

import android.os.Handler
import android.widget.CompoundButton
import com.ixtevo.android.briowilv2.R
import com.ixtevo.android.briowilv2.activities.screens.settings.SettingsDetail.Companion.settings_detail_btn2_icon
import com.ixtevo.android.briowilv2.adapters.ManagerBox.Companion.boxConnectedToApp
import com.ixtevo.android.briowilv2.adapters.ManagerUI.Companion.switchlag
import com.ixtevo.android.briowilv2.adapters.ManagerWebservicesDataProtocol.Companion.SendIdFirmware2
import com.ixtevo.android.briowilv2.adapters.ManagerWebservicesDataProtocol.Companion.SendPr2

internal class OnUpdateIconFirmware2 : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, checked: Boolean) {
        // Checked sends "Par defaut" with icon_par_defaut_menu. Unchecked sends "Boisson".
        if(boxConnectedToApp.contains("Smart")) {
            if (checked) {
                settings_detail_btn2_icon.setText(R.string.icon_par_defaut_menu)
                SendIdFirmware2("Par defaut")
            } else {
                settings_detail_btn2_icon.setText(R.string.icon_boisson_menu)
                SendIdFirmware2("Boisson")
            }
        } else if(boxConnectedToApp.contains("Brio Wil")) {
            // B2/B3 and B4 give the same pair: Boisson when checked and Feu when not. Both sides
            // of each or are evaluated, and a version matching no family sends nothing.
            if (SettingsDetail.firmware_version.contains("B2") or SettingsDetail.firmware_version.contains("B3")) {
                if (checked) {
                    settings_detail_btn2_icon.setText(R.string.icon_boisson_menu)
                    // A family name carrying neither the V1 nor the V2 suffix gets the icon but
                    // sends nothing.
                    if(boxConnectedToApp.contains("Brio Wil V1")) SendPr2("Boisson") else if(boxConnectedToApp.contains("Brio Wil V2")) SendIdFirmware2("Boisson")
                } else {
                    settings_detail_btn2_icon.setText(R.string.icon_feu_menu)
                    if(boxConnectedToApp.contains("Brio Wil V1")) SendPr2("Feu") else if(boxConnectedToApp.contains("Brio Wil V2")) SendIdFirmware2("Feu")
                }
            } else if (SettingsDetail.firmware_version.contains("B4")) {
                if (checked) {
                    settings_detail_btn2_icon.setText(R.string.icon_boisson_menu)
                    if(boxConnectedToApp.contains("Brio Wil V1")) SendPr2("Boisson") else if(boxConnectedToApp.contains("Brio Wil V2")) SendIdFirmware2("Boisson")
                } else {
                    settings_detail_btn2_icon.setText(R.string.icon_feu_menu)
                    if(boxConnectedToApp.contains("Brio Wil V1")) SendPr2("Feu") else if(boxConnectedToApp.contains("Brio Wil V2")) SendIdFirmware2("Feu")
                }
            } else if (SettingsDetail.firmware_version.contains("B5") or SettingsDetail.firmware_version.contains("B6")) {
                // For B5 or B6 the pair shifts: checked becomes Feu and unchecked becomes
                // Entrecot-degree. Example: "Brio Wil V1" with "B6", switch off, calls
                // SendPr2("Entrecot-degree").
                if (checked) {
                    settings_detail_btn2_icon.setText(R.string.icon_feu_menu)
                    if(boxConnectedToApp.contains("Brio Wil V1")) SendPr2("Feu") else if(boxConnectedToApp.contains("Brio Wil V2")) SendIdFirmware2("Feu")
                } else {
                    settings_detail_btn2_icon.setText(R.string.icon_entrecotd_menu)
                    if(boxConnectedToApp.contains("Brio Wil V1")) SendPr2("Entrecot-degree") else if(boxConnectedToApp.contains("Brio Wil V2")) SendIdFirmware2("Entrecot-degree")
                }
            }
        } else if(boxConnectedToApp.contains("Tild")) {
            // Tild sends "Default" with icon_defaut_menu when off. That string and resource differ
            // from the Smart branch's "Par defaut".
            if (checked) {
                settings_detail_btn2_icon.setText(R.string.icon_avion_menu)
                SendIdFirmware2("Avion")
            } else {
                settings_detail_btn2_icon.setText(R.string.icon_defaut_menu)
                SendIdFirmware2("Default")
            }
        }
        // A fresh Handler per change means earlier posts stay queued, so rapid toggling runs
        // ActionResetRunnable once per change.
        Handler().postDelayed(ActionResetRunnable, switchlag.toLong())
    }
}
