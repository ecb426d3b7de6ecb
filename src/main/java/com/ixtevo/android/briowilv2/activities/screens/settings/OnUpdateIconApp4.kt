/*
 * Mirrors the fourth icon switch into settings_detail_btn4_icon and sends the chosen name through
 * SendIdAppli4, or through SendPr4 for names containing "Brio Wil V1". Smart and Brio Wil names
 * are handled, in that order. Other names, Tild ones included, change nothing but still post
 * ActionResetRunnable after switchlag milliseconds.
 */
package com.ixtevo.android.briowilv2.activities.screens.settings

import android.os.Handler
import android.widget.CompoundButton
import com.ixtevo.android.briowilv2.R
import com.ixtevo.android.briowilv2.activities.screens.settings.SettingsDetail.Companion.settings_detail_btn4_icon
import com.ixtevo.android.briowilv2.adapters.ManagerBox.Companion.boxConnectedToApp
import com.ixtevo.android.briowilv2.adapters.ManagerUI.Companion.switchlag
import com.ixtevo.android.briowilv2.adapters.ManagerWebservicesDataProtocol.Companion.SendIdAppli4
import com.ixtevo.android.briowilv2.adapters.ManagerWebservicesDataProtocol.Companion.SendPr4

internal class OnUpdateIconApp4 : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, checked: Boolean) {
        // Smart boxes send "Poulet" when checked and "Steak" when not.
        if(boxConnectedToApp.contains("Smart")) {
            if (checked) {
                settings_detail_btn4_icon.setText(R.string.icon_poulet_menu)
                SendIdAppli4("Poulet")
            } else {
                settings_detail_btn4_icon.setText(R.string.icon_steak_menu)
                SendIdAppli4("Steak")
            }
        } else if(boxConnectedToApp.contains("Brio Wil")) {
            // Versions B2 or B3 send Entrecot-degree when checked and Muffin when unchecked. Both
            // sides of each or are evaluated, and the first matching family wins.
            if (SettingsDetail.firmware_version.contains("B2") or SettingsDetail.firmware_version.contains("B3")) {
                if (checked) {
                    settings_detail_btn4_icon.setText(R.string.icon_entrecotd_menu)
                    // A family name carrying neither the V1 nor the V2 suffix gets the icon but
                    // sends nothing.
                    if(boxConnectedToApp.contains("Brio Wil V1")) SendPr4("Entrecot-degree") else if(boxConnectedToApp.contains("Brio Wil V2")) SendIdAppli4("Entrecot-degree")
                } else {
                    settings_detail_btn4_icon.setText(R.string.icon_muffin_menu)
                    if(boxConnectedToApp.contains("Brio Wil V1")) SendPr4("Muffin") else if(boxConnectedToApp.contains("Brio Wil V2")) SendIdAppli4("Muffin")
                }
            } else if (SettingsDetail.firmware_version.contains("B4")) {
                if (checked) {
                    settings_detail_btn4_icon.setText(R.string.icon_entrecotd_menu)
                    if(boxConnectedToApp.contains("Brio Wil V1")) SendPr4("Entrecot-degree") else if(boxConnectedToApp.contains("Brio Wil V2")) SendIdAppli4("Entrecot-degree")
                } else {
                    settings_detail_btn4_icon.setText(R.string.icon_boisson_menu)
                    if(boxConnectedToApp.contains("Brio Wil V1")) SendPr4("Boisson") else if(boxConnectedToApp.contains("Brio Wil V2")) SendIdAppli4("Boisson")
                }
            } else if(SettingsDetail.firmware_version.contains("B5") or SettingsDetail.firmware_version.contains("B6")) {
                if (checked) {
                    settings_detail_btn4_icon.setText(R.string.icon_entrecotd_menu)
                    if(boxConnectedToApp.contains("Brio Wil V1")) SendPr4("Entrecot-degree") else if(boxConnectedToApp.contains("Brio Wil V2")) SendIdAppli4("Entrecot-degree")
                } else {
                    settings_detail_btn4_icon.setText(R.string.icon_muffin_menu)
                    if(boxConnectedToApp.contains("Brio Wil V1")) SendPr4("Muffin") else if(boxConnectedToApp.contains("Brio Wil V2")) SendIdAppli4("Muffin")
                }
            }
        }
        // No reference to the new Handler is kept, so these posts cannot be cancelled, and one run
        // is queued per change.
        Handler().postDelayed(ActionResetRunnable, switchlag.toLong())
    }
}
