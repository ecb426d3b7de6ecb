package com.ixtevo.android.briowilv2

import android.bluetooth.BluetoothGattCharacteristic
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.os.IBinder
import android.util.Log
import androidx.fragment.app.FragmentActivity
import com.ixtevo.android.briowilv2.adapters.ManagerBleTcp
import com.ixtevo.android.briowilv2.adapters.ManagerBox
import com.ixtevo.android.briowilv2.adapters.ManagerMenu
import com.ixtevo.android.briowilv2.adapters.ManagerUI

/**
 * Screen bound to BluetoothLeService. It reacts to GATT broadcasts by updating connection state,
 * reading characteristics and resetting on connection loss.
 */
class DeviceControlActivity : FragmentActivity() {

    companion object {
        private val TAG = DeviceControlActivity::class.java.simpleName
        var EXTRAS_DEVICE_NAME = "DEVICE_NAME"
        var EXTRAS_DEVICE_ADDRESS = "DEVICE_ADDRESS"

        /**
         * Only these four actions reach mGattUpdateReceiver; every branch in onReceive matches one
         * of them.
         */
        private fun makeGattUpdateIntentFilter(): IntentFilter {
            val intentFilter = IntentFilter()
            intentFilter.addAction(BluetoothLeService.ACTION_GATT_CONNECTED)
            intentFilter.addAction(BluetoothLeService.ACTION_GATT_DISCONNECTED)
            intentFilter.addAction(BluetoothLeService.ACTION_GATT_SERVICES_DISCOVERED)
            intentFilter.addAction(BluetoothLeService.ACTION_DATA_AVAILABLE)
            return intentFilter
        }
    }

    private var data_is_recovered: Boolean = false

    private var mBluetoothLeService: BluetoothLeService? = null
    private var mGattCharacteristics = ArrayList<ArrayList<BluetoothGattCharacteristic>>()

    private var mConnected = false
    private var mNotifyCharacteristic: BluetoothGattCharacteristic? = null

    private var menu_is_showed: Boolean = false

    private lateinit var mDeviceName: String
    private lateinit var mDeviceAddress: String

    private val LIST_NAME = "NAME"
    private val LIST_UUID = "UUID"

    private val mServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(componentName: ComponentName, service: IBinder) {
            // When MOD_BLUETOOTH is false the bound service is ignored: no service is stored and
            // no connection is made.
            if (ManagerBleTcp.MOD_BLUETOOTH) {
                // The service is stored both locally and in ManagerBluetooth, so other managers
                // share the same instance.
                setMBluetoothLeService((service as BluetoothLeService.LocalBinder).getService())
                ManagerDebug.syso("mBluetoothLeService = " + (service as BluetoothLeService.LocalBinder).getService() , object {}.javaClass.enclosingMethod?.name , this@DeviceControlActivity.localClassName)
                // If initialisation fails, the activity is finished.
                if (!mBluetoothLeService!!.initialize()) {
                    Log.e(TAG, "Unable to initialize Bluetooth")
                    ManagerDebug.syso("Unable to initialize Bluetooth" , object {}.javaClass.enclosingMethod?.name , this@DeviceControlActivity.localClassName)
                    finish()
                }
                // Perform connection here
                mBluetoothLeService!!.connect(ManagerBleTcp.mDeviceAddressBluetooth)
                ManagerDebug.syso("Bluetooth service connected to " + ManagerBleTcp.mDeviceAddressBluetooth , object {}.javaClass.enclosingMethod?.name , this@DeviceControlActivity.localClassName)
            }
        }

