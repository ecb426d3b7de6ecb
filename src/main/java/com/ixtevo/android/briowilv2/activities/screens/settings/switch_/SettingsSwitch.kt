/*
 * Wires up the switch settings screen by attaching click handlers to four layout views. All four
 * views must be assigned before onCreate runs, because reading an unset lateinit field throws. The
 * arrow calls DisplayMenu(6). Each of the other three rows sends its own code through SendStsw:
 * "0", "1" or "2".
 */
package com.ixtevo.android.briowilv2.activities.screens.settings.switch_

import android.widget.LinearLayout
import com.ixtevo.android.briowilv2.adapters.ManagerMenu
import com.ixtevo.android.briowilv2.adapters.ManagerWebservicesDataProtocol

class SettingsSwitch{
    companion object {
        fun onCreate() {
            arrow_settings_switch.setOnClickListener { ManagerMenu.DisplayMenu(6) }
            settings_switch_proj.setOnClickListener { ManagerWebservicesDataProtocol.SendStsw("0") }
            settings_switch_aux.setOnClickListener { ManagerWebservicesDataProtocol.SendStsw("1") }
            settings_switch_filt.setOnClickListener { ManagerWebservicesDataProtocol.SendStsw("2") }
        }

        fun onUpdate() {

        }



        lateinit var arrow_settings_switch: LinearLayout

        lateinit var settings_switch_proj: LinearLayout

        lateinit var settings_switch_aux: LinearLayout

        lateinit var settings_switch_filt: LinearLayout
    }
}
