package com.ixtevo.android.briowilv2

import android.bluetooth.BluetoothGattCharacteristic
import android.content.Context
import android.net.wifi.WifiManager

import androidx.fragment.app.FragmentActivity

import com.ixtevo.android.briowilv2.activities.screens.DebugMenu
import com.ixtevo.android.briowilv2.activities.screens.DetailAuxiliary
import com.ixtevo.android.briowilv2.activities.screens.DetailFiltration
import com.ixtevo.android.briowilv2.activities.screens.DetailLight
import com.ixtevo.android.briowilv2.activities.screens.HomeAuxiliary
import com.ixtevo.android.briowilv2.activities.screens.HomeFiltration
import com.ixtevo.android.briowilv2.activities.screens.HomeLight
import com.ixtevo.android.briowilv2.activities.screens.HomeLoading
import com.ixtevo.android.briowilv2.activities.screens.HomeTop
import com.ixtevo.android.briowilv2.activities.screens.settings.SettingsMenu
import com.ixtevo.android.briowilv2.activities.screens.settings.alexa.SettingsAlexaConnecting
import com.ixtevo.android.briowilv2.activities.screens.settings.alexa.SettingsAlexaCreate
import com.ixtevo.android.briowilv2.activities.screens.settings.alexa.SettingsAlexaLogin
import com.ixtevo.android.briowilv2.activities.screens.settings.auxiliary.SettingsAuxiliary
import com.ixtevo.android.briowilv2.activities.screens.settings.connection.SettingsConnection
import com.ixtevo.android.briowilv2.activities.screens.settings.frost.SettingsFrost
import com.ixtevo.android.briowilv2.activities.screens.settings.light.SettingsLight
import com.ixtevo.android.briowilv2.activities.screens.settings.name.SettingsName
import com.ixtevo.android.briowilv2.activities.screens.settings.switch_.SettingsSwitch
import com.ixtevo.android.briowilv2.activities.screens.settings.temperature.SettingsTemperature
import com.ixtevo.android.briowilv2.adapters.ManagerBox
import com.ixtevo.android.briowilv2.adapters.ManagerWifiInfo
import com.ixtevo.android.briowilv2.fragments.SendWifiInfosDialogFragment

import java.util.ArrayList

class DeviceControlActivity : FragmentActivity() {


    /* ------------------------------------------------------------------------------ */
    /* -----------------------    Bluetooth related   ------------------------------- */
    /* ------------------------------------------------------------------------------ */

    private var mBluetoothLeService: BluetoothLeService? = null
    /**
     * Holds the last characteristic that had notification enabled. The next readable
     * characteristic re-enables it and clears it before its own read.
     */
    private var mNotifyCharacteristic: BluetoothGattCharacteristic? = null
    /**
     * Outer list holds one entry per GATT service, and each inner list holds that service's
     * characteristics.
     */
    private var mGattCharacteristics = arrayListOf<ArrayList<BluetoothGattCharacteristic>>()

    /* ------------------------------------------------------------------------------ */
    /* --------------    READ ALL CHARACTERISTIC FUNCTIONS    ----------------------- */
    /* ------------------------------------------------------------------------------ */

    /**
     * This method enables reading all the characteristic, and also validates the notification function
     */
    private fun ReadAllCharacteristic() {
        if (mGattCharacteristics != null) {
            // The anonymous object's enclosingMethod gives the name of the current function for
            // the log tag. It is null outside a method, hence the safe call.
            ManagerDebug.syso("mGattCharacteristics : $mGattCharacteristics", object {}.javaClass.enclosingMethod?.name, localClassName)
            for (gattService in mGattCharacteristics) {
                ManagerDebug.syso("We enter a service : $gattService", object {}.javaClass.enclosingMethod?.name, localClassName)
                for (characteristic in gattService) {
                    ManagerDebug.syso("We enter a characteristic : ${characteristic.uuid}", object {}.javaClass.enclosingMethod?.name, localClassName)
                    val charaProp = characteristic.properties
                    ManagerDebug.syso("charaProp = $charaProp", object {}.javaClass.enclosingMethod?.name, localClassName)
                    if (charaProp or BluetoothGattCharacteristic.PROPERTY_READ > 0) {
                        // Re-enable notification on the characteristic stored in the previous pass
                        // before reading this one.
                        if (mNotifyCharacteristic != null) {
                            // Throws NullPointerException if mBluetoothLeService has not been set.
                            mBluetoothLeService!!.setCharacteristicNotification(
                                mNotifyCharacteristic!!,
                                true
                            )
                            ManagerDebug.syso("setCharacteristicNotification(${characteristic.uuid})", object {}.javaClass.enclosingMethod?.name, localClassName)
                            // Cleared so the same characteristic is not re-enabled again on a
                            // later readable one.
                            mNotifyCharacteristic = null
                        }
                        mBluetoothLeService!!.readCharacteristic(characteristic)
                        ManagerDebug.syso("readCharacteristic(${characteristic.uuid})", object {}.javaClass.enclosingMethod?.name, localClassName)
                    }
                    if (charaProp or BluetoothGattCharacteristic.PROPERTY_NOTIFY > 0) {
                        // Stored so the next readable characteristic in the loop re-enables this
                        // notification before reading.
                        mNotifyCharacteristic = characteristic
                        mBluetoothLeService!!.setCharacteristicNotification(characteristic, true)
                        ManagerDebug.syso("setCharacteristicNotification(${characteristic.uuid})", object {}.javaClass.enclosingMethod?.name, localClassName)
                        mBluetoothLeService!!.readCharacteristic(characteristic)
                        ManagerDebug.syso("readCharacteristic(${characteristic.uuid})", object {}.javaClass.enclosingMethod?.name, localClassName)
                    }
                }
            }
        }
    }

