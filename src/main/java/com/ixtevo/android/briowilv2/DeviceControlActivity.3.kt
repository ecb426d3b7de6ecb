package com.ixtevo.android.briowilv2

import android.content.Context
import android.content.IntentFilter
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.Log
import androidx.fragment.app.FragmentActivity
import com.ixtevo.android.briowilv2.adapters.ManagerBleTcp
import com.ixtevo.android.briowilv2.adapters.ManagerBox
import com.ixtevo.android.briowilv2.adapters.ManagerCheck
import com.ixtevo.android.briowilv2.adapters.ManagerMenu
import com.ixtevo.android.briowilv2.adapters.ManagerTCP
import com.ixtevo.android.briowilv2.adapters.ManagerUI

class DeviceControlActivity : FragmentActivity() {

    //region _____________ Declaration Variable Param_____________

    var data_is_recovered: Boolean = false
    private var mBluetoothLeService: BluetoothLeService? = null
    private var mDeviceName: String? = null

    /**
     * One receiver instance, created with the activity, is registered again on every resume that
     * passes the name check.
     */
    private val mGattUpdateReceiver = GattUpdateReceiver()


    //endregion

    //region _____________ Companion Objects _____________
    companion object {
        private val TAG = DeviceControlActivity::class.java.simpleName

        // A new filter is built on every call. Adding an action here changes what the receiver
        // sees on the next onResume.
        private fun makeGattUpdateIntentFilter(): IntentFilter {
            val intentFilter = IntentFilter()
            intentFilter.addAction(BluetoothLeService.ACTION_GATT_CONNECTED)
            intentFilter.addAction(BluetoothLeService.ACTION_GATT_DISCONNECTED)
            intentFilter.addAction(BluetoothLeService.ACTION_GATT_SERVICES_DISCOVERED)
            intentFilter.addAction(BluetoothLeService.ACTION_DATA_AVAILABLE)
            return intentFilter
        }
    }
    //endregion

    override fun onBackPressed() {
        // super.onBackPressed() is never called, so back never finishes the activity here. Leaving
        // happens only through CleanDisconnect when lastChosenMenu is -2, and any value outside
        // -2..18 is only logged.
        when (ManagerBox.boxConnectedToApp.contains("Brio Wil")) {
            true -> {
                // Brio Wil box: menus -1 to 6 and 11 return to menu 3, 7 to 10, 15, 17 and 18
                // return to 6, 12 returns to 2, 13 and 14 return to 1, and 16 returns to 3.
                when (ManagerMenu.lastChosenMenu) {
                    -2 -> {
                        this.CleanDisconnect()
                    }
                    -1 -> {
                        ManagerMenu.DisplayMenu(3)
                    }
                    0 -> {
                        ManagerMenu.DisplayMenu(3)
                    }
                    1 -> {
                        ManagerMenu.DisplayMenu(3)
                    }
                    2 -> {
                        ManagerMenu.DisplayMenu(3)
                    }
                    3 -> {
                        ManagerMenu.DisplayMenu(3)
                    }
                    4 -> {
                        ManagerMenu.DisplayMenu(3)
                    }
                    5 -> {
                        ManagerMenu.DisplayMenu(3)
                    }
                    6 -> {
                        ManagerMenu.DisplayMenu(3)
                    }
                    7 -> {
                        ManagerMenu.DisplayMenu(6)
                    }
                    8 -> {
                        ManagerMenu.DisplayMenu(6)
                    }
                    9 -> {
                        ManagerMenu.DisplayMenu(6)
                    }
                    10 -> {
                        ManagerMenu.DisplayMenu(6)
                    }
                    11 -> {
                        ManagerMenu.DisplayMenu(3)
                    }
                    12 -> {
                        ManagerMenu.DisplayMenu(2)
                    }
                    13 -> {
                        ManagerMenu.DisplayMenu(1)
                    }
                    14 -> {
                        ManagerMenu.DisplayMenu(1)
                    }
                    15 -> {
                        ManagerMenu.DisplayMenu(6)
                    }
                    16 -> {
                        ManagerMenu.DisplayMenu(3)
                    }
                    17 -> {
                        ManagerMenu.DisplayMenu(6)
                    }
                    18 -> {
                        ManagerMenu.DisplayMenu(6)
                    }
                    else ->
                        ManagerDebug.syso(
                            "onBackPressed ERROR : " + ManagerMenu.lastChosenMenu,
                            object : Any() {}.javaClass.enclosingMethod?.name,
                            this.localClassName
                        )
                }
            }

            false -> {
                // Same mapping as the Brio Wil branch, except that menus -1 to 6 and 11 return to
                // menu 0 instead of 3.
                when (ManagerMenu.lastChosenMenu) {
                    -2 -> {
                        this.CleanDisconnect()
                    }
                    -1 -> {
                        ManagerMenu.DisplayMenu(0)
                    }
                    0 -> {
                        ManagerMenu.DisplayMenu(0)
                    }
                    1 -> {
                        ManagerMenu.DisplayMenu(0)
                    }
                    2 -> {
                        ManagerMenu.DisplayMenu(0)
                    }
                    3 -> {
                        ManagerMenu.DisplayMenu(0)
                    }
                    4 -> {
                        ManagerMenu.DisplayMenu(0)
                    }
                    5 -> {
                        ManagerMenu.DisplayMenu(0)
                    }
                    6 -> {
                        ManagerMenu.DisplayMenu(0)
                    }
                    7 -> {
                        ManagerMenu.DisplayMenu(6)
                    }
                    8 -> {
                        ManagerMenu.DisplayMenu(6)
                    }
                    9 -> {
                        ManagerMenu.DisplayMenu(6)
                    }
                    10 -> {
                        ManagerMenu.DisplayMenu(6)
                    }
                    11 -> {
                        ManagerMenu.DisplayMenu(0)
                    }
                    12 -> {
                        ManagerMenu.DisplayMenu(2)
                    }
                    13 -> {
                        ManagerMenu.DisplayMenu(1)
                    }
                    14 -> {
                        ManagerMenu.DisplayMenu(1)
                    }
                    15 -> {
                        ManagerMenu.DisplayMenu(6)
                    }
                    16 -> {
                        ManagerMenu.DisplayMenu(3)
                    }
                    17 -> {
                        ManagerMenu.DisplayMenu(6)
                    }
                    18 -> {
                        ManagerMenu.DisplayMenu(6)
                    }
                    else -> {
                        ManagerDebug.syso(
                            "onBackPressed ERROR : " + ManagerMenu.lastChosenMenu,
                            object : Any() {}.javaClass.enclosingMethod?.name,
                            this.localClassName
                        )
                    }
                }
            }
        }
    }

