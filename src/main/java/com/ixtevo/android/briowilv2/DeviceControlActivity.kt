/*
 * Runs the control screen for one connected box, reached over Bluetooth LE through the bound
 * BluetoothLeService or over Wi-Fi through ManagerBleTcp and ManagerTCP. onCreate stores the
 * address from the launching intent, binds the service, hands every view to the screen companions
 * and shows the loading menu; the binding callback then connects to the Bluetooth address. While
 * the activity is resumed, GATT broadcasts and a one-second Wi-Fi poll drive ActualiseUI, which
 * refreshes the screens only when cached copies differ from the shared values. IsDataRecovered
 * ends the loading state once a box field holds data and chooses the first menu only once. State
 * is shared through companions such as ManagerMenu, ManagerBluetooth and ManagerUI.
 */
package com.ixtevo.android.briowilv2

import android.app.Activity
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattService
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.content.res.Configuration
import android.graphics.Color
import android.net.wifi.WifiManager
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.provider.AlarmClock
import android.provider.Settings
import android.util.Log
import android.view.View
import android.view.Window
import android.widget.AdapterView
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.Space
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.ixtevo.android.briowilv2.ManagerCCEI.Companion.ANDROID_ID
import com.ixtevo.android.briowilv2.ManagerDebug.Companion.syso
import com.ixtevo.android.briowilv2.activities.screens.ChartAuxiliary
import com.ixtevo.android.briowilv2.activities.screens.ChartFiltration
import com.ixtevo.android.briowilv2.activities.screens.ChartLight
import com.ixtevo.android.briowilv2.activities.screens.ChartWater
import com.ixtevo.android.briowilv2.activities.screens.DebugMenu
import com.ixtevo.android.briowilv2.activities.screens.DetailAuxiliary
import com.ixtevo.android.briowilv2.activities.screens.DetailFiltration
import com.ixtevo.android.briowilv2.activities.screens.DetailLight
import com.ixtevo.android.briowilv2.activities.screens.DetailORP
import com.ixtevo.android.briowilv2.activities.screens.DetailPH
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
import com.ixtevo.android.briowilv2.adapters.ManagerAppCenter
import com.ixtevo.android.briowilv2.adapters.ManagerAuthentification
import com.ixtevo.android.briowilv2.adapters.ManagerBleTcp
import com.ixtevo.android.briowilv2.adapters.ManagerBleTcp.Companion.MOD_BLUETOOTH
import com.ixtevo.android.briowilv2.adapters.ManagerBleTcp.Companion.MOD_WIFI
import com.ixtevo.android.briowilv2.adapters.ManagerBox
import com.ixtevo.android.briowilv2.adapters.ManagerCheck
import com.ixtevo.android.briowilv2.adapters.ManagerFont
import com.ixtevo.android.briowilv2.adapters.ManagerMenu
import com.ixtevo.android.briowilv2.adapters.ManagerTCP
import com.ixtevo.android.briowilv2.adapters.ManagerUI
import com.ixtevo.android.briowilv2.adapters.ManagerUI.Companion.userIsInteracting
import com.ixtevo.android.briowilv2.adapters.ManagerUpdate
import com.ixtevo.android.briowilv2.adapters.ManagerWebservicesDataProtocol
import com.ixtevo.android.briowilv2.adapters.ManagerWifiInfo
import com.ixtevo.android.briowilv2.fragments.DatePickerFragment
import com.ixtevo.android.briowilv2.fragments.SendWifiInfosDialogFragment
import com.example.library.WaveLoadingView

import java.util.ArrayList

/**
 * Applies to the whole class, which uses deprecated platform calls such as Handler() without a
 * Looper, onBackPressed and WifiManager.connectionInfo. Removing it only brings the warnings back;
 * it changes no behavior.
 */
@Suppress("DEPRECATION")
class DeviceControlActivity : FragmentActivity() {