    /* ------------------------------------------------------------------------------ */
    /* -----------------------  INITIALIZE DEBUG MENU   ----------------------------- */
    /* ------------------------------------------------------------------------------ */

    lateinit var Characteristic1ValueDisplayed: String
    /**
     * Reading any of these before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var Characteristic2ValueDisplayed: String
    lateinit var Characteristic3ValueDisplayed: String
    lateinit var Characteristic4ValueDisplayed: String
    lateinit var FirmwareVersionDisplayed: String
    lateinit var FirmwareDayDisplayed: String
    lateinit var FirmwareMonthDisplayed: String
    lateinit var FirmwareYearDisplayed: String
    lateinit var AlexaMenusDisplayed: String

    /* ------------------------------------------------------------------------------ */
    /* -----------------------    ASSOCIATE BUTTONS   --------------------------------*/
    /* ------------------------------------------------------------------------------ */

    fun AssociateButtonsToFunctions() {

        // Message sending is suppressed while the screens below run their onCreate, and is
        // re-enabled only after the last one.
        ManagerBluetooth.prevents_message_sending = true
        ManagerDebug.syso("ManagerBluetooth.prevents_message_sending = ${ManagerBluetooth.prevents_message_sending}", object {}.javaClass.enclosingMethod?.name, localClassName)
        InitiateInterfaceClasses()

        DebugMenu.onCreate()

        HomeLoading.onCreate()

        HomeTop.onCreate()
        HomeLight.onCreate()
        // Screens are chosen by a case-sensitive substring match on the connected box name. Names
        // containing "Tild" get the filtration, auxiliary, frost, switch and temperature screens.
        if (ManagerBox.boxConnectedToApp.contains("Tild")) {
            HomeFiltration.onCreate()
        }
        if (ManagerBox.boxConnectedToApp.contains("Tild")) {
            HomeAuxiliary.onCreate()
        }

        SettingsMenu.onCreate()
        SettingsConnection.onCreate()
        if (ManagerBox.boxConnectedToApp.contains("Tild")) {
            SettingsAuxiliary.onCreate()
        }
        if (ManagerBox.boxConnectedToApp.contains("Tild")) {
            SettingsFrost.onCreate()
        }
        SettingsLight.onCreate()
        SettingsName.onCreate()
        if (ManagerBox.boxConnectedToApp.contains("Tild")) {
            SettingsSwitch.onCreate()
        }
        if (ManagerBox.boxConnectedToApp.contains("Tild")) {
            SettingsTemperature.onCreate()
        }
        // Only box names containing "Brio Wil" get the Alexa login, create and connecting screens.
        if (ManagerBox.boxConnectedToApp.contains("Brio Wil")) {
            SettingsAlexaLogin.onCreate()
        }
        if (ManagerBox.boxConnectedToApp.contains("Brio Wil")) {
            SettingsAlexaCreate.onCreate()
        }
        if (ManagerBox.boxConnectedToApp.contains("Brio Wil")) {
            SettingsAlexaConnecting.onCreate()
        }

        DetailLight.onCreate()
        if (ManagerBox.boxConnectedToApp.contains("Tild")) {
            DetailFiltration.onCreate()
        }
        if (ManagerBox.boxConnectedToApp.contains("Tild")) {
            DetailAuxiliary.onCreate()
        }
        DetailAuxiliary.onCreate()

        // Sending resumes only once every screen for this box type has been set up.
        ManagerBluetooth.prevents_message_sending = false
        ManagerDebug.syso("ManagerBluetooth.prevents_message_sending = ${ManagerBluetooth.prevents_message_sending}", object {}.javaClass.enclosingMethod?.name, localClassName)

    }

    /**
     * Prefills the SSID from the current Wi-Fi connection, clears the password, then opens the
     * dialog for sending Wi-Fi credentials.
     */
    fun PopupWifi() {
        val wifiManager: WifiManager =
            applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        ManagerDebug.syso("wifiManager : $wifiManager", object {}.javaClass.enclosingMethod?.name, localClassName)
        // WifiManager may report the SSID wrapped in double quotes. One quote is stripped from
        // each end, so "\"Home\"" becomes "Home", and an unquoted name passes through unchanged.
        ManagerWifiInfo.SSID = wifiManager.connectionInfo.ssid.removePrefix("\"").removeSuffix("\"")
        // Reset so a previously entered password is not carried into the new dialog.
        ManagerWifiInfo.Password = ""

        ManagerDebug.syso("ManagerWifiInfo.SSID : ${ManagerWifiInfo.SSID}", object {}.javaClass.enclosingMethod?.name, localClassName)
        ManagerDebug.syso("ManagerWifiInfo.Password : ${ManagerWifiInfo.Password}", object {}.javaClass.enclosingMethod?.name, localClassName)
        // The tag identifies this dialog within supportFragmentManager.
        SendWifiInfosDialogFragment().show(supportFragmentManager, "missiles")
    }

}