    override
    fun onResume() {
        super.onResume()

        // A device named "Test device" skips receiver registration, the reconnect and this first
        // FullActualisation. A null name does not equal the string, so it takes the full path.
        if (mDeviceName != "Test device") {
            ManagerDebug.syso(
                "super.onResume()",
                object : Any() {}.javaClass.enclosingMethod?.name,
                this.localClassName
            )
            // The receiver gets only the four GATT actions listed in makeGattUpdateIntentFilter.
            registerReceiver(
                mGattUpdateReceiver,
                makeGattUpdateIntentFilter()
            )
            ManagerDebug.syso(
                "registerReceiver(mGattUpdateReceiver, makeGattUpdateIntentFilter())",
                object : Any() {}.javaClass.enclosingMethod?.name,
                this.localClassName
            )

            if (mBluetoothLeService != null) {
                ManagerDebug.syso(
                    "mBluetoothLeService != null",
                    object : Any() {}.javaClass.enclosingMethod?.name,
                    this.localClassName
                )
                // A reconnect is attempted only when the service reference is set. Otherwise the
                // null case is only logged and no connection is requested.
                val result = mBluetoothLeService!!.connect(
                    ManagerBleTcp.mDeviceAddressBluetooth
                )
                ManagerDebug.syso(
                    "result = $result",
                    object : Any() {}.javaClass.enclosingMethod?.name,
                    this.localClassName
                )
                Log.d(
                    TAG,
                    "Connect request result=$result"
                )
            } else {
                ManagerDebug.syso(
                    "mBluetoothLeService == null",
                    object : Any() {}.javaClass.enclosingMethod?.name,
                    this.localClassName
                )
            }

            ManagerDebug.syso(
                "FullActualisation()",
                object : Any() {}.javaClass.enclosingMethod?.name,
                this.localClassName
            )
            FullActualisation()
        }

        // Runnables posted here run on the main thread, where ActualiseUI and DisplayMenu are
        // called.
        val handler = Handler(Looper.getMainLooper())

        if (ManagerBleTcp.MOD_BLUETOOTH) {
            handler.removeCallbacksAndMessages(null)
            FullActualisation()
        }

        //region ____ WiFi CALL PERIODICALLY___

        if (ManagerBleTcp.MOD_WIFI) {

            ManagerDebug.syso("handler DEBUG TESTING 1", object : Any() {}.javaClass.enclosingMethod?.name , this.localClassName)

            // A delay of 0 runs the first tick on a later pass of the main loop, after onResume
            // has returned.
            handler.postDelayed(object : Runnable {
                override fun run() {

                    // The starting menu is chosen only once, on the first tick where the TCP write
                    // channel is non-null. Ticks before that retry, and once the flag is set later
                    // ticks skip this block.
                    if (!data_is_recovered) {

                        if (ManagerTCP.ChannelHandlerContextWrite != null) {

                            if (ManagerBox.boxConnectedToApp.contains("Brio Wil")) {

                                ManagerMenu.DisplayMenu(ManagerMenu.MENU_LIGHT)
                                ManagerDebug.syso(
                                    "ManagerMenu.DisplayMenu(ManagerMenu.MENU_LIGHT)",
                                    object : Any() {}.javaClass.enclosingMethod?.name,
                                    ManagerCCEI.localClassName
                                )

                            } else {

                                ManagerMenu.DisplayMenu(0)
                                ManagerDebug.syso(
                                    "ManagerMenu.DisplayMenu(0)",
                                    object : Any() {}.javaClass.enclosingMethod?.name,
                                    ManagerCCEI.localClassName
                                )
                            }
                            data_is_recovered = true

                            ManagerDebug.syso("handler DEBUG TESTING 4" , object : Any() {}.javaClass.enclosingMethod?.name , this@DeviceControlActivity.localClassName)
                        }

                    }

                    // The UI is refreshed on every tick, whether or not the starting menu has been
                    // shown yet.
                    ActualiseUI()

                    // Keeps polling every second as long as the app is not in Bluetooth mode
                    if (!ManagerBleTcp.MOD_BLUETOOTH) {
                        // The runnable reposts itself, so the chain ends only on the tick that
                        // finds MOD_BLUETOOTH true.
                        handler.postDelayed(this, 1000)
                    } else {
                        ManagerDebug.syso("handler DEBUG TESTING STOP" , object : Any() {}.javaClass.enclosingMethod?.name , this@DeviceControlActivity.localClassName)
                    }
                }
            }, 0)

            ManagerDebug.syso("handler DEBUG TESTING 7" , object : Any() {}.javaClass.enclosingMethod?.name , this@DeviceControlActivity.localClassName)
        }

        //endregion

        //region ______ CHECK ALL _____
        Handler(Looper.getMainLooper()).postDelayed(object : Runnable {
            override fun run() {
                // CheckAll runs once per resume, 1000 ms after onResume, on the main thread.
                CheckAll()
            }
        }, 1000)
        //endregion

        //region ______ SETUP ANDROID ID _____

        ManagerCCEI.ANDROID_ID = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)

