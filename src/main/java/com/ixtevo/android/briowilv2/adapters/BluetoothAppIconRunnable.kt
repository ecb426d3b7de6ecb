package com.ixtevo.android.briowilv2.adapters

import com.ixtevo.android.briowilv2.activities.screens.settings.SettingsMenu

/**
 * Posted on the UI thread by ManagerMenuRegularRequestsThread at the end of the Bluetooth pass
 * (ShowBluetoothAppIcon), once the versions it waited for are known: refreshes what the settings
 * menu shows of them.
 */
class BluetoothAppIconRunnable internal constructor() : Runnable {
    override fun run() {
        SettingsMenu.onUpdateIconApp()
    }
}
