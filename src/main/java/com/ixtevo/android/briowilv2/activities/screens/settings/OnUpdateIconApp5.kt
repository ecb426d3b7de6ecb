/*
 * Mirrors the fifth icon switch into settings_detail_btn5_icon and sends the chosen name through
 * SendIdAppli5, or through SendPr5 for names containing "Brio Wil V1". Smart, Brio Wil and Tild
 * names are tried in that order. ActionResetRunnable is posted after switchlag milliseconds on
 * every call.
 */
package com.ixtevo.android.briowilv2.activities.screens.settings

import android.os.Handler
import android.widget.CompoundButton
import com.ixtevo.android.briowilv2.R
import com.ixtevo.android.briowilv2.activities.screens.settings.SettingsDetail.Companion.settings_detail_btn5_icon
import com.ixtevo.android.briowilv2.adapters.ManagerBox.Companion.boxConnectedToApp
import com.ixtevo.android.briowilv2.adapters.ManagerUI.Companion.switchlag
import com.ixtevo.android.briowilv2.adapters.ManagerWebservicesDataProtocol.Companion.SendIdAppli5
import com.ixtevo.android.briowilv2.adapters.ManagerWebservicesDataProtocol.Companion.SendPr5

internal class OnUpdateIconApp5 : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, checked: Boolean) {
        // Smart boxes send "Pizza" when checked and "Poulet" when not.
        if(boxConnectedToApp.contains("Smart")) {
            if (checked) {
                settings_detail_btn5_icon.setText(R.string.icon_pizza_menu)
                SendIdAppli5("Pizza")
            } else {
                settings_detail_btn5_icon.setText(R.string.icon_poulet_menu)
                SendIdAppli5("Poulet")
            }
        } else if(boxConnectedToApp.contains("Brio Wil")) {
            // For B2, B3 or B4 the checked state is ignored. Both positions show the same icon and
            // send "Entrecot-degree", so each toggle repeats the same value.
            if (SettingsDetail.firmware_version.contains("B2") or SettingsDetail.firmware_version.contains("B3") or SettingsDetail.firmware_version.contains("B4")) {
                settings_detail_btn5_icon.setText(R.string.icon_entrecotd_menu)
                if(boxConnectedToApp.contains("Brio Wil V1")) SendPr5("Entrecot-degree") else if(boxConnectedToApp.contains("Brio Wil V2")) SendIdAppli5("Entrecot-degree")
            } else if (SettingsDetail.firmware_version.contains("B5") or SettingsDetail.firmware_version.contains("B6")) {
                // Only B5 or B6 tell the positions apart: unchecked sends "Oeuf". A version in no
                // family changes nothing.
                if (checked) {
                    settings_detail_btn5_icon.setText(R.string.icon_entrecotd_menu)
                    if(boxConnectedToApp.contains("Brio Wil V1")) SendPr5("Entrecot-degree") else if(boxConnectedToApp.contains("Brio Wil V2")) SendIdAppli5("Entrecot-degree")
                } else {
                    settings_detail_btn5_icon.setText(R.string.icon_oeuf_menu)
                    if(boxConnectedToApp.contains("Brio Wil V1")) SendPr5("Oeuf") else if(boxConnectedToApp.contains("Brio Wil V2")) SendIdAppli5("Oeuf")
                }
            }
        } else if(boxConnectedToApp.contains("Tild")) {
            // Tild boxes send "Ecouteurs" with icon_ecouteur_menu when checked and "Club" when
            // not.
            if (checked) {
                settings_detail_btn5_icon.setText(R.string.icon_ecouteur_menu)
                SendIdAppli5("Ecouteurs")
            } else {
                settings_detail_btn5_icon.setText(R.string.icon_club_menu)
                SendIdAppli5("Club")
            }
        }
        // Each change makes a new Handler, so posts accumulate rather than replace each other.
        Handler().postDelayed(ActionResetRunnable, switchlag.toLong())
    }
}
