package com.ixtevo.android.briowilv2

import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattService
import android.content.BroadcastReceiver
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.os.Handler
import android.os.Looper
import android.provider.AlarmClock
import androidx.fragment.app.FragmentActivity
import com.ixtevo.android.briowilv2.adapters.ManagerBleTcp
import com.ixtevo.android.briowilv2.adapters.ManagerBox
import com.ixtevo.android.briowilv2.adapters.ManagerUI

class DeviceControlActivity() : FragmentActivity()


{

    private var mBluetoothLeService: BluetoothLeService? = null
    private var mGattCharacteristics: ArrayList<ArrayList<BluetoothGattCharacteristic>>? = ArrayList()
    private val LIST_NAME = "NAME"
    private val LIST_UUID = "UUID"
    private lateinit var mServiceConnection: ServiceConnection
    private lateinit var mGattUpdateReceiver: BroadcastReceiver


    companion object {
        private fun makeGattUpdateIntentFilter(): IntentFilter {
            return IntentFilter().apply {
                addAction(BluetoothLeService.ACTION_GATT_CONNECTED)
                addAction(BluetoothLeService.ACTION_GATT_DISCONNECTED)
                addAction(BluetoothLeService.ACTION_GATT_SERVICES_DISCOVERED)
                addAction(BluetoothLeService.ACTION_DATA_AVAILABLE)
            }
        }
    }

    //*************************************************************************************************************
    //******************************************** ANDROID LIFECYCLE METHODS ***********************************
    //**********************************************************************************************************

    // After a short delay, reads the characteristics matching the connected box model
    private fun FullActualisation() {
        if (ManagerBleTcp.MOD_BLUETOOTH) {
            // The callback runs 1500 ms later on the main thread; after onDestroy nulls the
            // service, the reads are skipped.
            Handler(Looper.getMainLooper()).postDelayed({
                // The delayed reads index this list, so it only reflects the most recent call to
                // displayGattServices.
                val size = mGattCharacteristics!!.size
                // Below four recorded services nothing is read and need_full_actualisation stays
                // set, so a later call can retry.
                if (size >= 4) {
                    val boxConnectedToApp = ManagerBox.boxConnectedToApp
                    // The outer index is the service's position in discovery order and the inner
                    // one is the characteristic's position within that service, as filled by
                    // displayGattServices.
                    if (boxConnectedToApp == ManagerBox.BOX_BRIO_WIL_1_FIRMWARE_1) {
                        mBluetoothLeService?.readCharacteristic(mGattCharacteristics!![3][0])
                    } else if (boxConnectedToApp == ManagerBox.BOX_BRIO_WIL_1_FIRMWARE_1_5) {
                        mBluetoothLeService?.readCharacteristic(mGattCharacteristics!![3][0])
                    } else if (boxConnectedToApp == ManagerBox.BOX_BRIO_WIL_1_FIRMWARE_2) {
                        // Firmware 2 boxes read the first four characteristics of the fifth
                        // discovered service; firmware 1 and 1.5 read only the first of the
                        // fourth.
                        mBluetoothLeService?.readCharacteristic(mGattCharacteristics!![4][0])
                        mBluetoothLeService?.readCharacteristic(mGattCharacteristics!![4][1])
                        mBluetoothLeService?.readCharacteristic(mGattCharacteristics!![4][2])
                        mBluetoothLeService?.readCharacteristic(mGattCharacteristics!![4][3])
                    } else if (boxConnectedToApp == ManagerBox.BOX_BRIO_WIL_2_FIRMWARE_2) {
                        mBluetoothLeService?.readCharacteristic(mGattCharacteristics!![4][0])
                        mBluetoothLeService?.readCharacteristic(mGattCharacteristics!![4][1])
                        mBluetoothLeService?.readCharacteristic(mGattCharacteristics!![4][2])
                        mBluetoothLeService?.readCharacteristic(mGattCharacteristics!![4][3])
                    } else if (boxConnectedToApp == "Brio Wil") {
                        mBluetoothLeService?.readCharacteristic(mGattCharacteristics!![4][0])
                    }
                    // Cleared only after the size check passes, so a model matching no branch
                    // still clears the flag.
                    ManagerBluetooth.need_full_actualisation = false
                }
            }, 1500L)

        }
    }

