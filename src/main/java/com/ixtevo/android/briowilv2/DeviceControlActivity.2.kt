package com.ixtevo.android.briowilv2

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.os.IBinder
import android.view.Window
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.ixtevo.android.briowilv2.adapters.ManagerAppCenter
import com.ixtevo.android.briowilv2.adapters.ManagerAuthentification
import com.ixtevo.android.briowilv2.adapters.ManagerBleTcp
import com.ixtevo.android.briowilv2.adapters.ManagerMenu
import com.ixtevo.android.briowilv2.adapters.ManagerUI
import com.ixtevo.android.briowilv2.adapters.ManagerUpdate
import com.example.library.WaveLoadingView

class DeviceControlActivity : FragmentActivity() {
    //Initialisation of variables ---------------------------------------------------------------- */
    companion object {
        var EXTRAS_DEVICE_NAME: String? = null                  //Display the Device's Name (function[onCreate])  -------------------- */
        var EXTRAS_DEVICE_ADDRESS: String? = null               //Save the Device's Address (function[onCreate])   ------------------- */

        // Actions broadcast by BluetoothLeService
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
     * This only records that the binding completed. The binder passed in is not kept.
     */
    private val mServiceConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(componentName: ComponentName, service: IBinder) {
            mServiceConnection_onServiceConnected = true
        }

        override fun onServiceDisconnected(componentName: ComponentName) {
        }
    }
    private var mDeviceName: String? = null                     //Save the Device's Name (function[onCreate])  ---------------------- */
    private var mDeviceAddress: String? = null                  //Save the Device's Address (function[onCreate])   ------------------ */

    //Fonctions Activity ------------------------------------------------------------------------- */