        ManagerDebug.syso("ManagerCCEI.ANDROID_ID = " + ManagerCCEI.ANDROID_ID , object : Any() {}.javaClass.enclosingMethod?.name , this.localClassName)

        val thread = Thread(
            Runnable {
            })
        thread.start()

        //endregion
    }

    /** Method : [CheckAll] check if bluetooth/wifi/airplane/gps is alright, if not it resets the connection with an error for the user.   */
    fun CheckAll() {

        val activity: Context = this
        var check: Boolean
        // Airplane and GPS state are read once and reused by both mode blocks below.
        val problemeWithAirplane = ManagerCheck.IsThereAProblemWithTheAirplane(activity)
        val problemeWithGPS = ManagerCheck.IsThereAProblemWithTheGPS(activity)

        // The checks are not exclusive. Each failing check calls HardReset with its own message,
        // so one pass can reset several times. If both mode flags are set, both blocks run, and if
        // neither is set nothing is checked.
        if (ManagerBleTcp.MOD_BLUETOOTH) {
            check = ManagerCheck.IsThereAProblemWithTheBluetooth(activity)

            if (check) {
                ManagerUI.HardReset(
                    activity,
                    ManagerUI.texts.getText(R.string.Reset_Connection_Lost_Bluetooth) as String
                )
            }

            if (problemeWithAirplane) {
                ManagerUI.HardReset(
                    activity,
                    ManagerUI.texts.getText(R.string.Reset_Connection_Lost_Airplane) as String
                )
            }

            if (problemeWithGPS) {
                ManagerUI.HardReset(
                    activity,
                    ManagerUI.texts.getText(R.string.Reset_Connection_Lost_GPS) as String
                )
            }
        }

        if (ManagerBleTcp.MOD_WIFI) {
            check = ManagerCheck.IsThereAProblemWithTheWifi(activity)

            if (check) {
                ManagerUI.HardReset(
                    activity,
                    ManagerUI.texts.getText(R.string.Reset_Connection_Lost_Wifi) as String
                )
            }

            if (problemeWithAirplane) {
                ManagerUI.HardReset(
                    activity,
                    ManagerUI.texts.getText(R.string.Reset_Connection_Lost_Airplane) as String
                )
            }

            if (problemeWithGPS) {
                ManagerUI.HardReset(
                    activity,
                    ManagerUI.texts.getText(R.string.Reset_Connection_Lost_GPS) as String
                )
            }
        }
    }
}
