/*
 * Mirrors the seventh icon switch for every box, without checking the box name. Checked shows
 * icon_apps_menu and sends "App" through SendIdAppli7. Unchecked shows icon_no_web_menu and sends
 * "NoApp".
 */
package com.ixtevo.android.briowilv2.activities.screens.settings

import android.os.Handler
import android.widget.CompoundButton
import com.ixtevo.android.briowilv2.R
import com.ixtevo.android.briowilv2.activities.screens.settings.SettingsDetail.Companion.settings_detail_btn7_icon
import com.ixtevo.android.briowilv2.adapters.ManagerUI.Companion.switchlag
import com.ixtevo.android.briowilv2.adapters.ManagerWebservicesDataProtocol.Companion.SendIdAppli7

internal class OnUpdateIconApp7 : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, checked: Boolean) {
        if (checked) {
            settings_detail_btn7_icon.setText(R.string.icon_apps_menu)
            SendIdAppli7("App")
        } else {
            settings_detail_btn7_icon.setText(R.string.icon_no_web_menu)
            SendIdAppli7("NoApp")
        }
        // A new Handler per change posts ActionResetRunnable after switchlag milliseconds, and
        // earlier posts stay queued.
        Handler().postDelayed(ActionResetRunnable, switchlag.toLong())
    }
}
