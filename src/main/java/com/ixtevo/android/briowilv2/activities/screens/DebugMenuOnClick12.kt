/*
 * Click listener that builds a one-field JSON object from two debug text fields and sends it over
 * Bluetooth through ManagerBluetooth.
 */
package com.ixtevo.android.briowilv2.activities.screens

import android.view.View

import com.ixtevo.android.briowilv2.ManagerBluetooth

internal object DebugMenuOnClick12 : View.OnClickListener {
    override fun onClick(v: View) {
        // The value text goes in without quotes, so key mode and value 3 give {"mode":3}; a string
        // value must be typed with its own quotes.
        DebugMenu.message = "{\"" + DebugMenu.send_message_key.getText() + "\":" + DebugMenu.send_message_value.getText() + "}"

        ManagerBluetooth.SendMessageToCCEIDevice(DebugMenu.message, ManagerBluetooth.mGattCharacteristics, ManagerBluetooth.mBluetoothLeService, true)
    }
}
