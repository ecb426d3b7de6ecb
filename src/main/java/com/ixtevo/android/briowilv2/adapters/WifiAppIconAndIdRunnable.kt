package com.ixtevo.android.briowilv2.adapters

import com.ixtevo.android.briowilv2.activities.screens.settings.SettingsMenu

/**
 * Posted on the UI thread by ManagerMenuRegularRequestsThread at the end of the Wi-Fi pass
 * (ShowWifiAppIconAndId), once the versions and the MAC address it waited for are known: refreshes
 * what the settings menu shows of them.
 */
class WifiAppIconAndIdRunnable internal constructor() : Runnable {
    override fun run() {
        SettingsMenu.onUpdateIconApp()
        SettingsMenu.onUpdateId()
    }
}
