/*
 * Debug-menu click listener that requests a Bluetooth LE read of one stored GATT characteristic,
 * and does nothing when mBluetoothLeService is null.
 */
package com.ixtevo.android.briowilv2.activities.screens

import android.view.View
import com.ixtevo.android.briowilv2.ManagerBluetooth

object DebugMenuCompanionOnCreate4 : View.OnClickListener {
  override fun onClick(v: View?) {
    // Reads characteristic 2 of GATT service 4
    ManagerBluetooth.mBluetoothLeService?.readCharacteristic(
      ManagerBluetooth.mGattCharacteristics!![4][2]
    )
  }
}
