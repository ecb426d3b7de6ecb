/*
 * A shared Runnable that, each time it runs, sets SettingsMenu.settings_id's text to "ID : "
 * followed by ManagerWifiInfo.macAdress.
 */
package com.ixtevo.android.briowilv2.activities.screens.settings

import com.ixtevo.android.briowilv2.adapters.ManagerWifiInfo

internal object SettingsMenuOnUpdateId1 : Runnable {
    override fun run() {
        SettingsMenu.settings_id.text = String.format("ID : %s", ManagerWifiInfo.macAdress)
    }
}