        override fun onServiceDisconnected(componentName: ComponentName) {
            // Clearing the shared copy as well keeps ManagerBluetooth from holding a service that
            // is no longer connected.
            setMBluetoothLeService(null)
            ManagerDebug.syso("mBluetoothLeService = null" , object {}.javaClass.enclosingMethod?.name , this@DeviceControlActivity.localClassName)
            ManagerDebug.syso("Service disconnected : " + componentName , object {}.javaClass.enclosingMethod?.name , this@DeviceControlActivity.localClassName)
        }
    }

    // Handles various events fired by the Service.
    // ACTION_GATT_CONNECTED: Connection state : connected.
    // ACTION_GATT_DISCONNECTED: Connection state : disconnected.
    // ACTION_GATT_SERVICES_DISCOVERED: Services are discovered -> Display Services & Characteristics.
    // ACTION_DATA_AVAILABLE: New value received -> Display Data.
    private val mGattUpdateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            ManagerDebug.syso("Received action : " + action , object {}.javaClass.enclosingMethod?.name , this@DeviceControlActivity.localClassName)
            // The UI is refreshed before and after handling the action, so it reflects both the
            // incoming state and any state the handler changed.
            ActualiseUI()
            ManagerDebug.syso("ActualiseUI()" , object {}.javaClass.enclosingMethod?.name , this@DeviceControlActivity.localClassName)
            if (BluetoothLeService.ACTION_GATT_CONNECTED == action) {
                ManagerDebug.syso("BluetoothLeService.ACTION_GATT_CONNECTED == action" , object {}.javaClass.enclosingMethod?.name , this@DeviceControlActivity.localClassName)
                mConnected = true
                ManagerDebug.syso("mConnected = " + mConnected , object {}.javaClass.enclosingMethod?.name , this@DeviceControlActivity.localClassName)
                // Rebuilds the options menu so it matches the new connection state.
                invalidateOptionsMenu()
                ManagerDebug.syso("updateConnectionState(R.string.connected)" , object {}.javaClass.enclosingMethod?.name , this@DeviceControlActivity.localClassName)
            } else if (BluetoothLeService.ACTION_GATT_DISCONNECTED == action) {
                ManagerDebug.syso("BluetoothLeService.ACTION_GATT_DISCONNECTED == action" , object {}.javaClass.enclosingMethod?.name , this@DeviceControlActivity.localClassName)
                mConnected = false
                // Assumes the service is still bound; the non-null assertion throws if a
                // disconnect broadcast arrives after onServiceDisconnected cleared it.
                mBluetoothLeService!!.close()
                invalidateOptionsMenu()
                // The values -1 and -2 both count as "no menu chosen yet". Any other value means a
                // menu is in progress, so the connection loss forces a hard reset instead of a
                // retry.
                if (ManagerMenu.lastChosenMenu != -2 && ManagerMenu.lastChosenMenu != -1) {
                    // A menu was chosen -> abort
                    ManagerDebug.syso("Connection lost -> ABORT !" , object {}.javaClass.enclosingMethod?.name , this@DeviceControlActivity.localClassName)
                    ManagerUI.HardReset(ManagerUI.thisDeviceControlActivity as Context, ManagerUI.texts.getText(R.string.Reset_Connection_Lost) as String)
                } else {
                    // No menu chosen yet -> retry
                    ManagerDebug.syso("Try again with onResume()" , object {}.javaClass.enclosingMethod?.name , this@DeviceControlActivity.localClassName)
                    // Calling onResume directly re-runs the activity's resume logic as the
                    // reconnection attempt.
                    onResume()
                }
            } else if (BluetoothLeService.ACTION_GATT_SERVICES_DISCOVERED == action) {
                ManagerDebug.syso("BluetoothLeService.ACTION_GATT_SERVICES_DISCOVERED == action" , object {}.javaClass.enclosingMethod?.name , this@DeviceControlActivity.localClassName)
                displayGattServices(mBluetoothLeService!!.getSupportedGattServices())
                ManagerDebug.syso("displayGattServices" , object {}.javaClass.enclosingMethod?.name , this@DeviceControlActivity.localClassName)
                ReadAllCharacteristic()
                ManagerDebug.syso("ReadAllCharacteristic" , object {}.javaClass.enclosingMethod?.name , this@DeviceControlActivity.localClassName)
                // Perform "Wake Up" for the new boxes
                if (ManagerBox.boxConnectedToApp == ManagerBox.BOX_BRIO_WIL_2_FIRMWARE_2 ) {
                    ManagerDebug.syso("Wake Up !" , object {}.javaClass.enclosingMethod?.name , this@DeviceControlActivity.localClassName)
                    ManagerBleTcp.SendMessageToCCEIDevice("{\"stsw\":0}", true)
                    ManagerDebug.syso("Wake Up !" , object {}.javaClass.enclosingMethod?.name , this@DeviceControlActivity.localClassName)
                }
            } else if (BluetoothLeService.ACTION_DATA_AVAILABLE == action) {
                ManagerDebug.syso("BluetoothLeService.ACTION_DATA_AVAILABLE == action" , object {}.javaClass.enclosingMethod?.name , this@DeviceControlActivity.localClassName)
                // getStringExtra returns null when the extra is absent, and that null is passed to
                // displayData unchanged.
                displayData(intent.getStringExtra(BluetoothLeService.EXTRA_DATA))
                ManagerDebug.syso(("displayData(" + intent.getStringExtra(BluetoothLeService.EXTRA_DATA)) + ")" , object {}.javaClass.enclosingMethod?.name , this@DeviceControlActivity.localClassName)
            }
            ActualiseUI()
            ManagerDebug.syso("ActualiseUI()" , object {}.javaClass.enclosingMethod?.name , this@DeviceControlActivity.localClassName)
        }
    }

    /**
     * Last values shown on screen; all start empty until data arrives.
     */
    private var Characteristic1ValueDisplayed = ""
    private var Characteristic2ValueDisplayed = ""
    private var Characteristic3ValueDisplayed = ""
    private var Characteristic4ValueDisplayed = ""
    private var FirmwareVersionDisplayed = ""
    private var FirmwareDayDisplayed = ""
    private var FirmwareMonthDisplayed = ""
    private var FirmwareYearDisplayed = ""
    private var AlexaMenusDisplayed = ""

    /**
     * Keeps the local field and ManagerBluetooth pointing at the same service, null included.
     */
    private fun setMBluetoothLeService(mBluetoothLeService: BluetoothLeService?) {
        ManagerBluetooth.mBluetoothLeService = mBluetoothLeService
        ManagerDebug.syso("ManagerBluetooth.mBluetoothLeService = " + mBluetoothLeService , object {}.javaClass.enclosingMethod?.name , this@DeviceControlActivity.localClassName)
        this.mBluetoothLeService = mBluetoothLeService
    }

    /**
     * Keeps the local list and ManagerBluetooth referring to the same list instance.
     */
    private fun setMGattCharacteristics(mGattCharacteristics: ArrayList<ArrayList<BluetoothGattCharacteristic>>) {
        ManagerBluetooth.mGattCharacteristics = mGattCharacteristics
        ManagerDebug.syso("ManagerBluetooth.mGattCharacteristics = " + mGattCharacteristics , object {}.javaClass.enclosingMethod?.name , this@DeviceControlActivity.localClassName)
        this.mGattCharacteristics = mGattCharacteristics
    }
}
