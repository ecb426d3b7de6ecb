/*
 * Binds click actions on the connection settings screen: the back arrow calls
 * ManagerMenu.DisplayMenu(6), and the Wi-Fi and BLE rows open confirmation popups from
 * ManagerPopup. The three views are lateinit statics, so they must be assigned before onCreate
 * runs, or the first access throws UninitializedPropertyAccessException. onUpdate has no body.
 */
package com.ixtevo.android.briowilv2.activities.screens.settings.connection

import android.content.Context
import android.widget.LinearLayout
import com.ixtevo.android.briowilv2.adapters.ManagerMenu
import com.ixtevo.android.briowilv2.adapters.ManagerPopup
import com.ixtevo.android.briowilv2.adapters.ManagerUI

class SettingsConnection {
    companion object {

        lateinit var arrow_settings_connection: LinearLayout
        lateinit var settings_connection_go_ble: LinearLayout
        lateinit var settings_connection_go_wifi: LinearLayout


        fun onCreate() {
            with(ManagerUI) {

                arrow_settings_connection.setOnClickListener {
                    ManagerMenu.DisplayMenu(6)
                }

                settings_connection_go_wifi.setOnClickListener {
                    ManagerPopup.confirmGoAskWifi(thisDeviceControlActivity as Context)
                }

                settings_connection_go_ble.setOnClickListener {
                    ManagerPopup.confirmGoBLE(thisDeviceControlActivity as Context)
                }
            }

        }

        fun onUpdate() {
        }

    }
}