    /**
     * An empty GoTo picks the device list from the current mode, and any other unmatched value
     * only disconnects. Any exception falls back to a hard reset with the connection-lost text.
     */
    fun CleanDisconnect(GoTo: String = "") {

        try {
            if (mBluetoothLeService != null) {
                mBluetoothLeService!!.close()
                mBluetoothLeService!!.disconnect()
            }
            if (GoTo == "") {
                if (ManagerBleTcp.MOD_BLUETOOTH) {
                    val intent = Intent(this, Devices::class.java)
                    intent.putExtra(AlarmClock.EXTRA_MESSAGE, "")
                    startActivity(intent)
                } else if (ManagerBleTcp.MOD_WIFI) {
                    val intent = Intent(this, DevicesWifi::class.java)
                    intent.putExtra(AlarmClock.EXTRA_MESSAGE, "")
                    startActivity(intent)
                }
            } else if (GoTo == "bluetooth") {
                val intent = Intent(this, Devices::class.java)
                intent.putExtra(AlarmClock.EXTRA_MESSAGE, "")
                startActivity(intent)
            } else if (GoTo == "wifi") {
                val intent = Intent(this, DevicesWifi::class.java)
                intent.putExtra(AlarmClock.EXTRA_MESSAGE, "")
                startActivity(intent)
            } else if (GoTo == "hard") {
                ManagerUI.HardReset(this)
            }
        } catch (e: Exception) {
            ManagerDebug.syso(
                "Exception = $e",
                object {}.javaClass.enclosingMethod?.name,
                ManagerBluetooth.localClassName
            )
            ManagerUI.HardReset(this, ManagerUI.texts.getText(R.string.Reset_Connection_Lost) as String)
        }

    }

    override fun onPause() {
        super.onPause()
        // unregisterReceiver throws IllegalArgumentException when the receiver is not registered,
        // so every pause needs a matching registration.
        unregisterReceiver(mGattUpdateReceiver)
        ManagerDebug.syso(
            "unregisterReceiver(mGattUpdateReceiver)",
            object {}.javaClass.enclosingMethod?.name,
            localClassName
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // This throws if mServiceConnection was never assigned, since the property is lateinit.
        unbindService(mServiceConnection)
        ManagerDebug.syso(
            "unbindService(mServiceConnection)",
            object {}.javaClass.enclosingMethod?.name,
            localClassName
        )
        // Nulling the service here turns later delayed reads and CleanDisconnect calls into
        // no-ops.
        mBluetoothLeService = null
        ManagerDebug.syso("mBluetoothLeService = null", object {}.javaClass.enclosingMethod?.name, localClassName)
    }

    private fun displayData(data: String?) {
        if (data != null) {
            ManagerDebug.syso("data = $data", object {}.javaClass.enclosingMethod?.name, localClassName)

        }
    }

    private fun displayGattServices(gattServices: List<BluetoothGattService>?) {
        // A null list returns early and leaves the previous characteristics in place.
        if (gattServices == null) return
        var uuid: String?
        val gattServiceData = ArrayList<HashMap<String, String>>()
        val gattCharacteristicData = ArrayList<ArrayList<HashMap<String, String>>>()
        // Replaced rather than cleared, so positions never mix results from two discoveries.
        mGattCharacteristics = ArrayList()

        // Loops through available GATT Services.
        ManagerDebug.syso(
            "ManagerBluetooth.mGattCharacteristics = " + mGattCharacteristics.toString(),
            object {}.javaClass.enclosingMethod?.name,
            localClassName
        )
        for (gattService in gattServices) {
            val currentServiceData = HashMap<String, String>()
            uuid = gattService.uuid.toString()
            println(uuid)
            // A UUID without a known name is stored with an empty name.
            currentServiceData[LIST_NAME] =
                SampleGattAttributes.lookup(uuid, "")
            currentServiceData[LIST_UUID] = uuid
            gattServiceData += currentServiceData

            val gattCharacteristicGroupData =
                ArrayList<HashMap<String, String>>()
            val gattCharacteristics =
                gattService.characteristics
            val charas = ArrayList<BluetoothGattCharacteristic>()

            // Loops through available Characteristics.
            for (gattCharacteristic in gattCharacteristics) {
                charas += gattCharacteristic
                val currentCharaData = HashMap<String, String>()
                uuid = gattCharacteristic.uuid.toString()
                println(uuid)
                println(currentCharaData)
                currentCharaData[LIST_NAME] =
                    SampleGattAttributes.lookup(uuid, "")
                currentCharaData[LIST_UUID] = uuid
                gattCharacteristicGroupData += currentCharaData
            }
            // One inner list is added per service, even when it is empty, so service positions
            // stay aligned.
            mGattCharacteristics!! += charas
            gattCharacteristicData += gattCharacteristicGroupData
        }
    }


}
