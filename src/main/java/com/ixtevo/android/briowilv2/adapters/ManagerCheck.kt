/*
 * Four checks each return true when something the app relies on is unavailable: Bluetooth absent
 * or off, airplane mode on, no network according to ManagerWifiInfo.isOnline, or location with
 * both providers off. Each is a plain query of current device state that sets no field here.
 */
package com.ixtevo.android.briowilv2.adapters

import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.location.LocationManager
import android.provider.Settings

class ManagerCheck {


    companion object{


        fun IsThereAProblemWithTheBluetooth(mContext: Context): Boolean {

            var condition = false

            // getDefaultAdapter returns null on a device with no Bluetooth hardware, so that case
            // and an adapter that is present but disabled both give true.
            val mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
            if (mBluetoothAdapter == null) {
                condition = true
            } else if (!mBluetoothAdapter!!.isEnabled) {
                condition = true
            }

            return condition

        }

        fun IsThereAProblemWithTheAirplane(mContext: Context): Boolean {

            var condition = false

            val mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
            // Any nonzero setting counts as airplane mode on, and 0 is the fallback when the
            // setting is missing, giving false.
            val airplaneMode = Settings.System.getInt(mContext.contentResolver, Settings.Global.AIRPLANE_MODE_ON, 0)
            val isAirplaneModeOn = airplaneMode != 0

            if (isAirplaneModeOn) {
                condition = true
            }

            return condition

        }


        fun IsThereAProblemWithTheWifi(mContext: Context): Boolean {

            var condition = false

            if (!ManagerWifiInfo.isOnline(mContext)) {
                condition = true
            }

            return condition

        }


        fun IsThereAProblemWithTheGPS(mContext: Context): Boolean {

            var condition = false

            var lm = mContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager

            var gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
            var network_enabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
            // Either provider alone is enough, so only GPS and network both disabled gives true.
            if (!gps_enabled && !network_enabled) {
                condition = true
            }

            return condition

        }



    }
}