    /**
     * The two extras keys are var, so any code can reassign them. onCreate reads the intent with
     * whatever values they hold at that moment, and the sender must put its extras under the same
     * keys, or onCreate gets null for them.
     */
    companion object {
        /**
         * Log tag for the android.util.Log calls, taken from the simple class name, so it reads
         * DeviceControlActivity.
         */
        private val TAG = DeviceControlActivity::class.java.simpleName
        var EXTRAS_DEVICE_NAME = "DEVICE_NAME"
        var EXTRAS_DEVICE_ADDRESS = "DEVICE_ADDRESS"

        /**
         * Only these four actions reach mGattUpdateReceiver; every branch in onReceive matches one
         * of them. A new filter is built on every call. Adding an action here changes what the
         * receiver sees on the next onResume.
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

    /**
     * Starts false and is only ever set to true in this class: by the Wi-Fi poll once a TCP write
     * context exists, or by IsDataRecovered once a box field holds data. It decides whether the
     * loading overlay covers the menu, and it stops the Wi-Fi poll from switching menus again.
     */
    private var data_is_recovered: Boolean = false

    /**
     * Kept in step with ManagerBluetooth.mBluetoothLeService through setMBluetoothLeService. It is
     * null until onServiceConnected runs in Bluetooth mode, and null again after
     * onServiceDisconnected; onDestroy nulls only this field. Several receiver branches
     * dereference it with !!, so they rely on a bound service.
     */
    private var mBluetoothLeService: BluetoothLeService? = null
    /**
     * One inner list per discovered service, in the order the service reported them, each holding
     * that service's characteristics in order. FullActualisation reads fixed positions through
     * ManagerBluetooth.CUSTOM_SERVICE_READ and CUSTOM_SERVICE_CHARACTERISTIC, so changing how the
     * list is filled changes which characteristic those positions reach.
     */
    private var mGattCharacteristics = ArrayList<ArrayList<BluetoothGattCharacteristic>>()

    /**
     * Mirrors the last connection broadcast received while the activity was resumed. Broadcasts
     * sent while it is paused never reach the receiver, so this value can lag the real link state.
     */
    private var mConnected = false
    /**
     * Holds the most recent notify-capable characteristic met during ReadAllCharacteristic, so
     * that the next readable characteristic in the walk first turns notification on for it again
     * and then clears it.
     */
    private var mNotifyCharacteristic: BluetoothGattCharacteristic? = null

    /**
     * Becomes true once IsDataRecovered has made its single menu choice; from then on
     * IsDataRecovered skips both the field checks and the menu choice for the rest of the
     * activity's life.
     */
    private var menu_is_showed: Boolean = false

    /**
     * Shared by onResume and onPause so the self-reposting Wi-Fi poll can be cancelled:
     * removeCallbacksAndMessages(null) on it drops every pending tick. It is bound to the main
     * looper, so the poll's view work runs on the UI thread.
     */
    private val wifiPollHandler = Handler(Looper.getMainLooper())

    /**
     * The name "Test device" makes onResume skip receiver registration, the connect call and the
     * first FullActualisation, and makes onPause skip unregistration to match. The name is also
     * shown in the settings header and the loading text.
     */
    private var mDeviceName: String? = null                     //Save the Device's Name (function[onCreate])  ---------------------- */
    private var mDeviceAddress: String? = null                  //Save the Device's Address (function[onCreate])   ------------------ */

    /**
     * Map keys for the name and UUID entries built per service and per characteristic in
     * displayGattServices.
     */
    private val LIST_NAME = "NAME"
    private val LIST_UUID = "UUID"

    /**
     * Records that the binding to BluetoothLeService completed. onCreate's Wi-Fi thread polls it from
     * its own thread, hence @Volatile.
     */
    @Volatile
    private var mServiceConnection_onServiceConnected = false

    /**
     * The binding callback arrives on the main thread some time after onCreate returns. It raises
     * the volatile flag in both modes, which releases the Wi-Fi thread, but stores the service and
     * connects only in Bluetooth mode; in Wi-Fi mode mBluetoothLeService stays null.
     */
    private val mServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(componentName: ComponentName, service: IBinder) {
            // Set before the mode check, so the Wi-Fi thread started in onCreate, which waits for
            // this flag, also proceeds when the service itself is not used.
            mServiceConnection_onServiceConnected = true
            if (ManagerBleTcp.MOD_BLUETOOTH) {
                // The cast needs the binder to be a BluetoothLeService.LocalBinder, which holds
                // when the service runs in this process; a binder of another class throws
                // ClassCastException here.
                setMBluetoothLeService((service as BluetoothLeService.LocalBinder).getService())
                ManagerDebug.syso("mBluetoothLeService = " + (service as BluetoothLeService.LocalBinder).getService() , object {}.javaClass.enclosingMethod?.name , this@DeviceControlActivity.localClassName)
                // When initialize returns false, finish() only asks the system to close the
                // activity. It does not leave this callback, so the connect call below still runs.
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

        // The framework calls this when a bound service's connection is lost unexpectedly, not on
        // unbindService. Both references are cleared, so receiver branches that use !! on the
        // service would throw until a new binding arrives.
        override fun onServiceDisconnected(componentName: ComponentName) {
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
        // Runs on the main thread because the receiver is registered without a handler.
        // ActualiseUI is called before and after the branch, so the screen first catches up on
        // values changed since the last call and then on anything this action changed. Only
        // actions listed in makeGattUpdateIntentFilter arrive here.
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            ManagerDebug.syso("Received action : " + action , object {}.javaClass.enclosingMethod?.name , this@DeviceControlActivity.localClassName)
            ActualiseUI()
            ManagerDebug.syso("ActualiseUI()" , object {}.javaClass.enclosingMethod?.name , this@DeviceControlActivity.localClassName)
            if (BluetoothLeService.ACTION_GATT_CONNECTED == action) {
                ManagerDebug.syso("BluetoothLeService.ACTION_GATT_CONNECTED == action" , object {}.javaClass.enclosingMethod?.name , this@DeviceControlActivity.localClassName)
                mConnected = true
                ManagerDebug.syso("mConnected = " + mConnected , object {}.javaClass.enclosingMethod?.name , this@DeviceControlActivity.localClassName)
                // Asks the framework to rebuild the options menu on its next display; no screen is
                // switched here, and reading waits for the services-discovered broadcast.
                invalidateOptionsMenu()
                ManagerDebug.syso("updateConnectionState(R.string.connected)" , object {}.javaClass.enclosingMethod?.name , this@DeviceControlActivity.localClassName)
            } else if (BluetoothLeService.ACTION_GATT_DISCONNECTED == action) {
                ManagerDebug.syso("BluetoothLeService.ACTION_GATT_DISCONNECTED == action" , object {}.javaClass.enclosingMethod?.name , this@DeviceControlActivity.localClassName)
                mConnected = false
                // Closes the service's link before choosing between abort and retry; the retry
                // path calls connect again through onResume.
                mBluetoothLeService!!.close()
                invalidateOptionsMenu()
                // -2 and -1 count as no menu chosen yet, and -2 is the loading menu shown from
                // onCreate. Any other value means a real menu was reached, so the loss ends in
                // HardReset with the connection-lost text. Example: lastChosenMenu 3 aborts, while
                // -2 retries.
                if (ManagerMenu.lastChosenMenu != -2 && ManagerMenu.lastChosenMenu != -1) {
                    // A menu was chosen -> abort
                    ManagerDebug.syso("Connection lost -> ABORT !" , object {}.javaClass.enclosingMethod?.name , this@DeviceControlActivity.localClassName)
                    ManagerUI.HardReset(ManagerUI.thisDeviceControlActivity as Context, ManagerUI.texts.getText(R.string.Reset_Connection_Lost) as String)
                } else {
                    // No menu chosen yet -> retry
                    ManagerDebug.syso("Try again with onResume()" , object {}.javaClass.enclosingMethod?.name , this@DeviceControlActivity.localClassName)
                    // Calls the lifecycle method directly, so its whole body runs again: receiver
                    // registration, a connect attempt when the service is bound,
                    // FullActualisation, the delayed CheckAll and another retry thread.
                    onResume()
                }
            } else if (BluetoothLeService.ACTION_GATT_SERVICES_DISCOVERED == action) {
                ManagerDebug.syso("BluetoothLeService.ACTION_GATT_SERVICES_DISCOVERED == action" , object {}.javaClass.enclosingMethod?.name , this@DeviceControlActivity.localClassName)
                // Rebuilds the characteristic list from the services the service now reports, then
                // reads them. The order matters because ReadAllCharacteristic walks the list that
                // displayGattServices has just replaced.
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
                // Nothing here stores the EXTRA_DATA text; displayData only logs it, and the
                // second getStringExtra call reads it again for the log.
                displayData(intent.getStringExtra(BluetoothLeService.EXTRA_DATA))
                ManagerDebug.syso(("displayData(" + intent.getStringExtra(BluetoothLeService.EXTRA_DATA)) + ")" , object {}.javaClass.enclosingMethod?.name , this@DeviceControlActivity.localClassName)
            }
            ActualiseUI()
            ManagerDebug.syso("ActualiseUI()" , object {}.javaClass.enclosingMethod?.name , this@DeviceControlActivity.localClassName)
        }
    }

    /**
     * Copies of the four characteristic values as last pushed to the screens. ActualiseUI compares
     * them with ManagerCCEI's values and runs a refresh pass only when one differs; they start as
     * null.
     */
    private var Characteristic1ValueDisplayed: String? = null
    private var Characteristic2ValueDisplayed: String? = null
    private var Characteristic3ValueDisplayed: String? = null
    private var Characteristic4ValueDisplayed: String? = null

    /**
     * Same role for the firmware version and date held by ManagerUpdate: any difference triggers a
     * full refresh pass in ActualiseUI.
     */
    private var FirmwareVersionDisplayed: String? = null
    private var FirmwareDayDisplayed: String? = null
    private var FirmwareMonthDisplayed: String? = null
    private var FirmwareYearDisplayed: String? = null

    /**
     * Last Alexa status pushed to the screens, compared with ManagerAuthentification.alexa_status
     * on each ActualiseUI call.
     */
    private var AlexaMenusDisplayed: String? = null

    /**
     * Writes the service to ManagerBluetooth first and then to this activity, so both hold the
     * same instance, or both null, for code elsewhere that reaches the service through
     * ManagerBluetooth.
     */
    private fun setMBluetoothLeService(mBluetoothLeService: BluetoothLeService?) {
        ManagerBluetooth.mBluetoothLeService = mBluetoothLeService
        ManagerDebug.syso("ManagerBluetooth.mBluetoothLeService = " + mBluetoothLeService , object {}.javaClass.enclosingMethod?.name , this@DeviceControlActivity.localClassName)
        this.mBluetoothLeService = mBluetoothLeService
    }

    /**
     * Hands the same list object to ManagerBluetooth and to this activity. displayGattServices
     * then adds to it in place, so ManagerBluetooth sees each service's characteristics as they
     * are added without another call.
     */
    private fun setMGattCharacteristics(mGattCharacteristics: ArrayList<ArrayList<BluetoothGattCharacteristic>>) {
        ManagerBluetooth.mGattCharacteristics = mGattCharacteristics
        ManagerDebug.syso("ManagerBluetooth.mGattCharacteristics = " + mGattCharacteristics , object {}.javaClass.enclosingMethod?.name , this@DeviceControlActivity.localClassName)
        this.mGattCharacteristics = mGattCharacteristics
    }

    //Fonctions Activity ------------------------------------------------------------------------- */

    private fun clearUI() {
        // Opens the Devices list and shows a long error toast; nothing here finishes this
        // activity, so it stays on the back stack.
        ManagerDebug.syso("Clear UI", object {}.javaClass.enclosingMethod?.name, this.localClassName)
        startActivity(Intent(this, Devices::class.java))
        Toast.makeText(this, "Error : Please try again", Toast.LENGTH_LONG).show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {                                                    //Main function ---------------------------- */
        // Init --------------------------------------------------------------------------------- */
        super.onCreate(savedInstanceState)
        ManagerDebug.syso("super.onCreate(savedInstanceState)", object {}.javaClass.enclosingMethod?.name, this.localClassName)
        // The platform requires window features to be requested before setContentView, so this
        // call must stay ahead of the layout inflation below.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Every menu of this screen lives in this one layout; all view lookups in this class
        // search the hierarchy it inflates.
        setContentView(R.layout.gatt_services_characteristics)
        ManagerDebug.syso("setContentView(R.layout.gatt_services_characteristics)", object {}.javaClass.enclosingMethod?.name, this.localClassName)
        val intent = intent
        ManagerDebug.syso("intent = $intent", object {}.javaClass.enclosingMethod?.name, this.localClassName)
        // getStringExtra returns null when the extra is absent. The name is only displayed, but
        // the address is dereferenced with !! just below, so the launching intent must carry
        // EXTRAS_DEVICE_ADDRESS or onCreate throws NullPointerException.
        mDeviceName = intent.getStringExtra(EXTRAS_DEVICE_NAME)
        ManagerDebug.syso("mDeviceName = $mDeviceName", object {}.javaClass.enclosingMethod?.name, this.localClassName)
        mDeviceAddress = intent.getStringExtra(EXTRAS_DEVICE_ADDRESS)
        ManagerDebug.syso("mDeviceAddress = $mDeviceAddress", object {}.javaClass.enclosingMethod?.name, this.localClassName)
        // The address text picks the transport slot: text containing a dot is stored as the Wi-Fi
        // address, text containing a colon as the Bluetooth address, and the dot test wins when
        // both appear. Example: a colon-separated hardware address sets mDeviceAddressBluetooth
        // and leaves mDeviceAddressWifi as it was; text with neither leaves both unchanged.
        if(mDeviceAddress!!.contains(".")){
            ManagerBleTcp.mDeviceAddressWifi = mDeviceAddress as String
        }else if(mDeviceAddress!!.contains(":")){
            ManagerBleTcp.mDeviceAddressBluetooth = mDeviceAddress as String
        }
        // Bound in both modes, since the Wi-Fi thread below waits for the binding flag.
        // BIND_AUTO_CREATE creates the service if needed; the callback comes after onCreate
        // returns, so mBluetoothLeService is still null for the rest of this method and for the
        // first onResume.
        bindService(Intent(this, BluetoothLeService::class.java), //Link to BluetoothLeService ---- */
            mServiceConnection, BIND_AUTO_CREATE)

        // A missing name extra leaves this text empty, since TextView shows null as empty text.
        findViewById<TextView>(R.id.settings_device_name).text = mDeviceName
        findViewById<TextView>(R.id.settings_app_version).text = "App v${ManagerUpdate.appVersion}"

        ManagerOpenWeather.GetEverything(this)

        // Runs before any ActualiseUI can happen: it assigns every screen view and runs each
        // screen's onCreate, and ActualiseUI and IsDataRecovered depend on those views being set.
        AssociateButtonsToFunctions()
        findViewById<WaveLoadingView>(R.id.wl).setShape(WaveLoadingView.Shape.NONE)

        // Picks the wave color from the night-mode bits; with an undefined night mode neither
        // branch matches and the view keeps its own color.
        when (this.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
            Configuration.UI_MODE_NIGHT_YES -> findViewById<WaveLoadingView>(R.id.wl).setWaveColor(Color.rgb(30,94,123))
            Configuration.UI_MODE_NIGHT_NO -> findViewById<WaveLoadingView>(R.id.wl).setWaveColor(Color.rgb(156,225,255))
        }

        findViewById<WaveLoadingView>(R.id.wl).setWaveVelocity(0.05f)
        findViewById<WaveLoadingView>(R.id.wl).setProcess(75)
        findViewById<WaveLoadingView>(R.id.wl).setWaveAmplitude(0.1f)
        // Color int 0 is fully transparent ARGB, so no background is drawn behind the wave.
        findViewById<WaveLoadingView>(R.id.wl).setWaveBackgroundColor(0)
        findViewById<WaveLoadingView>(R.id.wl).setText("")

        ApplyFont()
        ManagerDebug.syso("FullActualisation()", object {}.javaClass.enclosingMethod?.name, this.localClassName)
        // In Bluetooth mode this schedules a read pass 1.5 s later, which reads nothing if fewer
        // than four services are recorded by then; in every mode it clears need_full_actualisation
        // after 6 s.
        FullActualisation()

        // ManagerMenu receives the top scroll view and each menu container of this layout. These
        // are the same view objects some screen companions get in InitiateInterfaceClasses, for
        // example menu_light and menu_settings.
        ManagerMenu.whole_screen = findViewById<ScrollView>(R.id.whole_screen)

        ManagerMenu.menu_bonding = findViewById<LinearLayout>(R.id.menu_bonding)
        ManagerMenu.menu_loading = findViewById<LinearLayout>(R.id.menu_loading)

        ManagerMenu.menu_debug = findViewById<LinearLayout>(R.id.menu_debug)
        ManagerMenu.menu_home = findViewById<LinearLayout>(R.id.menu_home)
        ManagerMenu.menu_auxiliary = findViewById<LinearLayout>(R.id.menu_auxiliary)
        ManagerMenu.menu_auxiliary_edit_name = findViewById<LinearLayout>(R.id.menu_auxiliary_edit_name)
        ManagerMenu.menu_filtration = findViewById<LinearLayout>(R.id.menu_filtration)
        ManagerMenu.menu_light = findViewById<LinearLayout>(R.id.menu_light)
        ManagerMenu.menu_ph = findViewById<LinearLayout>(R.id.menu_ph)
        ManagerMenu.menu_orp = findViewById<LinearLayout>(R.id.menu_orp)

        ManagerMenu.menu_settings = findViewById<LinearLayout>(R.id.menu_settings)
        ManagerMenu.menu_settings_connection = findViewById<LinearLayout>(R.id.menu_settings_connection)
        ManagerMenu.menu_settings_lights = findViewById<LinearLayout>(R.id.menu_settings_lights)
        ManagerMenu.menu_settings_HG = findViewById<LinearLayout>(R.id.menu_settings_HG)
        ManagerMenu.menu_settings_auxiliary = findViewById<LinearLayout>(R.id.menu_settings_auxiliary)
        ManagerMenu.menu_settings_temperature = findViewById<LinearLayout>(R.id.menu_settings_temperature)
        ManagerMenu.menu_settings_switch = findViewById<LinearLayout>(R.id.menu_settings_switch)
        ManagerMenu.menu_chart_water_temp = findViewById<LinearLayout>(R.id.menu_chart_water_temp)
        ManagerMenu.menu_chart_light = findViewById<LinearLayout>(R.id.menu_chart_light)
        ManagerMenu.menu_chart_filtration = findViewById<LinearLayout>(R.id.menu_chart_filtration)
        ManagerMenu.menu_chart_auxiliary = findViewById<LinearLayout>(R.id.menu_chart_auxiliary)
        ManagerMenu.menu_settings_edit_name = findViewById<LinearLayout>(R.id.menu_settings_edit_name)

        ManagerMenu.menu_settings_alexa_connecting = findViewById<LinearLayout>(R.id.menu_settings_alexa_connecting)
        ManagerMenu.menu_settings_alexa_create = findViewById<LinearLayout>(R.id.menu_settings_alexa_create)
        ManagerMenu.menu_settings_alexa_login = findViewById<LinearLayout>(R.id.menu_settings_alexa_login)
        ManagerMenu.wl = findViewById<WaveLoadingView>(R.id.wl)

        ManagerDebug.syso("Force Display Menu : ManagerMenu.DisplayMenu(-2)", object {}.javaClass.enclosingMethod?.name, ManagerCCEI.localClassName)
        // This must stay after every ManagerMenu assignment above, so that all menu views are
        // registered before the first menu is shown.
        ManagerMenu.DisplayMenu(-2)

        // The counter is a local captured by the click listener, so it lives as long as the
        // listener and counts only taps on the loading text. On the eleventh tap, and on every tap
        // after it, the listener shows menu 0 and applies the V2 layout, whatever data has
        // arrived.
        var numberTapOnScreenLoadingText = 0;
        val loading_text_tv = findViewById<TextView>(R.id.loading_text) as TextView
        val td: String? = mDeviceName
        // The resource text's "%@" placeholder receives the device name; a null name becomes the
        // text "null" through toString.
        loading_text_tv.setText(resources.getString(R.string.Connection_To_Format).replace("%@", td.toString()))
        // More than 10 taps on the loading text skips the loading screen
        findViewById<TextView>(R.id.loading_text).setOnClickListener{
            numberTapOnScreenLoadingText++;
            if(numberTapOnScreenLoadingText > 10){
                ManagerMenu.DisplayMenu(0)
                InterfaceBrioWilV2()
            }
        }

        if(ManagerBleTcp.MOD_WIFI){
            // The TCP link to the box (port 30302) runs on its own thread for the whole session.
            Thread(DeviceControlActivityOnCreateThread1(this)).start()
            // Waits in 50 ms steps until the binding has been reported. That callback cannot run
            // before onCreate returns, so ManagerUI.thisDeviceControlActivity is already set when
            // this thread uses it.
            var thread = Thread(Runnable {
                while(mServiceConnection_onServiceConnected == false){
                    Thread.sleep(50)
                }

                var ok = false;
                // Loops while the activity lives and ManagerBleTcp.mData holds a reply: each round
                // sends "X" through SendFloat and sleeps one second. The first time mData is null,
                // the text "null", "Sending..." or "-->", the loop ends after posting one block to
                // the UI thread. Example: mData null at the first check ends the loop at once.
                while (ok == false && !isDestroyed) {
                    // The comparison with "null" tests for those four characters, a separate case
                    // from a real null reference, which the last test covers.
                    if (ManagerBleTcp.mData != "Sending..." && ManagerBleTcp.mData != "-->" && ManagerBleTcp.mData != "null" && ManagerBleTcp.mData != null) {
                        var CommandToSend = "X"
                        ManagerBleTcp.SendFloat(CommandToSend)
                        Thread.sleep(1000)
                    } else {
                        ok = true;
                        ManagerDebug.syso("", "Display an error if the connection to the device fails", this.localClassName)
                        Thread.sleep(1000)
                        ManagerDebug.syso("ManagerUI.getDeviceControlActivity().runOnUiThread", object {}.javaClass.enclosingMethod?.name, this.localClassName)
                        ManagerUI.thisDeviceControlActivity.runOnUiThread(
                            Runnable {
                                fun run() {
                                    ManagerDebug.syso("this -> ManagerUI.getDeviceControlActivity().runOnUiThread(this)", object {}.javaClass.enclosingMethod?.name, getLocalClassName())
                                    clearUI()
                                }
                            }
                        )
                    }
                }
            })
            thread.start()
        }

        // Other classes reach this activity and its resources through ManagerUI. HardReset calls
        // in this class pass strings from ManagerUI.texts, so texts must be set before the first
        // HardReset, which comes at the earliest from the receiver or CheckAll after onCreate.
        ManagerUI.thisDeviceControlActivity = this
        ManagerUI.texts = resources
        ManagerAppCenter.init(application)

        ManagerDebug.syso("ManagerAuthentification.CheckTheCurrentAuthSession()", object {}.javaClass.enclosingMethod?.name, this.localClassName)
        ManagerAuthentification.CheckTheCurrentAuthSession()
        // The status bar follows the same night-mode bits that chose the wave color above.
        ManagerUI.StatusBarColorManager(this.window, this, this.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)

    }                                                                                                       //Main function ---------------------------- */

    /**
     * Back navigation is a fixed map from ManagerMenu.lastChosenMenu to a parent menu, split by
     * whether the box name contains "Brio Wil". super.onBackPressed is never called, so Back never
     * closes the activity through the platform; leaving happens only from the loading menu -2
     * through CleanDisconnect. Unknown values are only logged.
     */
    override fun onBackPressed() {
        when (ManagerBox.boxConnectedToApp.contains("Brio Wil")) {
            true -> {
                // For a Brio Wil box: -1 to 6, 11 and 16 go to menu 3; 7 to 10, 15, 17 and 18 go
                // to menu 6; 12 goes to 2; 13 and 14 go to 1. Example: from menu 9, Back shows
                // menu 6.
                when (ManagerMenu.lastChosenMenu) {
                    -2 -> {
                        // The default empty GoTo makes CleanDisconnect return to the device list
                        // that matches the current transport.
                        this.CleanDisconnect()
                    }
                    -1 -> {
                        // Menu 3 is where IsDataRecovered sends a Brio Wil box first, and Back
                        // from the low-numbered menus returns there.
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
                // For other boxes the map differs only in that -1 to 6 and 11 go to menu 0, the
                // menu IsDataRecovered shows first for them. Example: from menu 4, Back shows menu
                // 0 here but menu 3 for a Brio Wil box.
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
                        // 16 leads to menu 3 for every box, also here where the other low-numbered
                        // menus lead to 0.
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

    // Public, so that DeviceControlActivityOnResumeThread1 can run it again for a retry.
    public override
    /**
     * Every run registers the receiver, may retry connect, restarts the Wi-Fi poll, schedules
     * CheckAll and starts another retry thread, so a caller outside the lifecycle repeats all of
     * these at once.
     */
    fun onResume() {
        super.onResume()

        // Only receiver registration, the connect attempt and the first FullActualisation depend
        // on the name; the Wi-Fi poll, CheckAll, ANDROID_ID and retry thread run for the test
        // device as well.
        if (mDeviceName != "Test device") {
            ManagerDebug.syso(
                "super.onResume()",
                object : Any() {}.javaClass.enclosingMethod?.name,
                this.localClassName
            )
            // Registered here and unregistered in onPause, so GATT broadcasts reach this activity
            // only while it is resumed.
            registerReceiver(
                mGattUpdateReceiver,
                makeGattUpdateIntentFilter()
            )
            ManagerDebug.syso(
                "registerReceiver(mGattUpdateReceiver, makeGattUpdateIntentFilter())",
                object : Any() {}.javaClass.enclosingMethod?.name,
                this.localClassName
            )

            // Null on the first onResume after onCreate, because the binding callback has not
            // arrived yet; that first connect happens in onServiceConnected instead.
            if (mBluetoothLeService != null) {
                ManagerDebug.syso(
                    "mBluetoothLeService != null",
                    object : Any() {}.javaClass.enclosingMethod?.name,
                    this.localClassName
                )
                // Reconnects to the Bluetooth address kept in ManagerBleTcp, not to
                // mDeviceAddress, so it uses whatever address onCreate or other code last stored
                // there.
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
                // With no service bound this branch only logs; no connect is retried from here.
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
            // In Bluetooth mode this schedules a read pass 1.5 s later; in Wi-Fi mode it only arms
            // the 6 s reset of need_full_actualisation.
            FullActualisation()
        }

        val handler = wifiPollHandler

        // In Bluetooth mode the poll handler is cleared and FullActualisation runs again; for any
        // device other than the test device this is the second call in the same onResume, so two
        // delayed read passes are scheduled 1.5 s out.
        if (ManagerBleTcp.MOD_BLUETOOTH) {
            handler.removeCallbacksAndMessages(null)
            FullActualisation()
        }

        //region ____ WiFi CALL PERIODICALLY___

        if (ManagerBleTcp.MOD_WIFI) {

            ManagerDebug.syso("handler DEBUG TESTING 1", object : Any() {}.javaClass.enclosingMethod?.name , this.localClassName)

            // Cleared before posting so that repeated onResume calls, including direct ones, leave
            // a single poll chain instead of stacking one chain per call.
            handler.removeCallbacksAndMessages(null)

            // The first tick runs at once, with delay 0, and each later one a second after the
            // previous. A tick switches menus only while data_is_recovered is false and
            // ManagerTCP.channelHandlerContextWrite is set; every tick calls ActualiseUI.
            handler.postDelayed(object : Runnable {
                override fun run() {

                    if (!data_is_recovered) {

                        // A non-null write context is taken here as the sign that the TCP link can
                        // send; until it exists, each tick skips the menu switch and only
                        // refreshes.
                        if (ManagerTCP.channelHandlerContextWrite != null) {

                            if (ManagerBox.boxConnectedToApp.contains("Brio Wil")) {

                                // Brio Wil boxes open on ManagerMenu.MENU_LIGHT and others on menu
                                // 0, once per activity, because data_is_recovered is set right
                                // after.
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
                            // Setting the flag ends menu switching for later ticks and lets
                            // IsDataRecovered reveal the menu on its next run, though its field
                            // checks can still hold the first menu choice back.
                            data_is_recovered = true

                            ManagerDebug.syso("handler DEBUG TESTING 4" , object : Any() {}.javaClass.enclosingMethod?.name , this@DeviceControlActivity.localClassName)
                        }

                    }

                    // Called every second even when no data changed; the call then costs only the
                    // comparisons and ApplyInterface, which ActualiseUI runs on every call.
                    ActualiseUI()

                    // Keeps polling every second as long as the app is not in Bluetooth mode
                    if (!ManagerBleTcp.MOD_BLUETOOTH) {
                        // The runnable reposts itself, so the chain ends on the tick that finds
                        // MOD_BLUETOOTH true or when onPause clears the handler.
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
            // CheckAll runs one second after each onResume; this handler is not cleared in
            // onPause, so the check can run after the activity has been paused.
            override fun run() {
                CheckAll()
            }
        }, 1000)
        //endregion

        //region ______ SETUP ANDROID ID _____

        ManagerCCEI.ANDROID_ID = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)

        // The ANDROID_ID read just above is refreshed on every onResume and is the value
        // IsDataRecovered later sends through SendBond.
        ManagerDebug.syso("ManagerCCEI.ANDROID_ID = " + ManagerCCEI.ANDROID_ID , object : Any() {}.javaClass.enclosingMethod?.name , this.localClassName)

        // Checks two seconds later whether the connection left the loading menu, and retries onResume
        // if not.
        val thread = Thread(
            DeviceControlActivityOnResumeThread1(this))
        // One new checker thread per onResume, so each direct call of onResume starts another one.
        thread.start()

        //endregion
    }

    /** Method : [CheckAll] check if bluetooth/wifi/airplane/gps is alright, if not it resets the connection with an error for the user.   */
    fun CheckAll() {

        // Each problem found calls HardReset with its own text, in the order Bluetooth or Wi-Fi,
        // then airplane, then GPS, so several problems at once call HardReset several times. When
        // neither mode flag is set nothing is reset, though the airplane and GPS checks still run.
        val activity: Context = this
        var check: Boolean
        // Computed once before the mode checks and shared by both blocks, so each check runs once
        // per call even when both mode flags are set.
        val problemeWithAirplane = ManagerCheck.IsThereAProblemWithTheAirplane(activity)
        val problemeWithGPS = ManagerCheck.IsThereAProblemWithTheGPS(activity)

        if (ManagerBleTcp.MOD_BLUETOOTH) {
            // A true result means ManagerCheck reported a problem; the name reads as a question
            // whose yes answer triggers the reset.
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

    //*************************************************************************************************************
    //******************************************** ANDROID LIFECYCLE METHODS ***********************************
    //**********************************************************************************************************

    // After a short delay, reads the characteristics matching the connected box model
    private fun FullActualisation() {
        // Only Bluetooth mode schedules reads; the 6 s reset of need_full_actualisation below runs
        // in every mode.
        if (ManagerBleTcp.MOD_BLUETOOTH) {
            Handler(Looper.getMainLooper()).postDelayed({
                // The reads need at least four services recorded; with fewer, for example before
                // discovery, nothing is read and need_full_actualisation waits for the 6 s reset.
                // The two-level indexing also needs the chosen service to hold enough
                // characteristics, or it throws IndexOutOfBoundsException.
                val size = mGattCharacteristics!!.size
                if (size >= 4) {
                    val boxConnectedToApp = ManagerBox.boxConnectedToApp
                    // The model string is compared exactly. BOX_BRIO_WIL_1_FIRMWARE_1 and _1_5
                    // read position 0 of CUSTOM_SERVICE_READ; both FIRMWARE_2 models read
                    // positions 0 to 3 of CUSTOM_SERVICE_CHARACTERISTIC; the plain "Brio Wil" name
                    // reads position 0 only. Any other name reads nothing.
                    if (boxConnectedToApp == ManagerBox.BOX_BRIO_WIL_1_FIRMWARE_1) {
                        mBluetoothLeService?.readCharacteristic(mGattCharacteristics!![ManagerBluetooth.CUSTOM_SERVICE_READ][0])
                    } else if (boxConnectedToApp == ManagerBox.BOX_BRIO_WIL_1_FIRMWARE_1_5) {
                        mBluetoothLeService?.readCharacteristic(mGattCharacteristics!![ManagerBluetooth.CUSTOM_SERVICE_READ][0])
                    } else if (boxConnectedToApp == ManagerBox.BOX_BRIO_WIL_1_FIRMWARE_2) {
                        mBluetoothLeService?.readCharacteristic(mGattCharacteristics!![ManagerBluetooth.CUSTOM_SERVICE_CHARACTERISTIC][0])
                        mBluetoothLeService?.readCharacteristic(mGattCharacteristics!![ManagerBluetooth.CUSTOM_SERVICE_CHARACTERISTIC][1])
                        mBluetoothLeService?.readCharacteristic(mGattCharacteristics!![ManagerBluetooth.CUSTOM_SERVICE_CHARACTERISTIC][2])
                        mBluetoothLeService?.readCharacteristic(mGattCharacteristics!![ManagerBluetooth.CUSTOM_SERVICE_CHARACTERISTIC][3])
                    } else if (boxConnectedToApp == ManagerBox.BOX_BRIO_WIL_2_FIRMWARE_2) {
                        mBluetoothLeService?.readCharacteristic(mGattCharacteristics!![ManagerBluetooth.CUSTOM_SERVICE_CHARACTERISTIC][0])
                        mBluetoothLeService?.readCharacteristic(mGattCharacteristics!![ManagerBluetooth.CUSTOM_SERVICE_CHARACTERISTIC][1])
                        mBluetoothLeService?.readCharacteristic(mGattCharacteristics!![ManagerBluetooth.CUSTOM_SERVICE_CHARACTERISTIC][2])
                        mBluetoothLeService?.readCharacteristic(mGattCharacteristics!![ManagerBluetooth.CUSTOM_SERVICE_CHARACTERISTIC][3])
                    } else if (boxConnectedToApp == "Brio Wil") {
                        mBluetoothLeService?.readCharacteristic(mGattCharacteristics!![ManagerBluetooth.CUSTOM_SERVICE_CHARACTERISTIC][0])
                    }
                    // Cleared once the reads are queued, which stops ActualiseUI from calling
                    // FullActualisation again on its next changed pass.
                    ManagerBluetooth.need_full_actualisation = false
                }
            }, 1500L)

        }
        ///////////////////////////////////////////////////////////////////////////////////////////
        Handler().postDelayed({
            // Cleared six seconds after each call whatever happened above, so a request for a full
            // refresh lapses even when no read ran. Handler() binds to the calling thread's
            // looper, so the caller must be on a thread that has one, such as the main thread.
            ManagerBluetooth.need_full_actualisation = false
        }, 6000)
    }

    /**
     * GoTo picks where to go after the link is dropped: "" returns to the device list of the
     * current mode, "bluetooth" or "wifi" to that list, "hard" to HardReset. Any other text only
     * closes the link. Any exception falls through to HardReset with the connection-lost text. The
     * activity is not finished here.
     */
    fun CleanDisconnect(GoTo: String = "") {

        try {
            if (mBluetoothLeService != null) {
                // close runs before disconnect, and both only when the service is bound; in Wi-Fi
                // mode the service field stays null, so nothing is closed here.
                mBluetoothLeService!!.close()
                mBluetoothLeService!!.disconnect()
            }
            if (GoTo == "") {
                // With both mode flags false, the empty GoTo starts no activity.
                if (ManagerBleTcp.MOD_BLUETOOTH) {
                    val intent = Intent(this, Devices::class.java)
                    // An empty text is put under the AlarmClock.EXTRA_MESSAGE key, used here only
                    // as a key name on the intent.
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
                // HardReset without a text, unlike the exception path below, which passes the
                // connection-lost message.
                ManagerUI.HardReset(this)
            }
        } catch (e: Exception) {
            // Any exception from close, disconnect or starting the next activity lands here.
            ManagerDebug.syso(
                "Exception = $e",
                object {}.javaClass.enclosingMethod?.name,
                localClassName
            )
            ManagerUI.HardReset(this, ManagerUI.texts.getText(R.string.Reset_Connection_Lost) as String)
        }

    }

    override fun onPause() {
        super.onPause()
        // Stops the Wi-Fi poll chain, which onResume starts again. The delayed CheckAll and the
        // retry thread are not cancelled here.
        wifiPollHandler.removeCallbacksAndMessages(null)
        // unregisterReceiver throws IllegalArgumentException when the receiver is not registered,
        // so it is skipped for the device that onResume does not register.
        if (mDeviceName != "Test device") {
            unregisterReceiver(mGattUpdateReceiver)
        }
        // Logged even for the test device, where nothing was unregistered.
        ManagerDebug.syso(
            "unregisterReceiver(mGattUpdateReceiver)",
            object {}.javaClass.enclosingMethod?.name,
            localClassName
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // The connection was bound in onCreate, so it is released here.
        unbindService(mServiceConnection)
        ManagerDebug.syso(
            "unbindService(mServiceConnection)",
            object {}.javaClass.enclosingMethod?.name,
            localClassName
        )
        // Only this activity's field is cleared; ManagerBluetooth keeps its own reference until
        // the next setMBluetoothLeService call.
        mBluetoothLeService = null
        ManagerDebug.syso("mBluetoothLeService = null", object {}.javaClass.enclosingMethod?.name, localClassName)
    }

    /**
     * Only logs the text; a null value, as getStringExtra gives when the extra is missing, is
     * ignored.
     */
    private fun displayData(data: String?) {
        if (data != null) {
            ManagerDebug.syso("data = $data", object {}.javaClass.enclosingMethod?.name, localClassName)

        }
    }

    private fun displayGattServices(gattServices: List<BluetoothGattService>?) {
        // A null list leaves the previous characteristic list untouched, since the return comes
        // before the replacement below.
        if (gattServices == null) return
        var uuid: String?
        val gattServiceData = ArrayList<HashMap<String, String>>()
        val gattCharacteristicData = ArrayList<ArrayList<HashMap<String, String>>>()
        // Replaced rather than cleared, so positions never mix results from two discoveries. The
        // new list is handed to ManagerBluetooth too, which writes through it.
        setMGattCharacteristics(ArrayList())

        // Loops through available GATT Services.
        ManagerDebug.syso(
            "ManagerBluetooth.mGattCharacteristics = " + mGattCharacteristics.toString(),
            object {}.javaClass.enclosingMethod?.name,
            localClassName
        )
        // For each service, its characteristics are gathered into charas in reported order and
        // appended as one element, so position n of mGattCharacteristics is the n-th reported
        // service. Name and UUID maps are filled alongside through SampleGattAttributes.lookup,
        // called with "" as the second argument.
        for (gattService in gattServices) {
            val currentServiceData = HashMap<String, String>()
            uuid = gattService.uuid.toString()
            // println writes to standard output, which Android routes to the device log.
            println(uuid)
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
            // Because the left side is an expression with !!, += cannot reassign the property and
            // resolves to adding charas as one element of the existing list, the same object
            // ManagerBluetooth holds.
            mGattCharacteristics!! += charas
            gattCharacteristicData += gattCharacteristicGroupData
        }
    }

    /* ------------------------------------------------------------------------------ */
    /* --------------    READ ALL CHARACTERISTIC FUNCTIONS    ----------------------- */
    /* ------------------------------------------------------------------------------ */

    /**
     * This method enables reading all the characteristic, and also validates the notification function
     */
    private fun ReadAllCharacteristic() {
        // Walks services and characteristics in list order. A readable one first re-enables
        // notification on any stored notify characteristic and clears it, then is read; a
        // notify-capable one is stored, has notification enabled and is read. Example: A readable
        // and notifying, then B readable: A is read, stored, notified and read again; at B, A's
        // notification is enabled again, the store cleared, and B read.
        if (mGattCharacteristics != null) {
            ManagerDebug.syso("mGattCharacteristics : $mGattCharacteristics", object {}.javaClass.enclosingMethod?.name, localClassName)
            for (gattService in mGattCharacteristics) {
                ManagerDebug.syso("We enter a service : $gattService", object {}.javaClass.enclosingMethod?.name, localClassName)
                for (characteristic in gattService) {
                    ManagerDebug.syso("We enter a characteristic : ${characteristic.uuid}", object {}.javaClass.enclosingMethod?.name, localClassName)
                    val charaProp = characteristic.properties
                    ManagerDebug.syso("charaProp = $charaProp", object {}.javaClass.enclosingMethod?.name, localClassName)
                    // Infix and binds tighter than >, so this tests (charaProp and PROPERTY_READ)
                    // > 0, the read bit of the property mask.
                    if (charaProp and BluetoothGattCharacteristic.PROPERTY_READ > 0) {
                        // Re-enable notification on the characteristic stored in the previous pass
                        // before reading this one.
                        if (mNotifyCharacteristic != null) {
                            // The !! on the service assumes the binding still stands; this walk
                            // runs from the services-discovered broadcast, which comes after the
                            // service was bound.
                            mBluetoothLeService!!.setCharacteristicNotification(
                                mNotifyCharacteristic!!,
                                true
                            )
                            ManagerDebug.syso("setCharacteristicNotification(${characteristic.uuid})", object {}.javaClass.enclosingMethod?.name, localClassName)
                            mNotifyCharacteristic = null
                        }
                        mBluetoothLeService!!.readCharacteristic(characteristic)
                        ManagerDebug.syso("readCharacteristic(${characteristic.uuid})", object {}.javaClass.enclosingMethod?.name, localClassName)
                    }
                    // A characteristic with both bits passes both tests and is read twice in one
                    // pass.
                    if (charaProp and BluetoothGattCharacteristic.PROPERTY_NOTIFY > 0) {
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
    /* -----------------------    ASSOCIATE BUTTONS   --------------------------------*/
    /* ------------------------------------------------------------------------------ */

    fun AssociateButtonsToFunctions() {

        // Raised for the whole setup and lowered at the end; if any call in between throws, the
        // flag stays raised. The screens' onCreate calls below run while it is raised.
        ManagerBluetooth.prevents_message_sending = true
        ManagerDebug.syso("ManagerBluetooth.prevents_message_sending = ${ManagerBluetooth.prevents_message_sending}", object {}.javaClass.enclosingMethod?.name, localClassName)
        // Runs first, so every screen object already holds its views when its onCreate below runs.
        InitiateInterfaceClasses()

        DebugMenu.onCreate()

        HomeLoading.onCreate()

        HomeTop.onCreate()
        // The chart screens receive their arrow and buttons as arguments rather than through
        // InitiateInterfaceClasses.
        ChartWater.onCreate(findViewById(R.id.arrow_chart_water_temp), findViewById(R.id.chart_water_temp_test), findViewById(R.id.chart_water_temp_test_ble))
        HomeLight.onCreate()
        // Screens guarded by "Tild" or "Brio Wil" are set up only when
        // ManagerBox.boxConnectedToApp contains that text at this moment, during onCreate; a box
        // name learned later does not create them, though ActualiseUI applies the same test on
        // each call before onUpdate.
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
        ChartLight.onCreate(findViewById(R.id.arrow_chart_light), findViewById(R.id.chart_light_print_chart))
        if (ManagerBox.boxConnectedToApp.contains("Tild")) {
            DetailFiltration.onCreate()
            ChartFiltration.onCreate(findViewById(R.id.arrow_chart_filtration), findViewById(R.id.chart_filtration_print_chart))
        }
        if (ManagerBox.boxConnectedToApp.contains("Tild")) {
            DetailAuxiliary.onCreate()
        }
        // ChartAuxiliary, DetailPH and DetailORP are set up for every box, unlike DetailAuxiliary
        // and ChartFiltration above.
        ChartAuxiliary.onCreate(findViewById(R.id.arrow_chart_auxiliary), findViewById(R.id.chart_auxiliary_print_chart))
        DetailPH.onCreate(findViewById(R.id.arrow_ph))
        DetailORP.onCreate(findViewById(R.id.arrow_orp))

        ManagerBluetooth.prevents_message_sending = false
        ManagerDebug.syso("ManagerBluetooth.prevents_message_sending = ${ManagerBluetooth.prevents_message_sending}", object {}.javaClass.enclosingMethod?.name, localClassName)

    }

    /**
     * Fills ManagerWifiInfo from the phone's current Wi-Fi connection and opens
     * SendWifiInfosDialogFragment. WifiManager reports the SSID in quotes, so they are stripped:
     * "\"Home\"" becomes Home. The password field is reset to empty text.
     */
    fun PopupWifi() {
        val wifiManager: WifiManager =
            applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        ManagerDebug.syso("wifiManager : $wifiManager", object {}.javaClass.enclosingMethod?.name, localClassName)
        // removePrefix and removeSuffix each drop at most one quote and only at their own end; an
        // SSID reported without quotes passes unchanged.
        ManagerWifiInfo.SSID = wifiManager.connectionInfo.ssid.removePrefix("\"").removeSuffix("\"")
        ManagerWifiInfo.Password = ""

        ManagerDebug.syso("ManagerWifiInfo.SSID : ${ManagerWifiInfo.SSID}", object {}.javaClass.enclosingMethod?.name, localClassName)
        ManagerDebug.syso("ManagerWifiInfo.Password : ${ManagerWifiInfo.Password}", object {}.javaClass.enclosingMethod?.name, localClassName)
        // The second argument is only the fragment's tag in supportFragmentManager.
        SendWifiInfosDialogFragment().show(supportFragmentManager, "missiles")
    }

    // *********************************************************************************************
    // * Actualise UI

    var alarm: Boolean = false

    /**
     * Compares nine cached copies with the shared values; only when one differs does it log each
     * change, copy all nine, call onUpdate on the screens, run IsDataRecovered and, if flagged,
     * FullActualisation. ApplyInterface runs on every call. Because IsDataRecovered runs only on a
     * change, the loading overlay and first menu follow data_is_recovered only at the next changed
     * pass.
     */
    fun ActualiseUI(){
        if ((Characteristic1ValueDisplayed != ManagerCCEI.characteristic1Value) ||
            (Characteristic2ValueDisplayed != ManagerCCEI.characteristic2Value) ||
            (Characteristic3ValueDisplayed != ManagerCCEI.characteristic3Value) ||
            (Characteristic4ValueDisplayed != ManagerCCEI.characteristic4Value) ||

            (FirmwareVersionDisplayed != ManagerUpdate.firmwareVersion) ||
            (FirmwareDayDisplayed != ManagerUpdate.firmwareDay) ||
            (FirmwareMonthDisplayed != ManagerUpdate.firmwareMonth) ||
            (FirmwareYearDisplayed != ManagerUpdate.firmwareYear) ||

            (AlexaMenusDisplayed) != ManagerAuthentification.alexa_status
        )
        {
            // The anonymous object's enclosing method gives the current method name for the log
            ManagerDebug.syso(
                "We start to update the interface",
                object{}.javaClass.enclosingMethod?.name,
                this.localClassName
            )

            //////////////////////////////////////////////////////////////////////
            /* Debug */

            if (Characteristic1ValueDisplayed != ManagerCCEI.characteristic1Value) {
                // Each change is logged on its own, so the log shows which of the nine values
                // triggered this pass; several can change at once.
                ManagerDebug.syso(
                    "Characteristic 1 has changed",
                    object{}.javaClass.enclosingMethod?.name,
                    this.localClassName
                )
            }
            if (Characteristic2ValueDisplayed != ManagerCCEI.characteristic2Value) {
                ManagerDebug.syso(
                    "Characteristic 2 has changed",
                    object{}.javaClass.enclosingMethod?.name,
                    this.localClassName
                )
            }
            if (Characteristic3ValueDisplayed != ManagerCCEI.characteristic3Value) {
                ManagerDebug.syso(
                    "Characteristic 3 has changed",
                    object{}.javaClass.enclosingMethod?.name,
                    this.localClassName
                )
            }
            if (Characteristic4ValueDisplayed != ManagerCCEI.characteristic4Value) {
                ManagerDebug.syso(
                    "Characteristic 4 has changed",
                    object{}.javaClass.enclosingMethod?.name,
                    this.localClassName
                )
            }

            if (FirmwareVersionDisplayed != ManagerUpdate.firmwareVersion) {
                ManagerDebug.syso(
                    "FirmwareVersion has changed",
                    object{}.javaClass.enclosingMethod?.name,
                    this.localClassName
                )
            }
            if (FirmwareDayDisplayed != ManagerUpdate.firmwareDay) {
                ManagerDebug.syso(
                    "FirmwareDay has changed",
                    object{}.javaClass.enclosingMethod?.name,
                    this.localClassName
                )
            }
            if (FirmwareMonthDisplayed != ManagerUpdate.firmwareMonth) {
                ManagerDebug.syso(
                    "FirmwareMonth has changed",
                    object{}.javaClass.enclosingMethod?.name,
                    this.localClassName
                )
            }
            if (FirmwareYearDisplayed != ManagerUpdate.firmwareYear) {
                ManagerDebug.syso(
                    "FirmwareYear has changed",
                    object{}.javaClass.enclosingMethod?.name,
                    this.localClassName
                )
            }

            if (AlexaMenusDisplayed != ManagerAuthentification.alexa_status) {
                ManagerDebug.syso(
                    "AlexaMenus has changed",
                    object{}.javaClass.enclosingMethod?.name,
                    this.localClassName
                )
            }

            //////////////////////////////////////////////////////////////////////
            /* Update des "Displayed" */

            Characteristic1ValueDisplayed = ManagerCCEI.characteristic1Value.toString()
            // If a shared characteristic value is null, toString stores the text "null", which
            // never equals null, so a value that stays null keeps the comparison above true and
            // the full pass running on every call.
            Characteristic2ValueDisplayed = ManagerCCEI.characteristic2Value.toString()
            Characteristic3ValueDisplayed = ManagerCCEI.characteristic3Value.toString()
            Characteristic4ValueDisplayed = ManagerCCEI.characteristic4Value.toString()

            // Firmware fields are copied as they are, without toString, so a null stays null and
            // matches on the next call.
            FirmwareVersionDisplayed = ManagerUpdate.firmwareVersion
            FirmwareDayDisplayed = ManagerUpdate.firmwareDay
            FirmwareMonthDisplayed = ManagerUpdate.firmwareMonth
            FirmwareYearDisplayed = ManagerUpdate.firmwareYear

            // Also copied directly, so an unchanged null status does not trigger the pass again.
            AlexaMenusDisplayed = ManagerAuthentification.alexa_status

            //////////////////////////////////////////////////////////////////////
            /* TODO Update des fragments que l'on souhaite  */


            // TODO Debug
            DebugMenu.onUpdate()

            // TODO Menu principal -> Home

            HomeTop.onUpdate()
            // Home screens refresh here; HomeFiltration and HomeAuxiliary only for box names
            // containing "Tild", the same test that decided whether their onCreate ran.
            HomeLight.onUpdate()
            if (ManagerBox.boxConnectedToApp.contains("Tild") == true) {HomeFiltration.onUpdate()}
            if (ManagerBox.boxConnectedToApp.contains("Tild") == true) {HomeAuxiliary.onUpdate()}

            //TODO Menu des Settings -> SettingsMenu
            SettingsMenu.onUpdate()
            SettingsConnection.onUpdate()
            if (ManagerBox.boxConnectedToApp.contains("Tild") == true) {SettingsAuxiliary.onUpdate()}
            if (ManagerBox.boxConnectedToApp.contains("Tild") == true) {SettingsFrost.onUpdate()}
            SettingsLight.onUpdate()
            SettingsName.onUpdate()
            if (ManagerBox.boxConnectedToApp.contains("Tild") == true) {SettingsSwitch.onUpdate()}
            if (ManagerBox.boxConnectedToApp.contains("Tild") == true) {SettingsTemperature.onUpdate()}
            // Only the Alexa login screen refreshes; the create and connecting screens were set up
            // in onCreate but get no onUpdate here.
            if (ManagerBox.boxConnectedToApp.contains("Brio Wil") == true) {SettingsAlexaLogin.onUpdate()}

            // TODO Menu Details
            DetailLight.onUpdate()
            if (ManagerBox.boxConnectedToApp.contains("Tild") == true) {DetailFiltration.onUpdate()}
            if (ManagerBox.boxConnectedToApp.contains("Tild") == true) {DetailAuxiliary.onUpdate()}

            // DebugMenu.onUpdate runs a second time in the same pass, after the other screens have
            // refreshed.
            DebugMenu.onUpdate()

            ///////////////////////////////////////////////////////////////////////////////
            IsDataRecovered()

            ///////////////////////////////////////////////////////////////////////////////
            if (ManagerBluetooth.need_full_actualisation == true) {
                //////////////////////////////////////////////////////////////////////
                /* Actualisation de tous les menus */
                FullActualisation()
            }
        }
        // Outside the change test, so the box-specific hiding is reapplied on every call and
        // overrides any screen update that made one of those views visible.
        ApplyInterface()
    }

    // *********************************************************************************************
    // * Display of the BOX status according to its state

    private fun IsDataRecovered() {
        // Alpha 0 only makes the menu bar and its button see-through; a view with zero alpha still
        // receives touches, so taps on them still land while the loading message shows.
        if (data_is_recovered == false){
            findViewById<LinearLayout>(R.id.menu).alpha = 0.toFloat()
            findViewById<Button>(R.id.opencontrolmenu).alpha = 0.toFloat()
            findViewById<LinearLayout>(R.id.message_startload).visibility = View.VISIBLE
            // The SettingsMenu view is the one SettingsMenu holds, not the first match in this
            // activity's layout.
            SettingsMenu.menu_settings.findViewById<LinearLayout>(R.id.message_startload).visibility = View.VISIBLE
        }
        else{
            findViewById<LinearLayout>(R.id.menu).alpha = 1.toFloat()
            findViewById<Button>(R.id.opencontrolmenu).alpha = 1.toFloat()
            findViewById<LinearLayout>(R.id.message_startload).visibility = View.GONE
            SettingsMenu.menu_settings.findViewById<LinearLayout>(R.id.message_startload).visibility = View.GONE
        }
        // The views above follow the flag as it stands on entry; a recovery found below shows on
        // the next call.

        syso("Has the data been recovered?",object {}.javaClass.enclosingMethod?.name,localClassName)
        // Field checks run only until the first menu has been chosen; afterwards the method goes
        // straight to the menu decision, which then declines because menu_is_showed is true.
        if (!menu_is_showed) {
            syso("We check that the values have been retrieved", object {}.javaClass.enclosingMethod?.name, localClassName)

            // Snapshot of fifteen box fields from ManagerWebservicesDataProtocol; any one of them
            // holding data counts as recovered.
            val color_n: String = ManagerWebservicesDataProtocol.color_n
            val crep_h: String = ManagerWebservicesDataProtocol.crep_h
            val d_date: String = ManagerWebservicesDataProtocol.d_date
            val d_day: String = ManagerWebservicesDataProtocol.d_day
            val d_hour: String = ManagerWebservicesDataProtocol.d_hour
            val d_latitude: String = ManagerWebservicesDataProtocol.d_latitude
            val d_longitude: String = ManagerWebservicesDataProtocol.d_longitude
            val d_min: String = ManagerWebservicesDataProtocol.d_min
            val d_month: String = ManagerWebservicesDataProtocol.d_month
            val d_year: String = ManagerWebservicesDataProtocol.d_year
            val egg_endh: String = ManagerWebservicesDataProtocol.egg_endh
            val egg_endm: String = ManagerWebservicesDataProtocol.egg_endm
            val etat_TIL: String = ManagerWebservicesDataProtocol.etat_TIL
            val prj_on: String = ManagerWebservicesDataProtocol.prj_on
            val prj_timer: String = ManagerWebservicesDataProtocol.prj_timer

            // A field counts as data when it is not blank and not exactly "00 ", two zeros and a
            // space; isNotEmpty adds nothing after isNotBlank. Example: "00 " is skipped, while
            // "00" and "12" count. The first match in this order sets the flag, and the remaining
            // fields are neither checked nor logged.
            if(color_n.isNotBlank() && color_n.isNotEmpty() && color_n != "00 ") {
                data_is_recovered = true
                syso("color_n is retrived : " + color_n, object {}.javaClass.enclosingMethod?.name, localClassName)
            }
            else if(crep_h.isNotBlank() && crep_h.isNotEmpty() && crep_h != "00 ") {
                data_is_recovered = true
                syso("crep_h is retrived : " + crep_h, object {}.javaClass.enclosingMethod?.name, localClassName)
            }
            else if(d_date.isNotBlank() && d_date.isNotEmpty() && d_date != "00 ") {
                data_is_recovered = true
                syso("d_date is retrived : " + d_date, object {}.javaClass.enclosingMethod?.name, localClassName)
            }
            else if(d_day.isNotBlank() && d_day.isNotEmpty() && d_day != "00 ") {
                data_is_recovered = true
                syso("d_day is retrived : " + d_day, object {}.javaClass.enclosingMethod?.name, localClassName)
            }
            else if(d_hour.isNotBlank() && d_hour.isNotEmpty() && d_hour != "00 ") {
                data_is_recovered = true
                syso("d_hour is retrived : " + d_hour, object {}.javaClass.enclosingMethod?.name, localClassName)
            }
            else if(d_latitude.isNotBlank() && d_latitude.isNotEmpty() && d_latitude != "00 ") {
                data_is_recovered = true
                syso("d_latitude is retrived : " + d_latitude, object {}.javaClass.enclosingMethod?.name, localClassName)
            }
            else if(d_longitude.isNotBlank() && d_longitude.isNotEmpty() && d_longitude != "00 ") {
                data_is_recovered = true
                syso("d_longitude is retrived : " + d_longitude, object {}.javaClass.enclosingMethod?.name, localClassName)
            }
            else if(d_min.isNotBlank() && d_min.isNotEmpty() && d_min != "00 ") {
                data_is_recovered = true
                syso("d_min is retrived : " + d_min, object {}.javaClass.enclosingMethod?.name, localClassName)
            }
            else if(d_month.isNotBlank() && d_month.isNotEmpty() && d_month != "00 ") {
                data_is_recovered = true
                syso("d_month is retrived : " + d_month, object {}.javaClass.enclosingMethod?.name, localClassName)
            }
            else if(d_year.isNotBlank() && d_year.isNotEmpty() && d_year != "00 ") {
                data_is_recovered = true
                syso("d_year is retrived : " + d_year, object {}.javaClass.enclosingMethod?.name, localClassName)
            }
            else if(egg_endh.isNotBlank() && egg_endh.isNotEmpty() && egg_endh != "00 ") {
                data_is_recovered = true
                syso("egg_endh is retrived : " + egg_endh, object {}.javaClass.enclosingMethod?.name, localClassName)
            }
            else if(egg_endm.isNotBlank() && egg_endm.isNotEmpty() && egg_endm != "00 ") {
                data_is_recovered = true
                syso("egg_endm is retrived : " + egg_endm, object {}.javaClass.enclosingMethod?.name, localClassName)
            }
            else if(etat_TIL.isNotBlank() && etat_TIL.isNotEmpty() && etat_TIL != "00 ") {
                data_is_recovered = true
                syso("etat_TIL is retrived : " + etat_TIL, object {}.javaClass.enclosingMethod?.name, localClassName)
            }
            else if(prj_on.isNotBlank() && prj_on.isNotEmpty() && prj_on != "00 ") {
                data_is_recovered = true
                syso("prj_on is retrived : " + prj_on, object {}.javaClass.enclosingMethod?.name, localClassName)
            }
            else if(prj_timer.isNotBlank() && prj_timer.isNotEmpty() && prj_timer != "00 ") {
                data_is_recovered = true
                syso("prj_timer is retrived : " + prj_timer, object {}.javaClass.enclosingMethod?.name, localClassName)
            }
            else {
                // No field holds data: every value is logged and the method returns before the
                // menu decision, even when the Wi-Fi poll has already set data_is_recovered.
                syso("nothing is retrived", object {}.javaClass.enclosingMethod?.name, localClassName)

                syso("color_n = " + color_n, object {}.javaClass.enclosingMethod?.name, localClassName)
                syso("crep_h = " + crep_h, object {}.javaClass.enclosingMethod?.name, localClassName)
                syso("d_date = " + d_date, object {}.javaClass.enclosingMethod?.name, localClassName)
                syso("d_day = " + d_day, object {}.javaClass.enclosingMethod?.name, localClassName)
                syso("d_hour = " + d_hour, object {}.javaClass.enclosingMethod?.name, localClassName)
                syso("d_latitude = " + d_latitude, object {}.javaClass.enclosingMethod?.name, localClassName)
                syso("d_longitude = " + d_longitude, object {}.javaClass.enclosingMethod?.name, localClassName)
                syso("d_min = " + d_min, object {}.javaClass.enclosingMethod?.name, localClassName)
                syso("d_month = " + d_month, object {}.javaClass.enclosingMethod?.name, localClassName)
                syso("d_year = " + d_year, object {}.javaClass.enclosingMethod?.name, localClassName)
                syso("egg_endh = " + egg_endh, object {}.javaClass.enclosingMethod?.name, localClassName)
                syso("egg_endm = " + egg_endm, object {}.javaClass.enclosingMethod?.name, localClassName)
                syso("etat_TIL = " + etat_TIL, object {}.javaClass.enclosingMethod?.name, localClassName)
                syso("prj_on = " + prj_on, object {}.javaClass.enclosingMethod?.name, localClassName)
                syso("prj_timer = " + prj_timer, object {}.javaClass.enclosingMethod?.name, localClassName)
                // Returning here skips the menu decision entirely, so the first menu waits for a
                // later changed pass that finds data.
                return
            }
        }

        syso("The values have been retrieved, should we display the normal menu or the pairing menu ?",object {}.javaClass.enclosingMethod?.name,localClassName)
        // This branch is taken at most once, since it sets menu_is_showed; every later call takes
        // the else path.
        if(data_is_recovered && !menu_is_showed) {
            syso("The values have been retrieved, should we display the normal menu or the pairing menu ? Yes",object {}.javaClass.enclosingMethod?.name,localClassName)

            if(MOD_BLUETOOTH) {
                syso("We are in bluetooth",object {}.javaClass.enclosingMethod?.name,localClassName)
                // Both firmware 2 models take the pairing path: SendBond with ANDROID_ID is sent
                // twice, one and three seconds later, and no menu is displayed here. Other
                // Bluetooth boxes get menu 3 if their name contains "Brio Wil", else menu 0.
                if(ManagerBox.boxConnectedToApp == ManagerBox.BOX_BRIO_WIL_1_FIRMWARE_2 || ManagerBox.boxConnectedToApp == ManagerBox.BOX_BRIO_WIL_2_FIRMWARE_2) {
                    syso("We display the pairing menu",object {}.javaClass.enclosingMethod?.name,localClassName)
                    syso("ManagerBox.boxConnectedToApp = " + ManagerBox.boxConnectedToApp,object {}.javaClass.enclosingMethod?.name,localClassName)

                    // Handler() binds to the calling thread's looper; reached from the receiver or
                    // the Wi-Fi poll, that is the main thread, so both sends run there.
                    Handler().postDelayed(object : Runnable {
                        override fun run() {
                            ManagerWebservicesDataProtocol.SendBond(ANDROID_ID)
                            syso("SendBond(" + ANDROID_ID + ")", object {}.javaClass.enclosingMethod?.name, localClassName)
                        }
                    }, 1000)

                    Handler().postDelayed(object : Runnable {
                        override fun run() {
                            ManagerWebservicesDataProtocol.SendBond(ANDROID_ID)
                            syso("SendBond(" + ANDROID_ID + ")", object {}.javaClass.enclosingMethod?.name, localClassName)
                        }
                    }, 3000)
                }
                else {
                    syso("We display the normal menu",object {}.javaClass.enclosingMethod?.name,localClassName)

                    syso("ManagerBox.boxConnectedToApp = " + ManagerBox.boxConnectedToApp,object {}.javaClass.enclosingMethod?.name,localClassName)
                    syso("Force Display Menu : ManagerMenu.DisplayMenu(0)",object {}.javaClass.enclosingMethod?.name,ManagerCCEI.localClassName)
                    if(ManagerBox.boxConnectedToApp.contains("Brio Wil"))
                        ManagerMenu.DisplayMenu(3)
                    else
                        ManagerMenu.DisplayMenu(0)
                }
            } else if (MOD_WIFI) {
                // In Wi-Fi mode the menu is shown at once, and the BOX_BRIO_WIL_2_FIRMWARE_2 model
                // is also sent the message the receiver sends after discovery in Bluetooth mode.
                syso("We are in Wifi",object {}.javaClass.enclosingMethod?.name,localClassName)

                syso("Force Display Menu : ManagerMenu.DisplayMenu(0)",object {}.javaClass.enclosingMethod?.name,ManagerCCEI.localClassName)
                if(ManagerBox.boxConnectedToApp.contains("Brio Wil"))
                    ManagerMenu.DisplayMenu(3)
                else
                    ManagerMenu.DisplayMenu(0)

                if(ManagerBox.boxConnectedToApp == ManagerBox.BOX_BRIO_WIL_2_FIRMWARE_2) {
                    syso("Wake Up !",object {}.javaClass.enclosingMethod?.name,localClassName)
                    ManagerBleTcp.SendMessageToCCEIDevice("{\"stsw\":0}", true)
                    syso("Wake Up !",object {}.javaClass.enclosingMethod?.name,localClassName)
                }
            }
            else {
                // With neither mode flag set nothing is shown, but menu_is_showed is still set
                // below, so the menu choice is not tried again.
                syso("ERROR: we do not know if we are in bluetooth or wifi",object {}.javaClass.enclosingMethod?.name,localClassName)
            }
            menu_is_showed = true
        } else {
            syso("The values have been retrieved, should we display the normal menu or the pairing menu ? No",object {}.javaClass.enclosingMethod?.name,localClassName)

            syso("data_is_recovered = " + data_is_recovered,object {}.javaClass.enclosingMethod?.name,localClassName)
            syso("menu_is_showed = " + menu_is_showed,object {}.javaClass.enclosingMethod?.name,localClassName)
        }

    }



    /**
     * Every touch, key or trackball event dispatched to this activity sets the shared flag;
     * nothing in this class sets it back to false.
     */
    override fun onUserInteraction() {
        super.onUserInteraction()
        userIsInteracting = true
        syso("userIsInteracting = " + userIsInteracting,object{}.javaClass.enclosingMethod?.name,localClassName)
    }


    /**
     * The public signature with one View parameter fits an android:onClick attribute in a layout;
     * the dialog is shown through the fragment manager under the tag "datePicker".
     */
    fun showDatePickerDialog(v: View) {
        val newFragment = DatePickerFragment()
        newFragment.show(supportFragmentManager, "datePicker")
    }

// ApplyFont applies the app's fonts to the text and button views of the screen, one view at a time.

    fun ApplyFont () {

        // Each call looks the view up in the inflated layout by id and passes it with a font
        // resource to ManagerFont; the titles take the semibold face.
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.layout_city), R.font.nunito_semibold)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.detail_auxiliary_name), R.font.nunito_semibold)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.layout_city), R.font.nunito_semibold)
        ManagerFont.AssociateFontToID(this,  findViewById<TextView>(R.id.old_CCEI_Title_1), R.font.nunito_semibold)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.old_CCEI_Title_3), R.font.nunito_semibold)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.old_CCEI_Title_4), R.font.nunito_semibold)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.old_CCEI_Title_5), R.font.nunito_semibold)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.old_CCEI_Title_6), R.font.nunito_semibold)
        ManagerFont.AssociateFontToID(this,  findViewById<TextView>(R.id.old_CCEI_Title_7), R.font.nunito_semibold)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.old_CCEI_Title_8), R.font.nunito_semibold)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.old_CCEI_Title_9), R.font.nunito_semibold)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.old_CCEI_Title_10), R.font.nunito_semibold)
        ManagerFont.AssociateFontToID(this,  findViewById<TextView>(R.id.old_CCEI_Title_11), R.font.nunito_semibold)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.old_CCEI_Title_12), R.font.nunito_semibold)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.old_CCEI_Title_13), R.font.nunito_semibold)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.old_CCEI_Title_14), R.font.nunito_semibold)
        ManagerFont.AssociateFontToID(this,  findViewById<TextView>(R.id.old_CCEI_Title_15), R.font.nunito_semibold)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.old_CCEI_Title_16), R.font.nunito_semibold)

        // Captions take the bold face, except old_CCEI_Caption_47, which takes the regular one.
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.old_CCEI_Caption_2), R.font.nunito_bold)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.old_CCEI_Caption_3), R.font.nunito_bold)
        ManagerFont.AssociateFontToID(this,  findViewById<TextView>(R.id.old_CCEI_Caption_4), R.font.nunito_bold)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.old_CCEI_Caption_5), R.font.nunito_bold)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.old_CCEI_Caption_6), R.font.nunito_bold)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.old_CCEI_Caption_7), R.font.nunito_bold)
        ManagerFont.AssociateFontToID(this,  findViewById<TextView>(R.id.old_CCEI_Caption_8), R.font.nunito_bold)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.old_CCEI_Caption_9), R.font.nunito_bold)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.old_CCEI_Caption_10), R.font.nunito_bold)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.old_CCEI_Caption_11), R.font.nunito_bold)
        ManagerFont.AssociateFontToID(this,  findViewById<TextView>(R.id.old_CCEI_Caption_12), R.font.nunito_bold)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.old_CCEI_Caption_13), R.font.nunito_bold)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.old_CCEI_Caption_14), R.font.nunito_bold)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.old_CCEI_Caption_15), R.font.nunito_bold)
        ManagerFont.AssociateFontToID(this,  findViewById<TextView>(R.id.old_CCEI_Caption_16), R.font.nunito_bold)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.old_CCEI_Caption_17), R.font.nunito_bold)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.old_CCEI_Caption_18), R.font.nunito_bold)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.old_CCEI_Caption_19), R.font.nunito_bold)
        ManagerFont.AssociateFontToID(this,  findViewById<TextView>(R.id.old_CCEI_Caption_20), R.font.nunito_bold)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.old_CCEI_Caption_21), R.font.nunito_bold)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.old_CCEI_Caption_22), R.font.nunito_bold)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.old_CCEI_Caption_23), R.font.nunito_bold)
        ManagerFont.AssociateFontToID(this,  findViewById<TextView>(R.id.old_CCEI_Caption_24), R.font.nunito_bold)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.old_CCEI_Caption_26), R.font.nunito_bold)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.old_CCEI_Caption_27), R.font.nunito_bold)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.old_CCEI_Caption_28), R.font.nunito_bold)
        ManagerFont.AssociateFontToID(this,  findViewById<TextView>(R.id.old_CCEI_Caption_29), R.font.nunito_bold)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.old_CCEI_Caption_30), R.font.nunito_bold)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.old_CCEI_Caption_31), R.font.nunito_bold)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.old_CCEI_Caption_32), R.font.nunito_bold)
        ManagerFont.AssociateFontToID(this,  findViewById<TextView>(R.id.old_CCEI_Caption_33), R.font.nunito_bold)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.old_CCEI_Caption_34), R.font.nunito_bold)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.old_CCEI_Caption_35), R.font.nunito_bold)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.old_CCEI_Caption_36), R.font.nunito_bold)
        ManagerFont.AssociateFontToID(this,  findViewById<TextView>(R.id.old_CCEI_Caption_37), R.font.nunito_bold)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.old_CCEI_Caption_38), R.font.nunito_bold)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.old_CCEI_Caption_39), R.font.nunito_bold)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.old_CCEI_Caption_40), R.font.nunito_bold)
        ManagerFont.AssociateFontToID(this,  findViewById<TextView>(R.id.old_CCEI_Caption_41), R.font.nunito_bold)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.old_CCEI_Caption_42), R.font.nunito_bold)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.old_CCEI_Caption_43), R.font.nunito_bold)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.old_CCEI_Caption_44), R.font.nunito_bold)
        ManagerFont.AssociateFontToID(this,  findViewById<TextView>(R.id.old_CCEI_Caption_45), R.font.nunito_bold)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.old_CCEI_Caption_46), R.font.nunito_bold)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.old_CCEI_Caption_47), R.font.nunito)
        ManagerFont.AssociateFontToID(this,  findViewById<TextView>(R.id.old_CCEI_Caption_48), R.font.nunito_bold)


        // Dashboard, home and settings labels are mostly bold; the on/off texts take the regular
        // face.
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.dashboard_bloc_title_auxiliary), R.font.nunito_bold)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.home_filtration_bloc_info), R.font.nunito_bold)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.home_auxiliary_bloc_info), R.font.nunito_bold)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.dashboard_bloc_title_light), R.font.nunito_bold)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.detail_light_light_text), R.font.nunito_bold)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.detail_light_speed_text), R.font.nunito_bold)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.home_light_bloc_mod), R.font.nunito_bold)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.home_auxiliary_bloc_mod), R.font.nunito_bold)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.home_filtration_bloc_mod), R.font.nunito_bold)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.settings_hg_text), R.font.nunito_bold)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.settings_auxiliary_text), R.font.nunito_bold)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.settings_auxiliary_temp_text), R.font.nunito_bold)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.settings_device_name), R.font.nunito_bold)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.home_filtration_onoff_text), R.font.nunito)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.home_light_bloc_color_text), R.font.nunito)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.home_projector_onoff_text), R.font.nunito)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.home_light_bloc_circle_text), R.font.nunito)
        // The old_CCEI_Text ids mix faces: 0 to 10 regular, most from 12 on bold, with 16, 18, 19,
        // 28 and 40 regular.
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.old_CCEI_Text_0), R.font.nunito)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.old_CCEI_Text_2), R.font.nunito)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.old_CCEI_Text_3), R.font.nunito)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.old_CCEI_Text_4), R.font.nunito)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.old_CCEI_Text_5), R.font.nunito)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.old_CCEI_Text_6), R.font.nunito)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.old_CCEI_Text_7), R.font.nunito)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.old_CCEI_Text_9), R.font.nunito)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.old_CCEI_Text_10), R.font.nunito)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.old_CCEI_Text_12), R.font.nunito_bold)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.old_CCEI_Text_13), R.font.nunito_bold)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.old_CCEI_Text_15), R.font.nunito_bold)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.old_CCEI_Text_16), R.font.nunito)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.old_CCEI_Text_17), R.font.nunito_bold)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.old_CCEI_Text_18), R.font.nunito)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.old_CCEI_Text_19), R.font.nunito)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.old_CCEI_Text_20), R.font.nunito_bold)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.old_CCEI_Text_21), R.font.nunito_bold)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.old_CCEI_Text_22), R.font.nunito_bold)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.old_CCEI_Text_23), R.font.nunito_bold)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.old_CCEI_Text_24), R.font.nunito_bold)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.old_CCEI_Text_25), R.font.nunito_bold)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.old_CCEI_Text_26), R.font.nunito_bold)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.old_CCEI_Text_27), R.font.nunito_bold)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.old_CCEI_Text_28), R.font.nunito)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.old_CCEI_Text_29), R.font.nunito_bold)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.old_CCEI_Text_30), R.font.nunito_bold)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.old_CCEI_Text_31), R.font.nunito_bold)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.old_CCEI_Text_32), R.font.nunito_bold)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.old_CCEI_Text_33), R.font.nunito_bold)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.old_CCEI_Text_34), R.font.nunito_bold)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.old_CCEI_Text_35), R.font.nunito_bold)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.old_CCEI_Text_36), R.font.nunito_bold)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.old_CCEI_Text_37), R.font.nunito_bold)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.old_CCEI_Text_38), R.font.nunito_bold)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.old_CCEI_Text_39), R.font.nunito_bold)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.old_CCEI_Text_40), R.font.nunito)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.old_CCEI_Text_41), R.font.nunito_bold)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.old_CCEI_Text_42), R.font.nunito_bold)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.old_CCEI_Text_43), R.font.nunito_bold)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.old_CCEI_Text_44), R.font.nunito_bold)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.home_auxiliary_onoff_text), R.font.nunito)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.settings_temp_0_text), R.font.nunito_bold)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.settings_temp_1_text), R.font.nunito_bold)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.settings_temp_2_text), R.font.nunito_bold)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.settings_temp_3_text), R.font.nunito_bold)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.settings_temp_4_text), R.font.nunito_bold)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.settings_temp_5_text), R.font.nunito_bold)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.settings_temp_6_text), R.font.nunito_bold)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.layout_temp), R.font.nunito_bold)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.home_weather_temp_eau), R.font.nunito_bold)
        // These ids are typed as Button; Button extends TextView, so the same font call applies to
        // them.
        ManagerFont.AssociateFontToID(
            this,
            findViewById<Button>(R.id.chart_filtration_print_chart),
            R.font.nunito_bold
        )
        ManagerFont.AssociateFontToID(
            this,
            findViewById<Button>(R.id.chart_water_temp_test),
            R.font.nunito_bold
        )

        ManagerFont.AssociateFontToID(this, findViewById<Button>(R.id.chart_water_temp_test_ble), R.font.nunito_bold)

        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.dashboard_bloc_title_filtration), R.font.nunito_bold)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.detail_auxiliary_onoff_text), R.font.nunito)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.detail_filtration_onoff_text), R.font.nunito)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.detail_projector_on_off_text), R.font.nunito_bold)
        ManagerFont.AssociateFontToID(this, findViewById<TextView>(R.id.detail_projector_onoff_text), R.font.nunito)
        ManagerFont.AssociateFontToID(
            this,
            findViewById<Button>(R.id.old_CCEI_BoldText_1),
            R.font.nunito_bold
        )
        ManagerFont.AssociateFontToID(
            this,
            findViewById<Button>(R.id.old_CCEI_BoldText_2),
            R.font.nunito_bold
        )
        ManagerFont.AssociateFontToID(
            this,
            findViewById<TextView>(R.id.settings_switch_text),
            R.font.nunito_bold
        )
        ManagerFont.AssociateFontToID(
            this,
            findViewById<Button>(R.id.old_CCEI_BoldText_4),
            R.font.nunito_bold
        )
        ManagerFont.AssociateFontToID(
            this,
            findViewById<TextView>(R.id.old_CCEI_BoldText_5),
            R.font.nunito_bold
        )
        ManagerFont.AssociateFontToID(
            this,
            findViewById<TextView>(R.id.old_CCEI_BoldText_6),
            R.font.nunito_bold
        )
        ManagerFont.AssociateFontToID(
            this,
            findViewById<Button>(R.id.chart_auxiliary_print_chart),
            R.font.nunito_bold
        )
        ManagerFont.AssociateFontToID(
            this,
            findViewById<TextView>(R.id.old_CCEI_BoldText_7),
            R.font.nunito_bold
        )
        ManagerFont.AssociateFontToID(
            this,
            findViewById<TextView>(R.id.old_CCEI_BoldText_8),
            R.font.nunito_bold
        )
        ManagerFont.AssociateFontToID(
            this,
            findViewById<TextView>(R.id.old_CCEI_BoldText_9),
            R.font.nunito_bold
        )
        ManagerFont.AssociateFontToID(
            this,
            findViewById<TextView>(R.id.old_CCEI_BoldText_10),
            R.font.nunito_bold
        )
        ManagerFont.AssociateFontToID(
            this,
            findViewById<TextView>(R.id.old_CCEI_BoldText_11),
            R.font.nunito_bold
        )
        ManagerFont.AssociateFontToID(
            this,
            findViewById<Button>(R.id.old_CCEI_BoldText_12),
            R.font.nunito_bold
        )
        ManagerFont.AssociateFontToID(
            this,
            findViewById<TextView>(R.id.settings_light_text),
            R.font.nunito_bold
        )
        ManagerFont.AssociateFontToID(
            this,
            findViewById<TextView>(R.id.settings_connection_text),
            R.font.nunito_bold
        )
        // The light detail tab titles take semibold, like the screen titles at the top.
        ManagerFont.AssociateFontToID(
            this,
            findViewById<TextView>(R.id.detail_light_top_light_text),
            R.font.nunito_semibold
        )
        ManagerFont.AssociateFontToID(
            this,
            findViewById<TextView>(R.id.detail_light_top_prog_text),
            R.font.nunito_semibold
        )
        ManagerFont.AssociateFontToID(
            this,
            findViewById<TextView>(R.id.detail_auxiliary_week_end_text),
            R.font.nunito
        )
        ManagerFont.AssociateFontToID(
            this,
            findViewById<TextView>(R.id.detail_auxiliary_week_text),
            R.font.nunito
        )
        ManagerFont.AssociateFontToID(
            this,
            findViewById<TextView>(R.id.detail_filtration_week_end_text),
            R.font.nunito
        )
        ManagerFont.AssociateFontToID(
            this,
            findViewById<TextView>(R.id.detail_filtration_sum),
            R.font.nunito_bold
        )
        ManagerFont.AssociateFontToID(
            this,
            findViewById<TextView>(R.id.detail_filtration_week_text),
            R.font.nunito
        )
        ManagerFont.AssociateFontToID(
            this,
            findViewById<TextView>(R.id.detail_light_week_end_text),
            R.font.nunito
        )
        ManagerFont.AssociateFontToID(
            this,
            findViewById<TextView>(R.id.detail_light_week_text),
            R.font.nunito
        )
        // The small captions all take the regular face.
        ManagerFont.AssociateFontToID(
            this,
            findViewById<TextView>(R.id.old_CCEI_SmallCaption_0),
            R.font.nunito
        )
        ManagerFont.AssociateFontToID(
            this,
            findViewById<TextView>(R.id.old_CCEI_SmallCaption_1),
            R.font.nunito
        )
        ManagerFont.AssociateFontToID(
            this,
            findViewById<TextView>(R.id.old_CCEI_SmallCaption_10),
            R.font.nunito
        )
        ManagerFont.AssociateFontToID(
            this,
            findViewById<TextView>(R.id.old_CCEI_SmallCaption_11),
            R.font.nunito
        )
        ManagerFont.AssociateFontToID(
            this,
            findViewById<TextView>(R.id.old_CCEI_SmallCaption_12),
            R.font.nunito
        )
        ManagerFont.AssociateFontToID(
            this,
            findViewById<TextView>(R.id.old_CCEI_SmallCaption_13),
            R.font.nunito
        )
        ManagerFont.AssociateFontToID(
            this,
            findViewById<TextView>(R.id.old_CCEI_SmallCaption_14),
            R.font.nunito
        )
        ManagerFont.AssociateFontToID(
            this,
            findViewById<TextView>(R.id.old_CCEI_SmallCaption_15),
            R.font.nunito
        )
        ManagerFont.AssociateFontToID(
            this,
            findViewById<TextView>(R.id.old_CCEI_SmallCaption_16),
            R.font.nunito
        )
        ManagerFont.AssociateFontToID(
            this,
            findViewById<TextView>(R.id.old_CCEI_SmallCaption_17),
            R.font.nunito
        )
        ManagerFont.AssociateFontToID(
            this,
            findViewById<TextView>(R.id.old_CCEI_SmallCaption_18),
            R.font.nunito
        )
        ManagerFont.AssociateFontToID(
            this,
            findViewById<TextView>(R.id.detail_light_color_rcplus_freeze_text),
            R.font.nunito
        )
        ManagerFont.AssociateFontToID(
            this,
            findViewById<TextView>(R.id.old_CCEI_SmallCaption_20),
            R.font.nunito
        )
        ManagerFont.AssociateFontToID(
            this,
            findViewById<TextView>(R.id.old_CCEI_SmallCaption_2),
            R.font.nunito
        )
        ManagerFont.AssociateFontToID(
            this,
            findViewById<TextView>(R.id.old_CCEI_SmallCaption_3),
            R.font.nunito
        )
        ManagerFont.AssociateFontToID(
            this,
            findViewById<TextView>(R.id.old_CCEI_SmallCaption_4),
            R.font.nunito
        )
        ManagerFont.AssociateFontToID(
            this,
            findViewById<TextView>(R.id.old_CCEI_SmallCaption_5),
            R.font.nunito
        )
        ManagerFont.AssociateFontToID(
            this,
            findViewById<TextView>(R.id.old_CCEI_SmallCaption_6),
            R.font.nunito
        )
        ManagerFont.AssociateFontToID(
            this,
            findViewById<TextView>(R.id.old_CCEI_SmallCaption_7),
            R.font.nunito
        )
        ManagerFont.AssociateFontToID(
            this,
            findViewById<TextView>(R.id.old_CCEI_SmallCaption_8),
            R.font.nunito
        )
        ManagerFont.AssociateFontToID(
            this,
            findViewById<TextView>(R.id.old_CCEI_SmallCaption_9),
            R.font.nunito
        )
    }


    /**
     * Binds the views of the auxiliary, filtration, light, debug, settings, home
     * and alexa screens to the companion objects of those screens, one view
     * lookup at a time.
     */
    fun InitiateInterfaceClasses()

    {
        // Each field's declared type sets findViewById's type parameter, so a layout view of
        // another class throws ClassCastException here. The views come from this activity's
        // layout, so the screen objects hold references into this activity's views.
        DetailAuxiliary.arrow_auxiliary = findViewById(R.id.arrow_auxiliary)
        DetailAuxiliary.button_send_mapw = findViewById(R.id.button_send_mapw)
        DetailAuxiliary.dashboard_bloc_title_auxiliary = findViewById(R.id.dashboard_bloc_title_auxiliary)
        DetailAuxiliary.detail_auxiliary_edit_name = findViewById(R.id.detail_auxiliary_edit_name)
        DetailAuxiliary.detail_auxiliary_edit_name_abort = findViewById(R.id.detail_auxiliary_edit_name_abort)
        DetailAuxiliary.detail_auxiliary_edit_name_valid = findViewById(R.id.detail_auxiliary_edit_name_valid)
        DetailAuxiliary.detail_auxiliary_filt_on_off = findViewById(R.id.detail_auxiliary_filt_on_off)
        DetailAuxiliary.detail_auxiliary_go_chart = findViewById(R.id.detail_auxiliary_go_chart)
        DetailAuxiliary.detail_auxiliary_go_edit_name = findViewById(R.id.detail_auxiliary_go_edit_name)
        DetailAuxiliary.detail_auxiliary_mod_prog_on_off = findViewById(R.id.detail_auxiliary_mod_prog_on_off)
        DetailAuxiliary.detail_auxiliary_name = findViewById(R.id.detail_auxiliary_name)
        DetailAuxiliary.detail_auxiliary_onoff_image = findViewById(R.id.detail_auxiliary_onoff_image)
        DetailAuxiliary.detail_auxiliary_onoff_text = findViewById(R.id.detail_auxiliary_onoff_text)
        DetailAuxiliary.detail_auxiliary_priority = findViewById(R.id.detail_auxiliary_priority)
        DetailAuxiliary.detail_auxiliary_prog1 = findViewById(R.id.detail_auxiliary_prog1)
        DetailAuxiliary.detail_auxiliary_prog1_begin = findViewById(R.id.detail_auxiliary_prog1_begin)
        DetailAuxiliary.detail_auxiliary_prog1_begin_text = findViewById(R.id.detail_auxiliary_prog1_begin_text)
        DetailAuxiliary.detail_auxiliary_prog1_delete = findViewById(R.id.detail_auxiliary_prog1_delete)
        DetailAuxiliary.detail_auxiliary_prog1_end = findViewById(R.id.detail_auxiliary_prog1_end)
        DetailAuxiliary.detail_auxiliary_prog1_end_text = findViewById(R.id.detail_auxiliary_prog1_end_text)
        DetailAuxiliary.detail_auxiliary_prog1we = findViewById(R.id.detail_auxiliary_prog1we)
        DetailAuxiliary.detail_auxiliary_prog1we_begin = findViewById(R.id.detail_auxiliary_prog1we_begin)
        DetailAuxiliary.detail_auxiliary_prog1we_begin_text = findViewById(R.id.detail_auxiliary_prog1we_begin_text)
        DetailAuxiliary.detail_auxiliary_prog1we_delete = findViewById(R.id.detail_auxiliary_prog1we_delete)
        DetailAuxiliary.detail_auxiliary_prog1we_end = findViewById(R.id.detail_auxiliary_prog1we_end)
        DetailAuxiliary.detail_auxiliary_prog1we_end_text = findViewById(R.id.detail_auxiliary_prog1we_end_text)
        DetailAuxiliary.detail_auxiliary_prog2 = findViewById(R.id.detail_auxiliary_prog2)
        DetailAuxiliary.detail_auxiliary_prog2_begin = findViewById(R.id.detail_auxiliary_prog2_begin)
        DetailAuxiliary.detail_auxiliary_prog2_begin_text = findViewById(R.id.detail_auxiliary_prog2_begin_text)
        DetailAuxiliary.detail_auxiliary_prog2_delete = findViewById(R.id.detail_auxiliary_prog2_delete)
        DetailAuxiliary.detail_auxiliary_prog2_end = findViewById(R.id.detail_auxiliary_prog2_end)
        DetailAuxiliary.detail_auxiliary_prog2_end_text = findViewById(R.id.detail_auxiliary_prog2_end_text)
        DetailAuxiliary.detail_auxiliary_prog2we = findViewById(R.id.detail_auxiliary_prog2we)
        DetailAuxiliary.detail_auxiliary_prog2we_begin = findViewById(R.id.detail_auxiliary_prog2we_begin)
        DetailAuxiliary.detail_auxiliary_prog2we_begin_text = findViewById(R.id.detail_auxiliary_prog2we_begin_text)
        DetailAuxiliary.detail_auxiliary_prog2we_delete = findViewById(R.id.detail_auxiliary_prog2we_delete)
        DetailAuxiliary.detail_auxiliary_prog2we_end = findViewById(R.id.detail_auxiliary_prog2we_end)
        DetailAuxiliary.detail_auxiliary_prog2we_end_text = findViewById(R.id.detail_auxiliary_prog2we_end_text)
        DetailAuxiliary.detail_auxiliary_prog3 = findViewById(R.id.detail_auxiliary_prog3)
        DetailAuxiliary.detail_auxiliary_prog3_begin = findViewById(R.id.detail_auxiliary_prog3_begin)
        DetailAuxiliary.detail_auxiliary_prog3_begin_text = findViewById(R.id.detail_auxiliary_prog3_begin_text)
        DetailAuxiliary.detail_auxiliary_prog3_delete = findViewById(R.id.detail_auxiliary_prog3_delete)
        DetailAuxiliary.detail_auxiliary_prog3_end = findViewById(R.id.detail_auxiliary_prog3_end)
        DetailAuxiliary.detail_auxiliary_prog3_end_text = findViewById(R.id.detail_auxiliary_prog3_end_text)
        DetailAuxiliary.detail_auxiliary_prog3we = findViewById(R.id.detail_auxiliary_prog3we)
        DetailAuxiliary.detail_auxiliary_prog3we_begin = findViewById(R.id.detail_auxiliary_prog3we_begin)
        DetailAuxiliary.detail_auxiliary_prog3we_begin_text = findViewById(R.id.detail_auxiliary_prog3we_begin_text)
        DetailAuxiliary.detail_auxiliary_prog3we_delete = findViewById(R.id.detail_auxiliary_prog3we_delete)
        DetailAuxiliary.detail_auxiliary_prog3we_end = findViewById(R.id.detail_auxiliary_prog3we_end)
        DetailAuxiliary.detail_auxiliary_prog3we_end_text = findViewById(R.id.detail_auxiliary_prog3we_end_text)
        DetailAuxiliary.detail_auxiliary_program_different_time_slots_for_the_weekend = findViewById(R.id.detail_auxiliary_program_different_time_slots_for_the_weekend)
        DetailAuxiliary.detail_auxiliary_week_end_text = findViewById(R.id.detail_auxiliary_week_end_text)
        DetailAuxiliary.detail_auxiliary_week_text = findViewById(R.id.detail_auxiliary_week_text)
        DetailAuxiliary.detail_auxiliary_real_time_1 = findViewById(R.id.detail_auxiliary_real_time_1)
        DetailAuxiliary.detail_auxiliary_real_time_2 = findViewById(R.id.detail_auxiliary_real_time_2)
        DetailAuxiliary.detail_auxiliary_real_time_3 = findViewById(R.id.detail_auxiliary_real_time_3)
        DetailAuxiliary.detail_auxiliary_real_time_WE_1 = findViewById(R.id.detail_auxiliary_real_time_WE_1)
        DetailAuxiliary.detail_auxiliary_real_time_WE_2 = findViewById(R.id.detail_auxiliary_real_time_WE_2)
        DetailAuxiliary.detail_auxiliary_real_time_WE_3 = findViewById(R.id.detail_auxiliary_real_time_WE_3)
        DetailAuxiliary.detail_auxiliary_temperature_threshold = findViewById(R.id.detail_auxiliary_temperature_threshold)
        DetailAuxiliary.detail_auxiliary_temp = findViewById(R.id.detail_auxiliary_temp)

        // Debug menu buttons and inputs, bound here before DebugMenu.onCreate runs from
        // AssociateButtonsToFunctions.
        DebugMenu.arrow_debug = findViewById(R.id.arrow_debug)
        DebugMenu.home_debug_charac_1_actualise = findViewById(R.id.home_debug_charac_1_actualise)
        DebugMenu.home_debug_charac_2_actualise = findViewById(R.id.home_debug_charac_2_actualise)
        DebugMenu.home_debug_charac_3_actualise = findViewById(R.id.home_debug_charac_3_actualise)
        DebugMenu.home_debug_charac_4_actualise = findViewById(R.id.home_debug_charac_4_actualise)
        DebugMenu.home_debug_send_message_ble = findViewById(R.id.home_debug_send_message_ble)
        DebugMenu.home_debug_see_loading = findViewById(R.id.home_debug_see_loading)
        DebugMenu.home_debug_see_bond = findViewById(R.id.home_debug_see_bond)
        DebugMenu.home_debug_new_url = findViewById(R.id.home_debug_new_url)
        DebugMenu.home_debug_save_url = findViewById(R.id.home_debug_save_url)
        DebugMenu.home_debug_test_url = findViewById(R.id.home_debug_test_url)
        DebugMenu.home_debug_reset_url = findViewById(R.id.home_debug_reset_url)
        DebugMenu.home_debug_see_alexa_create = findViewById(R.id.home_debug_see_alexa_create)
        DebugMenu.home_debug_see_alexa_connecting = findViewById(R.id.home_debug_see_alexa_connecting)
        DebugMenu.home_debug_see_alexa_login = findViewById(R.id.home_debug_see_alexa_login)
        DebugMenu.home_debug_logflow = findViewById(R.id.home_debug_logflow)
        DebugMenu.home_debug_save_log = findViewById(R.id.home_debug_save_log)
        DebugMenu.home_debug_send_log = findViewById(R.id.home_debug_send_log)
        DebugMenu.home_debug_popup_update = findViewById(R.id.home_debug_popup_update)
        DebugMenu.home_debug_popup_update_ask = findViewById(R.id.home_debug_popup_update_ask)
        DebugMenu.send_message_key = findViewById(R.id.send_message_key)
        DebugMenu.send_message_value = findViewById(R.id.send_message_value)
        DebugMenu.home_debug_return = findViewById(R.id.home_debug_return)
        DebugMenu.home_debug_bluetooth_info = findViewById(R.id.home_debug_bluetooth_info)
        DebugMenu.home_debug_mac_id_text = findViewById(R.id.home_debug_mac_id_text)
        DebugMenu.home_debug_send_bios_200 = findViewById(R.id.home_debug_send_bios_200)
        DebugMenu.home_debug_send_bios_250 = findViewById(R.id.home_debug_send_bios_250)
        DebugMenu.home_debug_send_bios_252 = findViewById(R.id.home_debug_send_bios_252)
        DebugMenu.home_debug_send_projecteur_252 = findViewById(R.id.home_debug_send_projecteur_252)
        DebugMenu.home_debug_send_bios_253 = findViewById(R.id.home_debug_send_bios_253)
        DebugMenu.home_debug_send_bios_201 = findViewById(R.id.home_debug_send_bios_201)
        DebugMenu.home_debug_send_bios_202 = findViewById(R.id.home_debug_send_bios_202)
        DebugMenu.home_debug_test_loading_light = findViewById(R.id.home_debug_test_loading_light)
        DebugMenu.home_debug_test_loading_update = findViewById(R.id.home_debug_test_loading_update)
        DebugMenu.home_debug_aws_sign_out = findViewById(R.id.home_debug_aws_sign_out)
        DebugMenu.home_debug_aws_sign_check = findViewById(R.id.home_debug_aws_sign_check)
        DebugMenu.home_debug_proj_1 = findViewById(R.id.home_debug_proj_1)
        DebugMenu.home_debug_proj0 = findViewById(R.id.home_debug_proj0)
        DebugMenu.home_debug_proj1 = findViewById(R.id.home_debug_proj1)
        DebugMenu.home_debug_proj255 = findViewById(R.id.home_debug_proj255)
        DebugMenu.home_debug_sprj_1 = findViewById(R.id.home_debug_sprj_1)
        DebugMenu.home_debug_sprj0 = findViewById(R.id.home_debug_sprj0)
        DebugMenu.home_debug_sprj1 = findViewById(R.id.home_debug_sprj1)
        DebugMenu.home_debug_sprj255 = findViewById(R.id.home_debug_sprj255)
        DebugMenu.home_debug_bond = findViewById(R.id.home_debug_bond)
        DebugMenu.home_debug_udp_c = findViewById(R.id.home_debug_udp_c)
        DebugMenu.home_debug_udp_d = findViewById(R.id.home_debug_udp_d)
        DebugMenu.home_debug_udp_e = findViewById(R.id.home_debug_udp_e)
        DebugMenu.home_debug_udp_v = findViewById(R.id.home_debug_udp_v)
        DebugMenu.home_debug_udp_f = findViewById(R.id.home_debug_udp_f)

        DetailFiltration.arrow_filtration = findViewById(R.id.arrow_filtration)
        DetailFiltration.detail_filtration_onoff_image = findViewById(R.id.detail_filtration_onoff_image)
        DetailFiltration.detail_filtration_onoff_text = findViewById(R.id.detail_filtration_onoff_text)
        DetailFiltration.detail_filtration_alert_bloc = findViewById(R.id.detail_filtration_alert_bloc)
        DetailFiltration.detail_filtration_alert_text = findViewById(R.id.detail_filtration_alert_text)
        DetailFiltration.detail_filtration_mod_prog_on_off = findViewById(R.id.detail_filtration_mod_prog_on_off)
        DetailFiltration.detail_filtration_thermoregulated = findViewById(R.id.detail_filtration_thermoregulated)
        DetailFiltration.detail_filtration_auto_thermo_switch_text = findViewById(R.id.detail_filtration_auto_thermo_switch_text)
        DetailFiltration.detail_filtration_auto_thermo_switch = findViewById(R.id.detail_filtration_auto_thermo_switch)
        DetailFiltration.detail_filtration_program_different_time_slots_for_the_weekend = findViewById(R.id.detail_filtration_program_different_time_slots_for_the_weekend)
        DetailFiltration.detail_filtration_we = findViewById(R.id.detail_filtration_we)
        DetailFiltration.detail_filtration_week_text = findViewById(R.id.detail_filtration_week_text)
        DetailFiltration.detail_filtration_sum = findViewById(R.id.detail_filtration_sum)
        DetailFiltration.detail_filtration_go_chart = findViewById(R.id.detail_filtration_go_chart)
        DetailFiltration.detail_filtration_prog1 = findViewById(R.id.detail_filtration_prog1)
        DetailFiltration.detail_filtration_prog1_begin = findViewById(R.id.detail_filtration_prog1_begin)
        DetailFiltration.detail_filtration_prog1_begin_text = findViewById(R.id.detail_filtration_prog1_begin_text)
        DetailFiltration.detail_filtration_prog1_end = findViewById(R.id.detail_filtration_prog1_end)
        DetailFiltration.detail_filtration_prog1_end_text = findViewById(R.id.detail_filtration_prog1_end_text)
        DetailFiltration.detail_filtration_prog1_delete = findViewById(R.id.detail_filtration_prog1_delete)
        DetailFiltration.detail_filtration_prog2 = findViewById(R.id.detail_filtration_prog2)
        DetailFiltration.detail_filtration_prog2_begin = findViewById(R.id.detail_filtration_prog2_begin)
        DetailFiltration.detail_filtration_prog2_begin_text = findViewById(R.id.detail_filtration_prog2_begin_text)
        DetailFiltration.detail_filtration_prog2_end = findViewById(R.id.detail_filtration_prog2_end)
        DetailFiltration.detail_filtration_prog2_end_text = findViewById(R.id.detail_filtration_prog2_end_text)
        DetailFiltration.detail_filtration_prog2_delete = findViewById(R.id.detail_filtration_prog2_delete)
        DetailFiltration.detail_filtration_prog3 = findViewById(R.id.detail_filtration_prog3)
        DetailFiltration.detail_filtration_prog3_begin = findViewById(R.id.detail_filtration_prog3_begin)
        DetailFiltration.detail_filtration_prog3_begin_text = findViewById(R.id.detail_filtration_prog3_begin_text)
        DetailFiltration.detail_filtration_prog3_end = findViewById(R.id.detail_filtration_prog3_end)
        DetailFiltration.detail_filtration_prog3_end_text = findViewById(R.id.detail_filtration_prog3_end_text)
        DetailFiltration.detail_filtration_prog3_delete = findViewById(R.id.detail_filtration_prog3_delete)
        DetailFiltration.detail_filtration_prog1we = findViewById(R.id.detail_filtration_prog1we)
        DetailFiltration.detail_filtration_prog1we_begin = findViewById(R.id.detail_filtration_prog1we_begin)
        DetailFiltration.detail_filtration_prog1we_begin_text = findViewById(R.id.detail_filtration_prog1we_begin_text)
        DetailFiltration.detail_filtration_prog1we_end = findViewById(R.id.detail_filtration_prog1we_end)
        DetailFiltration.detail_filtration_prog1we_end_text = findViewById(R.id.detail_filtration_prog1we_end_text)
        DetailFiltration.detail_filtration_prog1we_delete = findViewById(R.id.detail_filtration_prog1we_delete)
        DetailFiltration.detail_filtration_prog2we = findViewById(R.id.detail_filtration_prog2we)
        DetailFiltration.detail_filtration_prog2we_begin = findViewById(R.id.detail_filtration_prog2we_begin)
        DetailFiltration.detail_filtration_prog2we_begin_text = findViewById(R.id.detail_filtration_prog2we_begin_text)
        DetailFiltration.detail_filtration_prog2we_end = findViewById(R.id.detail_filtration_prog2we_end)
        DetailFiltration.detail_filtration_prog2we_end_text = findViewById(R.id.detail_filtration_prog2we_end_text)
        DetailFiltration.detail_filtration_prog2we_delete = findViewById(R.id.detail_filtration_prog2we_delete)
        DetailFiltration.detail_filtration_prog3we = findViewById(R.id.detail_filtration_prog3we)
        DetailFiltration.detail_filtration_prog3we_begin = findViewById(R.id.detail_filtration_prog3we_begin)
        DetailFiltration.detail_filtration_prog3we_begin_text = findViewById(R.id.detail_filtration_prog3we_begin_text)
        DetailFiltration.detail_filtration_prog3we_end = findViewById(R.id.detail_filtration_prog3we_end)
        DetailFiltration.detail_filtration_prog3we_end_text = findViewById(R.id.detail_filtration_prog3we_end_text)
        DetailFiltration.detail_filtration_prog3we_delete = findViewById(R.id.detail_filtration_prog3we_delete)
        DetailFiltration.detail_filtration_week_end_text = findViewById(R.id.detail_filtration_week_end_text)
        DetailFiltration.detail_filtration_real_time_1 = findViewById(R.id.detail_filtration_real_time_1)
        DetailFiltration.detail_filtration_real_time_2 = findViewById(R.id.detail_filtration_real_time_2)
        DetailFiltration.detail_filtration_real_time_3 = findViewById(R.id.detail_filtration_real_time_3)
        DetailFiltration.detail_filtration_real_time_WE_1 = findViewById(R.id.detail_filtration_real_time_WE_1)
        DetailFiltration.detail_filtration_real_time_WE_2 = findViewById(R.id.detail_filtration_real_time_WE_2)
        DetailFiltration.detail_filtration_real_time_WE_3 = findViewById(R.id.detail_filtration_real_time_WE_3)

        // DetailLight.menu_light receives the same view object as ManagerMenu.menu_light, looked
        // up from the same id.
        DetailLight.menu_light = findViewById(R.id.menu_light)
        DetailLight.arrow_light = findViewById(R.id.arrow_light)
        DetailLight.detail_projector_arrow = findViewById(R.id.detail_projector_arrow)
        DetailLight.detail_projector_text = findViewById(R.id.detail_projector_text)
        DetailLight.detail_projector_space = findViewById(R.id.detail_projector_space)
        DetailLight.detail_projector_onoff_image = findViewById(R.id.detail_projector_onoff_image)
        DetailLight.detail_projector_onoff_text = findViewById(R.id.detail_projector_onoff_text)
        DetailLight.detail_projector_settings_space = findViewById(R.id.detail_projector_settings_space)
        DetailLight.detail_projector_settings_title = findViewById(R.id.detail_projector_settings_title)
        DetailLight.detail_light_menus_light =findViewById(R.id.detail_light_menus_light)
        DetailLight.detail_light_menus_prog =findViewById(R.id.detail_light_menus_prog)
        DetailLight.detail_light_go_chart =findViewById(R.id.detail_light_go_chart)
        DetailLight.detail_light_top_light_text =findViewById(R.id.detail_light_top_light_text)
        DetailLight.detail_light_top_prog_text =findViewById(R.id.detail_light_top_prog_text)
        DetailLight.detail_light_top_light_line =findViewById(R.id.detail_light_top_light_line)
        DetailLight.detail_light_top_prog_line =findViewById(R.id.detail_light_top_prog_line)
        DetailLight.detail_light_color_micro =findViewById(R.id.detail_light_color_micro)
        DetailLight.detail_light_color_micro_button =findViewById(R.id.detail_light_color_micro_button)
        DetailLight.detail_light_color_mono =findViewById(R.id.detail_light_color_mono)
        DetailLight.detail_light_color_monodim =findViewById(R.id.detail_light_color_monodim)
        DetailLight.detail_light_color_rcplus =findViewById(R.id.detail_light_color_rcplus)
        DetailLight.button_color_white_warm =findViewById(R.id.button_color_white_warm)
        DetailLight.button_color_white =findViewById(R.id.button_color_white)
        DetailLight.button_color_deep_blue =findViewById(R.id.button_color_deep_blue)
        DetailLight.button_color_blue_lagoon =findViewById(R.id.button_color_blue_lagoon)
        DetailLight.button_color_cyan =findViewById(R.id.button_color_cyan)
        DetailLight.button_color_purple =findViewById(R.id.button_color_purple)
        DetailLight.button_color_magenta =findViewById(R.id.button_color_magenta)
        DetailLight.button_color_pink =findViewById(R.id.button_color_pink)
        DetailLight.button_color_red =findViewById(R.id.button_color_red)
        DetailLight.button_color_orange =findViewById(R.id.button_color_orange)
        DetailLight.button_color_emarald_green =findViewById(R.id.button_color_emarald_green)
        DetailLight.detail_light_color_rcplus_favorite =findViewById(R.id.detail_light_color_rcplus_favorite)
        DetailLight.button_sequence_fast_gradient =findViewById(R.id.button_sequence_fast_gradient)
        DetailLight.button_sequence_slow_rainbow =findViewById(R.id.button_sequence_slow_rainbow)
        DetailLight.button_sequence_color_parade =findViewById(R.id.button_sequence_color_parade)
        DetailLight.button_sequence_techno_rythm =findViewById(R.id.button_sequence_techno_rythm)
        DetailLight.button_sequence_blue_variation =findViewById(R.id.button_sequence_blue_variation)
        DetailLight.button_sequence_random_color1 =findViewById(R.id.button_sequence_random_color1)
        DetailLight.button_sequence_random_color2 =findViewById(R.id.button_sequence_random_color2)
        DetailLight.detail_light_color_rcplus_freeze =findViewById(R.id.detail_light_color_rcplus_freeze)
        DetailLight.detail_light_color_rcplus_freeze_text =findViewById(R.id.detail_light_color_rcplus_freeze_text)
        DetailLight.detail_light_light_bloc =findViewById(R.id.detail_light_light_bloc)
        DetailLight.detail_light_light_text =findViewById(R.id.detail_light_light_text)
        DetailLight.detail_light_light_circle1 =findViewById(R.id.detail_light_light_circle1)
        DetailLight.detail_light_light_circle2 =findViewById(R.id.detail_light_light_circle2)
        DetailLight.detail_light_light_circle3 =findViewById(R.id.detail_light_light_circle3)
        DetailLight.detail_light_light_circle4 =findViewById(R.id.detail_light_light_circle4)
        DetailLight.detail_light_mod_prog_on_off =findViewById(R.id.detail_light_mod_prog_on_off)
        DetailLight.detail_light_mod_menus =findViewById(R.id.detail_light_mod_menus)
        DetailLight.detail_light_sunset =findViewById(R.id.detail_light_sunset)
        DetailLight.detail_light_mod_we =findViewById(R.id.detail_light_mod_we)
        DetailLight.detail_light_week_text =findViewById(R.id.detail_light_week_text)
        DetailLight.detail_light_week_end_text =findViewById(R.id.detail_light_week_end_text)
        DetailLight.detail_light_timer_prog_on_off =findViewById(R.id.detail_light_timer_prog_on_off)
        DetailLight.detail_light_timer_menus =findViewById(R.id.detail_light_timer_menus)
        DetailLight.detail_filtration_timer_spinner =findViewById(R.id.detail_filtration_timer_spinner)
        DetailLight.detail_filtration_timer_spinner_text =findViewById(R.id.detail_filtration_timer_spinner_text)
        DetailLight.detail_light_on_off_icon = findViewById(R.id.detail_light_on_off_icon)
        DetailLight.detail_projector_on_off_text = findViewById(R.id.detail_projector_on_off_text)
        DetailLight.detail_light_bloc_prevent = findViewById(R.id.detail_light_bloc_prevent)
        DetailLight.detail_light_bloc_prevent_image = findViewById(R.id.detail_light_bloc_prevent_image)
        DetailLight.detail_light_bloc_prevent_text = findViewById(R.id.detail_light_bloc_prevent_text)
        DetailLight.detail_light_prog1 = findViewById(R.id.detail_light_prog1)
        DetailLight.detail_light_prog1_word = findViewById(R.id.detail_light_prog1_word)
        DetailLight.detail_light_prog1_begin = findViewById(R.id.detail_light_prog1_begin)
        DetailLight.detail_light_prog1_begin_text = findViewById(R.id.detail_light_prog1_begin_text)
        DetailLight.detail_light_prog1_begin_crep = findViewById(R.id.detail_light_prog1_begin_crep)
        DetailLight.detail_light_prog1_end = findViewById(R.id.detail_light_prog1_end)
        DetailLight.detail_light_prog1_end_text = findViewById(R.id.detail_light_prog1_end_text)
        DetailLight.detail_light_prog1_delete = findViewById(R.id.detail_light_prog1_delete)
        DetailLight.detail_light_prog1we = findViewById(R.id.detail_light_prog1we)
        DetailLight.detail_light_prog1we_word = findViewById(R.id.detail_light_prog1we_word)
        DetailLight.detail_light_prog1we_begin = findViewById(R.id.detail_light_prog1we_begin)
        DetailLight.detail_light_prog1we_begin_text = findViewById(R.id.detail_light_prog1we_begin_text)
        DetailLight.detail_light_prog1we_begin_crep = findViewById(R.id.detail_light_prog1we_begin_crep)
        DetailLight.detail_light_prog1we_end = findViewById(R.id.detail_light_prog1we_end)
        DetailLight.detail_light_prog1we_end_text = findViewById(R.id.detail_light_prog1we_end_text)
        DetailLight.detail_light_prog1we_delete = findViewById(R.id.detail_light_prog1we_delete)
        DetailLight.detail_light_speed_bloc = findViewById(R.id.detail_light_speed_bloc)
        DetailLight.detail_light_speed_text = findViewById(R.id.detail_light_speed_text)
        DetailLight.detail_light_speed_circle1 = findViewById(R.id.detail_light_speed_circle1)
        DetailLight.detail_light_speed_circle2 = findViewById(R.id.detail_light_speed_circle2)
        DetailLight.detail_light_speed_circle3 = findViewById(R.id.detail_light_speed_circle3)

        // SettingsMenu.menu_settings is the container IsDataRecovered searches for its own
        // message_startload view, so it must be assigned before the first ActualiseUI call.
        SettingsMenu.menu_settings = findViewById(R.id.menu_settings)
        SettingsMenu.arrow_settings = findViewById(R.id.arrow_settings)
        SettingsMenu.settings_device_name = findViewById(R.id.settings_device_name)
        SettingsMenu.settings_device_name_go_edit_name = findViewById(R.id.settings_device_name_go_edit_name)
        SettingsMenu.settings_app_version_icon = findViewById(R.id.settings_app_version_icon)
        SettingsMenu.settings_app_version = findViewById(R.id.settings_app_version)
        SettingsMenu.settings_box_version_image = findViewById(R.id.settings_box_version_image)
        SettingsMenu.settings_box_version = findViewById(R.id.settings_box_version)
        SettingsMenu.settings_update = findViewById(R.id.settings_update)
        SettingsMenu.settings_connection = findViewById(R.id.settings_connection)
        SettingsMenu.settings_connection_text = findViewById(R.id.settings_connection_text)
        SettingsMenu.settings_light_go = findViewById(R.id.settings_light_go)
        SettingsMenu.settings_light_text = findViewById(R.id.settings_light_text)
        SettingsMenu.settings_hg_go = findViewById(R.id.settings_hg_go)
        SettingsMenu.settings_hg_text = findViewById(R.id.settings_hg_text)
        SettingsMenu.settings_auxiliary_type_go = findViewById(R.id.settings_auxiliary_type_go)
        SettingsMenu.settings_auxiliary_text = findViewById(R.id.settings_auxiliary_text)
        SettingsMenu.detail_auxiliary_heating_priority = findViewById(R.id.detail_auxiliary_heating_priority)
        // detail_auxiliary_priority and detail_auxiliary_filt_on_off are also given to
        // DetailAuxiliary above, so both objects hold the same views; detail_auxiliary_filtered
        // and detail_auxiliary_heating_priority are the views the layout methods hide.
        SettingsMenu.detail_auxiliary_priority = findViewById(R.id.detail_auxiliary_priority)
        SettingsMenu.detail_auxiliary_filtered = findViewById(R.id.detail_auxiliary_filtered)
        SettingsMenu.detail_auxiliary_filt_on_off = findViewById(R.id.detail_auxiliary_filt_on_off)
        SettingsMenu.settings_temperature_threshold = findViewById(R.id.settings_temperature_threshold)
        SettingsMenu.settings_auxiliary_temp = findViewById(R.id.settings_auxiliary_temp)
        SettingsMenu.settings_auxiliary_temp_go = findViewById(R.id.settings_auxiliary_temp_go)
        SettingsMenu.settings_auxiliary_temp_text = findViewById(R.id.settings_auxiliary_temp_text)
        SettingsMenu.settings_force_filtration = findViewById(R.id.settings_force_filtration)
        SettingsMenu.settings_switch_go = findViewById(R.id.settings_switch_go)
        SettingsMenu.settings_switch_text = findViewById(R.id.settings_switch_text)
        SettingsMenu.settings_disconnect = findViewById(R.id.settings_disconnect)
        SettingsMenu.settings_go_alexa = findViewById(R.id.settings_go_alexa)
        // The same scroll view that ManagerMenu.whole_screen receives in onCreate.
        SettingsMenu.whole_screen = findViewById(R.id.whole_screen)
        SettingsMenu.settings_id = findViewById(R.id.settings_id)

        SettingsAuxiliary.menu_settings_auxiliary = findViewById(R.id.menu_settings_auxiliary)
        SettingsAuxiliary.arrow_settings_aux = findViewById(R.id.arrow_settings_aux)
        SettingsAuxiliary.settings_auxiliary_type_traitement = findViewById(R.id.settings_auxiliary_type_traitement)
        SettingsAuxiliary.settings_auxiliary_type_4_check = findViewById(R.id.settings_auxiliary_type_4_check)
        SettingsAuxiliary.settings_auxiliary_type_surpresseur = findViewById(R.id.settings_auxiliary_type_surpresseur)
        SettingsAuxiliary.settings_auxiliary_type_2_check = findViewById(R.id.settings_auxiliary_type_2_check)
        SettingsAuxiliary.settings_auxiliary_type_chauffage = findViewById(R.id.settings_auxiliary_type_chauffage)
        SettingsAuxiliary.settings_auxiliary_type_3_check = findViewById(R.id.settings_auxiliary_type_3_check)
        SettingsAuxiliary.settings_auxiliary_type_aux = findViewById(R.id.settings_auxiliary_type_aux)
        SettingsAuxiliary.settings_auxiliary_type_1_check = findViewById(R.id.settings_auxiliary_type_1_check)

        SettingsConnection.arrow_settings_connection = findViewById(R.id.arrow_settings_connection)
        SettingsConnection.settings_connection_go_wifi = findViewById(R.id.settings_connection_go_wifi)
        SettingsConnection.settings_connection_go_ble = findViewById(R.id.settings_connection_go_ble)

        SettingsFrost.menu_settings_HG = findViewById(R.id.menu_settings_HG)
        SettingsFrost.arrow_settings_HG = findViewById(R.id.arrow_settings_HG)
        SettingsFrost.settings_HG_OFF = findViewById(R.id.settings_HG_OFF)
        SettingsFrost.settings_HG_OFF_check = findViewById(R.id.settings_HG_OFF_check)
        SettingsFrost.settings_HG_zero = findViewById(R.id.settings_HG_zero)
        SettingsFrost.settings_HG_zero_check = findViewById(R.id.settings_HG_zero_check)
        SettingsFrost.settings_HG_one = findViewById(R.id.settings_HG_one)
        SettingsFrost.settings_HG_one_check = findViewById(R.id.settings_HG_one_check)
        SettingsFrost.settings_HG_two = findViewById(R.id.settings_HG_two)
        SettingsFrost.settings_HG_two_check = findViewById(R.id.settings_HG_two_check)

        SettingsLight.menu_settings_lights = findViewById(R.id.menu_settings_lights)
        SettingsLight.arrow_settings_lights = findViewById(R.id.arrow_settings_lights)
        SettingsLight.settings_lights_mono = findViewById(R.id.settings_lights_mono)
        SettingsLight.settings_lights_mono_check = findViewById(R.id.settings_lights_mono_check)
        SettingsLight.settings_lights_monodim = findViewById(R.id.settings_lights_monodim)
        SettingsLight.settings_lights_monodim_check = findViewById(R.id.settings_lights_monodim_check)
        SettingsLight.settings_lights_rcplus = findViewById(R.id.settings_lights_rcplus)
        SettingsLight.settings_lights_rcplus_check = findViewById(R.id.settings_lights_rcplus_check)
        SettingsLight.settings_lights_micro = findViewById(R.id.settings_lights_micro)
        SettingsLight.settings_lights_micro_check = findViewById(R.id.settings_lights_micro_check)

        SettingsName.detail_settings_edit_name_abort = findViewById(R.id.detail_settings_edit_name_abort)
        SettingsName.detail_settings_edit_name_valid = findViewById(R.id.detail_settings_edit_name_valid)
        SettingsName.detail_settings_edit_name = findViewById(R.id.detail_settings_edit_name)

        SettingsSwitch.arrow_settings_switch = findViewById(R.id.arrow_settings_switch)
        SettingsSwitch.settings_switch_proj = findViewById(R.id.settings_switch_proj)
        SettingsSwitch.settings_switch_aux = findViewById(R.id.settings_switch_aux)
        SettingsSwitch.settings_switch_filt = findViewById(R.id.settings_switch_filt)

        SettingsTemperature.menu_settings_temperature = findViewById(R.id.menu_settings_temperature)
        SettingsTemperature.arrow_settings_temperature = findViewById(R.id.arrow_settings_temperature)
        // old_CCEI_Title_16 also gets its font in ApplyFont; both reach the same view.
        SettingsTemperature.old_CCEI_Title_16 = findViewById(R.id.old_CCEI_Title_16)
        SettingsTemperature.settings_temp_6 = findViewById(R.id.settings_temp_6)
        SettingsTemperature.settings_temp_6_text = findViewById(R.id.settings_temp_6_text)
        SettingsTemperature.settings_temp_6_check = findViewById(R.id.settings_temp_6_check)
        SettingsTemperature.settings_temp_5 = findViewById(R.id.settings_temp_5)
        SettingsTemperature.settings_temp_5_text = findViewById(R.id.settings_temp_5_text)
        SettingsTemperature.settings_temp_5_check = findViewById(R.id.settings_temp_5_check)
        SettingsTemperature.settings_temp_4 = findViewById(R.id.settings_temp_4)
        SettingsTemperature.settings_temp_4_text = findViewById(R.id.settings_temp_4_text)
        SettingsTemperature.settings_temp_4_check = findViewById(R.id.settings_temp_4_check)
        SettingsTemperature.settings_temp_0 = findViewById(R.id.settings_temp_0)
        SettingsTemperature.settings_temp_0_text = findViewById(R.id.settings_temp_0_text)
        SettingsTemperature.settings_temp_0_check = findViewById(R.id.settings_temp_0_check)
        SettingsTemperature.settings_temp_1 = findViewById(R.id.settings_temp_1)
        SettingsTemperature.settings_temp_1_text = findViewById(R.id.settings_temp_1_text)
        SettingsTemperature.settings_temp_1_check = findViewById(R.id.settings_temp_1_check)
        SettingsTemperature.settings_temp_2 = findViewById(R.id.settings_temp_2)
        SettingsTemperature.settings_temp_2_text = findViewById(R.id.settings_temp_2_text)
        SettingsTemperature.settings_temp_2_check = findViewById(R.id.settings_temp_2_check)
        SettingsTemperature.settings_temp_3 = findViewById(R.id.settings_temp_3)
        SettingsTemperature.settings_temp_3_text = findViewById(R.id.settings_temp_3_text)
        SettingsTemperature.settings_temp_3_check = findViewById(R.id.settings_temp_3_check)

        // HomeLoading receives only its cancel button here.
        HomeLoading.loading_bond_cancel = findViewById(R.id.loading_bond_cancel)

        HomeAuxiliary.home_auxiliary_bloc_whole = findViewById(R.id.home_auxiliary_bloc_whole)
        // The same title view that DetailAuxiliary receives above.
        HomeAuxiliary.dashboard_bloc_title_auxiliary = findViewById(R.id.dashboard_bloc_title_auxiliary)
        HomeAuxiliary.home_auxiliary_bloc_mod = findViewById(R.id.home_auxiliary_bloc_mod)
        HomeAuxiliary.home_auxiliary_onoff_image = findViewById(R.id.home_auxiliary_onoff_image)
        HomeAuxiliary.home_auxiliary_onoff_text = findViewById(R.id.home_auxiliary_onoff_text)
        HomeAuxiliary.home_auxiliary_bloc_info_bloc = findViewById(R.id.home_auxiliary_bloc_info_bloc)
        HomeAuxiliary.home_auxiliary_bloc_info_img = findViewById(R.id.home_auxiliary_bloc_info_img)
        HomeAuxiliary.home_auxiliary_bloc_info = findViewById(R.id.home_auxiliary_bloc_info)

        HomeFiltration.home_filtration_bloc_info = findViewById(R.id.home_filtration_bloc_info)
        HomeFiltration.home_filtration_bloc_info_bloc = findViewById(R.id.home_filtration_bloc_info_bloc)
        HomeFiltration.home_filtration_bloc_mod = findViewById(R.id.home_filtration_bloc_mod)
        HomeFiltration.home_filtration_bloc_prevent = findViewById(R.id.home_filtration_bloc_prevent)
        HomeFiltration.home_filtration_bloc_prevent_image = findViewById(R.id.home_filtration_bloc_prevent_image)
        HomeFiltration.home_filtration_bloc_prevent_text = findViewById(R.id.home_filtration_bloc_prevent_text)
        HomeFiltration.home_filtration_bloc_whole = findViewById(R.id.home_filtration_bloc_whole)
        HomeFiltration.home_filtration_onoff_image = findViewById(R.id.home_filtration_onoff_image)
        HomeFiltration.home_filtration_onoff_text = findViewById(R.id.home_filtration_onoff_text)

        HomeLight.home_light_bloc_circle1 = findViewById(R.id.home_light_bloc_circle1)
        HomeLight.home_light_bloc_circle2 = findViewById(R.id.home_light_bloc_circle2)
        HomeLight.home_light_bloc_circle3 = findViewById(R.id.home_light_bloc_circle3)
        HomeLight.home_light_bloc_circle4 = findViewById(R.id.home_light_bloc_circle4)
        HomeLight.home_light_bloc_circle_text = findViewById(R.id.home_light_bloc_circle_text)
        HomeLight.home_light_bloc_color_image = findViewById(R.id.home_light_bloc_color_image)
        HomeLight.home_light_bloc_color_text = findViewById(R.id.home_light_bloc_color_text)
        HomeLight.home_light_bloc_mod = findViewById(R.id.home_light_bloc_mod)
        HomeLight.home_light_bloc_prevent = findViewById(R.id.home_light_bloc_prevent)
        HomeLight.home_light_bloc_prevent_image = findViewById(R.id.home_light_bloc_prevent_image)
        HomeLight.home_light_bloc_prevent_text = findViewById(R.id.home_light_bloc_prevent_text)
        HomeLight.home_light_bloc_whole = findViewById(R.id.home_light_bloc_whole)
        HomeLight.home_projector_onoff_image = findViewById(R.id.home_projector_onoff_image)
        HomeLight.home_projector_onoff_text = findViewById(R.id.home_projector_onoff_text)

        // The weather views here are the ones the layout methods make invisible on every refresh.
        HomeTop.home_weather_retry = findViewById(R.id.home_weather_retry)
        HomeTop.dashboard_bloc_title_settings = findViewById(R.id.dashboard_bloc_title_settings)
        HomeTop.go_to_debug = findViewById(R.id.go_to_debug)
        HomeTop.home_weather_icon = findViewById(R.id.home_weather_icon)
        HomeTop.home_weather_temp_eau = findViewById(R.id.home_weather_temp_eau)
        HomeTop.layout_city = findViewById(R.id.layout_city)
        HomeTop.layout_temp = findViewById(R.id.layout_temp)
        HomeTop.home_warning_ET_COUV = findViewById(R.id.home_warning_ET_COUV)
        HomeTop.home_warning_W_TMIN = findViewById(R.id.home_warning_W_TMIN)
        HomeTop.home_warning_W_GEL = findViewById(R.id.home_warning_W_GEL)
        HomeTop.home_warning_EYE_HG = findViewById(R.id.home_warning_EYE_HG)
        HomeTop.home_warning_W_MFG = findViewById(R.id.home_warning_W_MFG)
        HomeTop.home_error_ERR_PHOX = findViewById(R.id.home_error_ERR_PHOX)
        HomeTop.home_error_ERR_CALOX = findViewById(R.id.home_error_ERR_CALOX)
        HomeTop.home_error_ERR_CALPH = findViewById(R.id.home_error_ERR_CALPH)
        HomeTop.home_error_ERR_WIFI = findViewById(R.id.home_error_ERR_WIFI)
        HomeTop.home_error_ERR_TEMP = findViewById(R.id.home_error_ERR_TEMP)
        HomeTop.home_error_ERR_LINK = findViewById(R.id.home_error_ERR_LINK)
        HomeTop.home_error_ERR_RTC = findViewById(R.id.home_error_ERR_RTC)

        // The three Alexa screens get their views for every box, though their onCreate runs only
        // for Brio Wil boxes.
        SettingsAlexaConnecting.arrow_settings_alexa_connecting = findViewById(R.id.arrow_settings_alexa_connecting)
        SettingsAlexaConnecting.settings_alexa_connecting_to_create_text = findViewById(R.id.settings_alexa_connecting_to_create_text)
        SettingsAlexaConnecting.settings_alexa_connecting_to_create_line = findViewById(R.id.settings_alexa_connecting_to_create_line)
        SettingsAlexaConnecting.settings_alexa_connecting_signbloc = findViewById(R.id.settings_alexa_connecting_signbloc)
        SettingsAlexaConnecting.settings_alexa_connecting_signup_mail = findViewById(R.id.settings_alexa_connecting_signup_mail)
        SettingsAlexaConnecting.settings_alexa_connecting_signup_mail_error = findViewById(R.id.settings_alexa_connecting_signup_mail_error)
        SettingsAlexaConnecting.settings_alexa_connecting_signup_password = findViewById(R.id.settings_alexa_connecting_signup_password)
        SettingsAlexaConnecting.settings_alexa_connecting_signup_password_eye = findViewById(R.id.settings_alexa_connecting_signup_password_eye)
        SettingsAlexaConnecting.settings_alexa_connecting_forgot_password_bloc = findViewById(R.id.settings_alexa_connecting_forgot_password_bloc)
        SettingsAlexaConnecting.settings_alexa_connecting_signinup = findViewById(R.id.settings_alexa_connecting_signinup)

        SettingsAlexaCreate.arrow_settings_alexa_create = findViewById(R.id.arrow_settings_alexa_create)
        SettingsAlexaCreate.settings_alexa_create_to_connecting_text = findViewById(R.id.settings_alexa_create_to_connecting_text)
        SettingsAlexaCreate.settings_alexa_create_to_connecting_line = findViewById(R.id.settings_alexa_create_to_connecting_line)
        SettingsAlexaCreate.settings_alexa_create_signbloc = findViewById(R.id.settings_alexa_create_signbloc)
        SettingsAlexaCreate.settings_alexa_create_signup_mail = findViewById(R.id.settings_alexa_create_signup_mail)
        SettingsAlexaCreate.settings_alexa_create_signup_mail_error = findViewById(R.id.settings_alexa_create_signup_mail_error)
        SettingsAlexaCreate.settings_alexa_create_signup_password = findViewById(R.id.settings_alexa_create_signup_password)
        SettingsAlexaCreate.settings_alexa_create_signup_password_eye = findViewById(R.id.settings_alexa_create_signup_password_eye)
        SettingsAlexaCreate.settings_alexa_create_signup_password_confirmation = findViewById(R.id.settings_alexa_create_signup_password_confirmation)
        SettingsAlexaCreate.settings_alexa_create_signup_password_eye_confirmation = findViewById(R.id.settings_alexa_create_signup_password_eye_confirmation)
        SettingsAlexaCreate.settings_alexa_create_signup_password_error_1 = findViewById(R.id.settings_alexa_create_signup_password_error_1)
        SettingsAlexaCreate.settings_alexa_create_signup_password_error_2 = findViewById(R.id.settings_alexa_create_signup_password_error_2)
        SettingsAlexaCreate.settings_alexa_create_signup_password_error_3 = findViewById(R.id.settings_alexa_create_signup_password_error_3)
        SettingsAlexaCreate.settings_alexa_create_signup_password_error_4 = findViewById(R.id.settings_alexa_create_signup_password_error_4)
        SettingsAlexaCreate.settings_alexa_create_signinup = findViewById(R.id.settings_alexa_create_signinup)

        SettingsAlexaLogin.arrow_settings_alexa_login = findViewById(R.id.arrow_settings_alexa_login)
        SettingsAlexaLogin.settings_alexa_login_connected_bloc = findViewById(R.id.settings_alexa_login_connected_bloc)
        SettingsAlexaLogin.settings_alexa_login_connection_to_text = findViewById(R.id.settings_alexa_login_connection_to_text)
        SettingsAlexaLogin.settings_alexa_login_fetch = findViewById(R.id.settings_alexa_login_fetch)
        SettingsAlexaLogin.settings_alexa_login_devices_place = findViewById(R.id.settings_alexa_login_devices_place)
        SettingsAlexaLogin.settings_alexa_login_connected_device_bloc = findViewById(R.id.settings_alexa_login_connected_device_bloc)
        SettingsAlexaLogin.settings_alexa_login_connected_device = findViewById(R.id.settings_alexa_login_connected_device)
        SettingsAlexaLogin.settings_alexa_login_signout_button = findViewById(R.id.settings_alexa_login_signout_button)
        SettingsAlexaLogin.settings_alexa_login_skill = findViewById(R.id.settings_alexa_login_skill)

    }
    // ###########################################################################
    // GESTION DE L'INTERFACE GRAPHIQUE

        /*###########################################################################
        FONCTIONS CHOISISSANT LA BONNE INTERFACE SELON LA BOITE CONNECTEE
        ###########################################################################*/
        fun ApplyInterface() {

            // Tests run in order on substrings: a name containing "Brio Wil V1 Firmware 1" gets
            // the V1 layout, and every other name, unknown ones included, the V2 layout. Example:
            // a name such as "Brio Wil V1 Firmware 1.5" also contains the first text and gets V1.
            if (ManagerBox.boxConnectedToApp.contains("Brio Wil V1 Firmware 1")) {
                InterfaceBrioWilV1()
                ManagerDebug.syso("InterfaceBrioWilV1 (" + ManagerBox.boxConnectedToApp + ")", object : Any() {}.javaClass.enclosingMethod?.name, localClassName)
            } else if (ManagerBox.boxConnectedToApp.contains("Brio Wil V1 Firmware 2")) {
                InterfaceBrioWilV2()
                ManagerDebug.syso("InterfaceBrioWilV2 (" + ManagerBox.boxConnectedToApp + ")", object : Any() {}.javaClass.enclosingMethod?.name, localClassName)
            } else if (ManagerBox.boxConnectedToApp.contains("Brio Wil V2")) {
                InterfaceBrioWilV2()
                ManagerDebug.syso("InterfaceBrioWilV2 (" + ManagerBox.boxConnectedToApp + ")", object : Any() {}.javaClass.enclosingMethod?.name, localClassName)
            } else {
                // Unknown names still get the V2 hiding; only the log marks them.
                InterfaceBrioWilV2()
                ManagerDebug.syso("ERROR : " + ManagerBox.boxConnectedToApp + " is unknown", object : Any() {}.javaClass.enclosingMethod?.name, localClassName)
            }

        }


        /*###########################################################################
        INTERFACE POUR BRIO WILV1
        ###########################################################################*/
        fun InterfaceBrioWilV1() {
            // Hides box-specific parts of the shared layout. GONE frees the space, while INVISIBLE
            // keeps it. Each cast needs the id present with that view class, otherwise it throws.
            // V1 also hides the light programming menu, the light top menu and the home light mode
            // text, which V2 leaves shown.
            val detail_auxiliary_filtered = findViewById<View>(R.id.detail_auxiliary_filtered) as LinearLayout
            detail_auxiliary_filtered.visibility = View.GONE
            val detail_auxiliary_heating_priority = findViewById<View>(R.id.detail_auxiliary_heating_priority) as LinearLayout
            detail_auxiliary_heating_priority.visibility = View.GONE
            //Menu light
            val detail_light_menus_prog = findViewById<View>(R.id.detail_light_menus_prog) as LinearLayout
            detail_light_menus_prog.visibility = View.GONE
            val detail_light_top_menu = findViewById<View>(R.id.detail_light_top_menu) as LinearLayout
            detail_light_top_menu.visibility = View.GONE
            //home auxiliary
            val home_auxiliary_bloc_whole = findViewById<View>(R.id.home_auxiliary_bloc_whole) as LinearLayout
            home_auxiliary_bloc_whole.visibility = View.GONE
            //home filtration
            val home_filtration_bloc_whole = findViewById<View>(R.id.home_filtration_bloc_whole) as LinearLayout
            home_filtration_bloc_whole.visibility = View.GONE
            //home light
            val home_light_bloc_mod = findViewById<View>(R.id.home_light_bloc_mod) as TextView
            home_light_bloc_mod.visibility = View.GONE
            //meteo
            val home_weather_icon = findViewById<View>(R.id.home_weather_icon) as ImageView
            // The weather row is made INVISIBLE rather than GONE, so its height stays reserved on
            // the home screen.
            home_weather_icon.visibility = View.INVISIBLE
            val home_weather_retry = findViewById<View>(R.id.home_weather_retry) as ImageView
            home_weather_retry.visibility = View.INVISIBLE
            val home_weather_temp_eau = findViewById<View>(R.id.home_weather_temp_eau) as TextView
            home_weather_temp_eau.visibility = View.INVISIBLE
            val home_weather_whole = findViewById<View>(R.id.home_weather_whole) as LinearLayout
            home_weather_whole.visibility = View.INVISIBLE
            val home_weather_whole_space = findViewById<View>(R.id.home_weather_whole_space) as Space
            home_weather_whole_space.visibility = View.INVISIBLE
            val layout_city = findViewById<View>(R.id.layout_city) as TextView
            layout_city.visibility = View.INVISIBLE
            val layout_temp = findViewById<View>(R.id.layout_temp) as TextView
            layout_temp.visibility = View.INVISIBLE
            //SETTINGS
            val settings_auxiliary_temp_go = findViewById<View>(R.id.settings_auxiliary_temp_go) as LinearLayout
            settings_auxiliary_temp_go.visibility = View.GONE
            val settings_auxiliary_type_go = findViewById<View>(R.id.settings_auxiliary_type_go) as LinearLayout
            settings_auxiliary_type_go.visibility = View.GONE
            val settings_filtration_light = findViewById<View>(R.id.settings_filtration_light) as LinearLayout
            settings_filtration_light.visibility = View.GONE
            val settings_hg_go = findViewById<View>(R.id.settings_hg_go) as LinearLayout
            settings_hg_go.visibility = View.GONE
            val settings_light_go = findViewById<View>(R.id.settings_light_go) as LinearLayout
            settings_light_go.visibility = View.GONE
            val settings_temperature_threshold = findViewById<View>(R.id.settings_temperature_threshold) as LinearLayout
            settings_temperature_threshold.visibility = View.GONE
        }



        /*###########################################################################
        INTERFACE POUR BRIO WILV2
        ###########################################################################*/
        fun InterfaceBrioWilV2() {
            // Same hiding as V1 for auxiliary, home blocks, weather and settings, but in the light
            // menu only detail_light_top_special_menu is hidden, leaving the programming menu and
            // top menu shown.
            val detail_auxiliary_filtered = findViewById<View>(R.id.detail_auxiliary_filtered) as LinearLayout
            detail_auxiliary_filtered.visibility = View.GONE
            val detail_auxiliary_heating_priority = findViewById<View>(R.id.detail_auxiliary_heating_priority) as LinearLayout
            detail_auxiliary_heating_priority.visibility = View.GONE
            //Menu light
            val detail_light_top_special_menu = findViewById<View>(R.id.detail_light_top_special_menu) as LinearLayout
            detail_light_top_special_menu.visibility = View.GONE
            //home auxiliary
            val home_auxiliary_bloc_whole = findViewById<View>(R.id.home_auxiliary_bloc_whole) as LinearLayout
            // The HomeAuxiliary and HomeFiltration blocks are hidden on every refresh for every
            // box that takes this layout, whatever their onUpdate set.
            home_auxiliary_bloc_whole.visibility = View.GONE
            //home filtration
            val home_filtration_bloc_whole = findViewById<View>(R.id.home_filtration_bloc_whole) as LinearLayout
            home_filtration_bloc_whole.visibility = View.GONE
            //meteo
            val home_weather_icon = findViewById<View>(R.id.home_weather_icon) as ImageView
            home_weather_icon.visibility = View.INVISIBLE
            val home_weather_retry = findViewById<View>(R.id.home_weather_retry) as ImageView
            home_weather_retry.visibility = View.INVISIBLE
            val home_weather_temp_eau = findViewById<View>(R.id.home_weather_temp_eau) as TextView
            home_weather_temp_eau.visibility = View.INVISIBLE
            val home_weather_whole = findViewById<View>(R.id.home_weather_whole) as LinearLayout
            home_weather_whole.visibility = View.INVISIBLE
            val home_weather_whole_space = findViewById<View>(R.id.home_weather_whole_space) as Space
            home_weather_whole_space.visibility = View.INVISIBLE
            val layout_city = findViewById<View>(R.id.layout_city) as TextView
            layout_city.visibility = View.INVISIBLE
            val layout_temp = findViewById<View>(R.id.layout_temp) as TextView
            layout_temp.visibility = View.INVISIBLE
            //Settings
            val settings_auxiliary_temp_go = findViewById<View>(R.id.settings_auxiliary_temp_go) as LinearLayout
            settings_auxiliary_temp_go.visibility = View.GONE
            val settings_auxiliary_type_go = findViewById<View>(R.id.settings_auxiliary_type_go) as LinearLayout
            settings_auxiliary_type_go.visibility = View.GONE
            val settings_filtration_light = findViewById<View>(R.id.settings_filtration_light) as LinearLayout
            settings_filtration_light.visibility = View.GONE
            val settings_hg_go = findViewById<View>(R.id.settings_hg_go) as LinearLayout
            settings_hg_go.visibility = View.GONE
            val settings_light_go = findViewById<View>(R.id.settings_light_go) as LinearLayout
            settings_light_go.visibility = View.GONE
            val settings_temperature_threshold = findViewById<View>(R.id.settings_temperature_threshold) as LinearLayout
            settings_temperature_threshold.visibility = View.GONE
        }


        /**
         * A nested, not inner, class: it has no reference to the enclosing activity, so
         * localClassName below is its own Activity property. The listener only logs the selection.
         */
        class SpinnerActivity : Activity(), AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View,
                                        pos: Int, id: Long) {
                ManagerDebug.syso("parent : " + parent, object : Any() {}.javaClass.enclosingMethod?.name, localClassName)
                ManagerDebug.syso("view : " + view, object : Any() {}.javaClass.enclosingMethod?.name, localClassName)
                ManagerDebug.syso("pos : " + pos, object : Any() {}.javaClass.enclosingMethod?.name, localClassName)
                ManagerDebug.syso("id : " + id, object : Any() {}.javaClass.enclosingMethod?.name, localClassName)
                // getItemAtPosition returns the adapter's item for pos, logged through its string
                // form.
                ManagerDebug.syso("parent.getItemAtPosition(pos) : " + parent.getItemAtPosition(pos), object : Any() {}.javaClass.enclosingMethod?.name, localClassName)
            }

            /**
             * Required by AdapterView.OnItemSelectedListener; the framework calls it when the
             * selection disappears, for example when the adapter becomes empty, and here it only
             * logs.
             */
            override fun onNothingSelected(parent: AdapterView<*>) {
                ManagerDebug.syso("parent : " + parent, object : Any() {}.javaClass.enclosingMethod?.name, localClassName)
                // Another interface callback
            }

        }

}
