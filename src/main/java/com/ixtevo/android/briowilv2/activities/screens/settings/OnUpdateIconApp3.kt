/*
 * Mirrors the third icon switch into settings_detail_btn3_icon and sends the chosen name through
 * SendIdAppli3, or through SendPr3 for names containing "Brio Wil V1". Only Smart and Brio Wil
 * names are handled. Any other name, including one containing "Tild", changes nothing.
 * ActionResetRunnable is still posted after switchlag milliseconds on every call.
 */
package com.ixtevo.android.briowilv2.activities.screens.settings

import android.os.Handler
import android.widget.CompoundButton
import com.ixtevo.android.briowilv2.R
import com.ixtevo.android.briowilv2.activities.screens.settings.SettingsDetail.Companion.settings_detail_btn3_icon
import com.ixtevo.android.briowilv2.adapters.ManagerBox.Companion.boxConnectedToApp
import com.ixtevo.android.briowilv2.adapters.ManagerUI.Companion.switchlag
import com.ixtevo.android.briowilv2.adapters.ManagerWebservicesDataProtocol.Companion.SendIdAppli3
import com.ixtevo.android.briowilv2.adapters.ManagerWebservicesDataProtocol.Companion.SendPr3

internal class OnUpdateIconApp3 : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, checked: Boolean) {
        // Smart boxes send "Pizza" when checked and "Lan" when not, both through SendIdAppli3.
        if(boxConnectedToApp.contains("Smart")) {
            if (checked) {
                settings_detail_btn3_icon.setText(R.string.icon_pizza_menu)
                SendIdAppli3("Pizza")
            } else {
                settings_detail_btn3_icon.setText(R.string.icon_lan_menu)
                SendIdAppli3("Lan")
            }
        } else if(boxConnectedToApp.contains("Brio Wil")) {
            // The or operator evaluates both contains calls. The first version family found
            // decides the pair, and a version in no family leaves the icon and the box untouched.
            if (SettingsDetail.firmware_version.contains("B2") or SettingsDetail.firmware_version.contains("B3")) {
                if (checked) {
                    settings_detail_btn3_icon.setText(R.string.icon_feu_menu)
                    // A family name without the V1 or V2 suffix updates the icon only.
                    if(boxConnectedToApp.contains("Brio Wil V1")) SendPr3("Feu") else if(boxConnectedToApp.contains("Brio Wil V2")) SendIdAppli3("Feu")
                } else {
                    settings_detail_btn3_icon.setText(R.string.icon_oeuf_menu)
                    if(boxConnectedToApp.contains("Brio Wil V1")) SendPr3("Oeuf") else if(boxConnectedToApp.contains("Brio Wil V2")) SendIdAppli3("Oeuf")
                }
            } else if (SettingsDetail.firmware_version.contains("B4")) {
                if (checked) {
                    settings_detail_btn3_icon.setText(R.string.icon_feu_menu)
                    if(boxConnectedToApp.contains("Brio Wil V1")) SendPr3("Feu") else if(boxConnectedToApp.contains("Brio Wil V2")) SendIdAppli3("Feu")
                } else {
                    settings_detail_btn3_icon.setText(R.string.icon_entrecotd_menu)
                    if(boxConnectedToApp.contains("Brio Wil V1")) SendPr3("Entrecot-degree") else if(boxConnectedToApp.contains("Brio Wil V2")) SendIdAppli3("Entrecot-degree")
                }
            } else if(SettingsDetail.firmware_version.contains("B5") or SettingsDetail.firmware_version.contains("B6")) {
                if (checked) {
                    settings_detail_btn3_icon.setText(R.string.icon_poisson_menu)
                    if(boxConnectedToApp.contains("Brio Wil V1")) SendPr3("Poisson") else if(boxConnectedToApp.contains("Brio Wil V2")) SendIdAppli3("Poisson")
                } else {
                    settings_detail_btn3_icon.setText(R.string.icon_feu_menu)
                    if(boxConnectedToApp.contains("Brio Wil V1")) SendPr3("Feu") else if(boxConnectedToApp.contains("Brio Wil V2")) SendIdAppli3("Feu")
                }
            }
        }
        // Each call makes its own Handler, so earlier posts are not removed and every change
        // queues one run.
        Handler().postDelayed(ActionResetRunnable, switchlag.toLong())
    }
}