    private fun clearUI() {
        ManagerDebug.syso("Clear UI", object {}.javaClass.enclosingMethod?.name, this.localClassName)
        // Opens the Devices screen and shows an error toast. This activity is not finished here.
        startActivity(Intent(this, Devices::class.java))
        Toast.makeText(this, "Error : Please try again", Toast.LENGTH_LONG).show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {                                                    //Main function ---------------------------- */
        // Init --------------------------------------------------------------------------------- */
        super.onCreate(savedInstanceState)
        ManagerDebug.syso("super.onCreate(savedInstanceState)", object {}.javaClass.enclosingMethod?.name, this.localClassName)
        // requestWindowFeature must run before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.gatt_services_characteristics)
        ManagerDebug.syso("setContentView(R.layout.gatt_services_characteristics)", object {}.javaClass.enclosingMethod?.name, this.localClassName)
        val intent = intent
        ManagerDebug.syso("intent = $intent", object {}.javaClass.enclosingMethod?.name, this.localClassName)
        mDeviceName = intent.getStringExtra(EXTRAS_DEVICE_NAME)
        ManagerDebug.syso("mDeviceName = $mDeviceName", object {}.javaClass.enclosingMethod?.name, this.localClassName)
        mDeviceAddress = intent.getStringExtra(EXTRAS_DEVICE_ADDRESS)
        ManagerDebug.syso("mDeviceAddress = $mDeviceAddress", object {}.javaClass.enclosingMethod?.name, this.localClassName)
        // An address with a dot is stored as the Wi-Fi address, one with a colon as the Bluetooth
        // address. The dot is checked first, so an address with both goes to Wi-Fi, and one with
        // neither sets nothing. A missing address extra throws here, so callers must always supply
        // it.
        if(mDeviceAddress!!.contains(".")){
            ManagerBleTcp.mDeviceAddressWifi = mDeviceAddress as String
        }else if(mDeviceAddress!!.contains(":")){
            ManagerBleTcp.mDeviceAddressBluetooth = mDeviceAddress as String
        }
        // BIND_AUTO_CREATE starts BluetoothLeService if it is not already running. The Wi-Fi
        // thread below waits on the resulting connection.
        bindService(Intent(this, BluetoothLeService::class.java), //Link to BluetoothLeService ---- */
            mServiceConnection, BIND_AUTO_CREATE)

        findViewById<TextView>(R.id.settings_device_name).text = mDeviceName
        findViewById<TextView>(R.id.settings_app_version).text = "App v${ManagerUpdate.appVersion}"

        ManagerOpenWeather.GetEverything(this)

        AssociateButtonsToFunctions()
        findViewById<WaveLoadingView>(R.id.wl).setShape(WaveLoadingView.Shape.NONE)

        // Only the explicit night and day modes set a wave colour. An undefined night mode keeps
        // the view's default colour.
        when (this.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
            Configuration.UI_MODE_NIGHT_YES -> findViewById<WaveLoadingView>(R.id.wl).setWaveColor(Color.rgb(30,94,123))
            Configuration.UI_MODE_NIGHT_NO -> findViewById<WaveLoadingView>(R.id.wl).setWaveColor(Color.rgb(156,225,255))
        }

        findViewById<WaveLoadingView>(R.id.wl).setWaveVelocity(0.05f)
        findViewById<WaveLoadingView>(R.id.wl).setProcess(75)
        findViewById<WaveLoadingView>(R.id.wl).setWaveAmplitude(0.1f)
        // Colour 0 is fully transparent, so only the wave itself is drawn.
        findViewById<WaveLoadingView>(R.id.wl).setWaveBackgroundColor(0)
        findViewById<WaveLoadingView>(R.id.wl).setText("")

        ApplyFont()
        ManagerDebug.syso("FullActualisation()", object {}.javaClass.enclosingMethod?.name, this.localClassName)
        FullActualisation()

        // ManagerMenu keeps references to these views, so they must come from this activity's
        // layout after setContentView.
        ManagerMenu.setWhole_screen(findViewById<ScrollView>(R.id.whole_screen))

        ManagerMenu.setMenu_bonding(findViewById<LinearLayout>(R.id.menu_bonding))
        ManagerMenu.setMenu_loading(findViewById<LinearLayout>(R.id.menu_loading))

        ManagerMenu.setMenu_debug(findViewById<LinearLayout>(R.id.menu_debug))
        ManagerMenu.setMenu_home(findViewById<LinearLayout>(R.id.menu_home))
        ManagerMenu.setMenu_auxiliary(findViewById<LinearLayout>(R.id.menu_auxiliary))
        ManagerMenu.setMenu_auxiliary_edit_name(findViewById<LinearLayout>(R.id.menu_auxiliary_edit_name))
        ManagerMenu.setMenu_filtration(findViewById<LinearLayout>(R.id.menu_filtration))
        ManagerMenu.setMenu_light(findViewById<LinearLayout>(R.id.menu_light))
        ManagerMenu.setMenu_ph(findViewById<LinearLayout>(R.id.menu_ph))
        ManagerMenu.setMenu_orp(findViewById<LinearLayout>(R.id.menu_orp))

        ManagerMenu.setMenu_settings(findViewById<LinearLayout>(R.id.menu_settings))
        ManagerMenu.setMenu_settings_connection(findViewById<LinearLayout>(R.id.menu_settings_connection))
        ManagerMenu.setMenu_settings_lights(findViewById<LinearLayout>(R.id.menu_settings_lights))
        ManagerMenu.setMenu_settings_HG(findViewById<LinearLayout>(R.id.menu_settings_HG))
        ManagerMenu.setMenu_settings_auxiliary(findViewById<LinearLayout>(R.id.menu_settings_auxiliary))
        ManagerMenu.setMenu_settings_temperature(findViewById<LinearLayout>(R.id.menu_settings_temperature))
        ManagerMenu.setMenu_settings_switch(findViewById<LinearLayout>(R.id.menu_settings_switch))
        ManagerMenu.setMenu_chart_water_temp(findViewById<LinearLayout>(R.id.menu_chart_water_temp))
        ManagerMenu.setMenu_chart_light(findViewById<LinearLayout>(R.id.menu_chart_light))
        ManagerMenu.setMenu_chart_filtration(findViewById<LinearLayout>(R.id.menu_chart_filtration))
        ManagerMenu.setMenu_chart_auxiliary(findViewById<LinearLayout>(R.id.menu_chart_auxiliary))
        ManagerMenu.setMenu_settings_edit_name(findViewById<LinearLayout>(R.id.menu_settings_edit_name))

        ManagerMenu.setMenu_settings_alexa_connecting(findViewById<LinearLayout>(R.id.menu_settings_alexa_connecting))
        ManagerMenu.setMenu_settings_alexa_create(findViewById<LinearLayout>(R.id.menu_settings_alexa_create))
        ManagerMenu.setMenu_settings_alexa_login(findViewById<LinearLayout>(R.id.menu_settings_alexa_login))
        ManagerMenu.setWl(findViewById<WaveLoadingView>(R.id.wl))

        ManagerDebug.syso("Force Display Menu : ManagerMenu.DisplayMenu(-2)", object {}.javaClass.enclosingMethod?.name, ManagerCCEI.localClassName)
        // This must stay after every ManagerMenu setter above, so that all menu views are
        // registered before the first menu is shown.
        ManagerMenu.DisplayMenu(-2)

        var numberTapOnScreenLoadingText = 0;
        val loading_text_tv = findViewById<TextView>(R.id.loading_text) as TextView
        val td: String? = mDeviceName
        // The "%@" placeholder in the string resource is replaced by the device name. A null name
        // shows as the text "null".
        loading_text_tv.setText(resources.getString(R.string.Connection_To_Format).replace("%@", td.toString()))
        // More than 10 taps on the loading text skips the loading screen
        findViewById<TextView>(R.id.loading_text).setOnClickListener{
            numberTapOnScreenLoadingText++;
            // The 11th tap opens the interface. The counter is never reset, so every later tap
            // opens it again.
            if(numberTapOnScreenLoadingText > 10){
                ManagerMenu.DisplayMenu(0)
                InterfaceBrioWilV2()
            }
        }

        if(ManagerBleTcp.MOD_WIFI){
            var thread = Thread(Runnable {
                // Polls every 50 ms until onServiceConnected has run. The bind is asynchronous, so
                // the flag is still false right after bindService returns. This runs off the UI
                // thread, so the wait does not block the screen.
                while(mServiceConnection_onServiceConnected == false){
                    Thread.sleep(50)
                }

                var ok = false;
                while (ok == false) {
                    // Sends "X" once a second for as long as mData holds a real reply. The loop
                    // ends the first time mData is null, the text "null", "Sending..." or "-->".
                    if (ManagerBleTcp.mData != "Sending..." && ManagerBleTcp.mData != "-->" && ManagerBleTcp.mData != "null" && ManagerBleTcp.mData != null) {
                        var CommandToSend = "X"
                        ManagerBleTcp.SendFloat(CommandToSend)
                        Thread.sleep(1000)
                    } else {
                        ok = true;
                        ManagerDebug.syso("", "Display an error if the connection to the device fails", myLOGS.TagCooking)
                        Thread.sleep(1000)
                        ManagerDebug.syso("ManagerUI.getDeviceControlActivity().runOnUiThread", object {}.javaClass.enclosingMethod?.name, this.localClassName)
                        ManagerUI.getDeviceControlActivity().runOnUiThread(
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

        ManagerUI.setThisDeviceControlActivity(this)
        ManagerUI.setTexts(resources)
        ManagerAppCenter.init(application)

        ManagerDebug.syso("ManagerAuthentification.CheckTheCurrentAuthSession()", object {}.javaClass.enclosingMethod?.name, this.localClassName)
        ManagerAuthentification.CheckTheCurrentAuthSession()
        ManagerUI.StatusBarColorManager(this.window, this, this.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)

    }                                                                                                       //Main function ---------------------------- */

}                                                                                                           //END Application ---------------------- */
