/*
 * Click listener that reads one Bluetooth GATT characteristic through the LE service, and does
 * nothing while no service is held.
 */
package com.ixtevo.android.briowilv2.activities.screens

import android.view.View

import com.ixtevo.android.briowilv2.ManagerBluetooth

internal object DebugMenuOnClick2 : View.OnClickListener {
    override fun onClick(v: View) {
        // READ CHARACTERISTIC
        val service = ManagerBluetooth.mBluetoothLeService
        if (service != null) {
            // Needs a non-null characteristic list whose fifth group is non-empty: index 4 picks
            // that group and [0] its first entry.
            val characteristic = ManagerBluetooth.mGattCharacteristics!!.get(4)[0]
            service.readCharacteristic(characteristic)
        }
    }
}
