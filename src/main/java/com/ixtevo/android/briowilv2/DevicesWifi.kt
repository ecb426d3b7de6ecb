/*
 * Runs the Wi-Fi device search screen. onCreate wires the buttons, draws the scan wave and sets
 * the shared mode flags to Wi-Fi. onStart, once every permission checked by PermissionsOk is
 * granted, starts a one-second loop on mainHandler. Each tick, Actualise calls ManagerUDP's Start,
 * reads the paired name and ip lists in ModelUDPServer, filters them by the box kind named in
 * boxConnectedToApp and passes matches to AddScannedDeviceToLayout, which dedupes them and adds a
 * button through AddDeviceButton. onStop clears every pending callback on mainHandler, so the loop
 * only runs while the screen is visible.
 */
package com.ixtevo.android.briowilv2

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView

import androidx.core.app.ActivityCompat

import com.ixtevo.android.briowilv2.ManagerBluetooth.Companion.prevents_message_sending
import com.ixtevo.android.briowilv2.ManagerCCEI.Companion.MAIN_NAME
import com.ixtevo.android.briowilv2.ManagerCCEI.Companion.MAIN_UUID
import com.ixtevo.android.briowilv2.ManagerDebug.Companion.syso
import com.ixtevo.android.briowilv2.ManagerOpenWeather.Companion.GetEverything
import com.ixtevo.android.briowilv2.ManagerOpenWeather.Companion.remaining_tries
import com.ixtevo.android.briowilv2.adapters.ManagerBleTcp.Companion.MOD_BLUETOOTH
import com.ixtevo.android.briowilv2.adapters.ManagerBleTcp.Companion.MOD_WIFI
import com.ixtevo.android.briowilv2.adapters.ManagerBox.Companion.boxConnectedToApp
import com.ixtevo.android.briowilv2.adapters.ManagerFont.Companion.AssociateFontToID
import com.ixtevo.android.briowilv2.adapters.ManagerInternalStorage
import com.ixtevo.android.briowilv2.adapters.ManagerInternalStorage.Companion.SaveData
import com.ixtevo.android.briowilv2.adapters.ManagerTCP.Companion.TILDA_IP
import com.ixtevo.android.briowilv2.adapters.ManagerTime.Companion.GetCalendarTime
import com.ixtevo.android.briowilv2.adapters.ManagerTime.Companion.GetTime
import com.ixtevo.android.briowilv2.adapters.ManagerUDP.Companion.Start
import com.ixtevo.android.briowilv2.adapters.ManagerUI.Companion.StatusBarColorManager
import com.ixtevo.android.briowilv2.adapters.ManagerUI.Companion.WAVE_PROGRESS_SCAN
import com.ixtevo.android.briowilv2.adapters.ManagerUpdate
import com.ixtevo.android.briowilv2.adapters.ManagerUpdate.Companion.GetAppmarketVersion
import com.ixtevo.android.briowilv2.models.ModelUDPServer.list_of_wifi_device_ip_found
import com.ixtevo.android.briowilv2.models.ModelUDPServer.list_of_wifi_device_names_found
import com.example.library.WaveLoadingView

class DevicesWifi : Activity() {

    /**
     * Assigned only in onCreate. onStart, onStop and the click handlers rely on the Activity
     * lifecycle having run onCreate first.
     */
    lateinit var mainHandler: Handler
    /**
     * Labels already turned into buttons, checked before each add. It starts with four fixed
     * strings, so a device whose label equals one of them is treated as already shown and gets no
     * button.
     */
    val AddedScannedDeviceToLayout : MutableList<String> = mutableListOf("one","two","three","four")
    val handler : Handler = Handler()
    val PERMISSION_ID = 42
    /**
     * Reposts itself 1000 ms after each Actualise run, so the scan repeats about once a second.
     * The Bluetooth tab and onStop stop it by removing callbacks. If Actualise throws, the repost
     * is never reached and the loop ends.
     */
    private val updateTextTask : Runnable = object : Runnable {
        override fun run() {
            Actualise()
            syso("mainHandler DEBUG TESTING",object{}.javaClass.enclosingMethod?.name,localClassName)
            mainHandler.postDelayed(this, 1000)
            syso("mainHandler DEBUG OK",object{}.javaClass.enclosingMethod?.name,localClassName)
        }
    }

    /**
     * Sets up the layout and listeners only. Scanning starts in onStart, after the permission
     * check.
     */
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        // Android requires window features to be requested before setContentView adds content, so
        // this line must stay above the next one.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.devices_wifi)

        val listener_bluetooth = findViewById<TextView>(R.id.devices_go_bluetooth)
        listener_bluetooth.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                syso("mainHandler DEBUG TESTING",object{}.javaClass.enclosingMethod?.name,localClassName)
                // Stops the scan loop before leaving for the Bluetooth screen, so Actualise does
                // not keep running behind it. The extras sent are fixed strings, not a scanned
                // device.
                mainHandler.removeCallbacks(updateTextTask)
                syso("mainHandler DEBUG OK",object{}.javaClass.enclosingMethod?.name,localClassName)
                val intent = Intent(this@DevicesWifi, Devices::class.java)
                intent.putExtra(DeviceControlActivity.EXTRAS_DEVICE_NAME, "Test device")
                intent.putExtra(DeviceControlActivity.EXTRAS_DEVICE_ADDRESS,  "Test address")
                startActivity(intent)
            }
        })

        val button_search_again = findViewById(R.id.search_again) as Button
        button_search_again.setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(view: View?) {
                    // Restarts this screen with the intent that launched it. The new instance
                    // starts with a fresh button list and a fresh dedupe list, then scans again
                    // from onStart.
                    finish();
                    startActivity(intent);
                }
            }
        )

        val reloadData = findViewById<TextView>(R.id.devices_search)
        reloadData.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Resets ManagerOpenWeather's remaining_tries counter to 5 before calling
                // GetEverything again.
                remaining_tries = 5
                GetEverything(this@DevicesWifi)
            }
        })

        ShowScanWave()

        // Shared mode flags read by other screens. Entering this screen always switches them to
        // Wi-Fi mode.
        MOD_BLUETOOTH = false
        MOD_WIFI = true
        // Sets the shared version string before onStart calls GetAppmarketVersion.
        ManagerUpdate.appVersion = "4.14"

        syso("mainHandler DEBUG TESTING",object{}.javaClass.enclosingMethod?.name,localClassName)
        // Bound to the main looper, so the scan loop and every UI change it triggers run on the UI
        // thread.
        mainHandler = Handler(Looper.getMainLooper())
        syso("mainHandler DEBUG OK",object{}.javaClass.enclosingMethod?.name,localClassName)

        // Passes only the night-mode bits of uiMode, the same value ShowScanWave uses to pick its
        // colour.
        StatusBarColorManager(window,this,(resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK))

    }

    /**
     * Labels a found device, dedupes it by label and, if it is new, adds a button that opens
     * DeviceControlActivity for that ip.
     */
    fun AddScannedDeviceToLayout(device_name : String, device_ip : String){

        var device_name : String = device_name
        device_name += " (" + device_ip + ")"

        // The device may announce itself with a JSON holding its name and uuid
        if (device_name.contains("{\"name\":\"") && device_name.contains("\", \"uuid\":\"") && device_name.contains("\"}")) {
            syso("We received a json instead of the name",object{}.javaClass.enclosingMethod?.name,localClassName)
            MAIN_NAME = device_name.substringAfter("{\"name\":\"").substringBefore("\", \"uuid\":\"")
            MAIN_UUID = device_name.substringAfter("\", \"uuid\":\"").substringBefore("\"}")
            device_name = MAIN_NAME
        }

        // Dedupe is by the final label, so the same device found on every one-second tick gets a
        // single button.
        if (AddedScannedDeviceToLayout.contains(device_name)) {
            syso("Device already added to the list, we do nothing",object{}.javaClass.enclosingMethod?.name,localClassName)
        } else {
            AddedScannedDeviceToLayout.add(device_name)

            AddDeviceButton(device_name, object : View.OnClickListener {
                override fun onClick(v: View?) {
                    val intent = Intent(this@DevicesWifi, DeviceControlActivity::class.java)
                    // TILDA_IP is set at click time, so the last button tapped decides the shared
                    // ip, not the last device found.
                    TILDA_IP = device_ip
                    intent.putExtra(DeviceControlActivity.EXTRAS_DEVICE_NAME, device_name)
                    intent.putExtra(DeviceControlActivity.EXTRAS_DEVICE_ADDRESS, device_ip)
                    startActivity(intent)
                }
            })
        }
    }

    /**
     * Everything after the permission check runs only when all permissions are already granted.
     * Otherwise PermissionsOk has asked for them and this start does nothing more until onStart
     * runs again.
     */
    override fun onStart() {

        Log.d("DevicesWifi", "onStart()");
        super.onStart()

        val permissionsOk = PermissionsOk();

        if (permissionsOk) {
                // Requests both location permissions with code 1. Its result reaches
                // onRequestPermissionsResult's first branch, where it is only logged.
                requestPermissions(arrayOf(android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION), 1)
                GetEverything(this@DevicesWifi)
                prevents_message_sending = true
                syso("ManagerBluetooth.prevents_message_sending = ${ManagerBluetooth.prevents_message_sending}",object{}.javaClass.enclosingMethod?.name,localClassName)

                GetTime()
                GetCalendarTime()

                ApplyFont()

                syso("mainHandler DEBUG TESTING",object{}.javaClass.enclosingMethod?.name,localClassName)
                // Starts the one-second Actualise loop. onStop removes it, and the next onStart
                // posts it again.
                mainHandler.post(updateTextTask)
                syso("mainHandler DEBUG OK",object{}.javaClass.enclosingMethod?.name,localClassName)

                // Stores "wifi" under filename_last_research through ManagerInternalStorage.
                SaveData("wifi",ManagerInternalStorage.filename_last_research,this@DevicesWifi)
                syso("ManagerInternalStorage.filename_last_research = wifi",object{}.javaClass.enclosingMethod?.name,localClassName)

                val handler = mainHandler
                // Reposts itself every 1000 ms with no other work. It lives on mainHandler, so
                // onStop's removeCallbacksAndMessages(null) ends it too.
                handler.post(object : Runnable {
                    override fun run() {
                        handler.postDelayed(this, 1000) // Run every second
                    }
                })


                GetAppmarketVersion(this@DevicesWifi)
            }
    }

    /**
     * Bold for the two tabs, the search-again button and the warning title, semibold for the
     * search label, regular for the warning text. It needs the devices_wifi layout to be set
     * first.
     */
    fun ApplyFont(){
        var context: Context = this@DevicesWifi

        val textViewBluetooth = findViewById<TextView>(R.id.devices_go_bluetooth)
        AssociateFontToID(context,textViewBluetooth, R.font.nunito_bold)
        val textViewWifi = findViewById<TextView>(R.id.devices_go_wifi)
        AssociateFontToID(context,textViewWifi, R.font.nunito_bold)
        val search = findViewById<TextView>(R.id.devices_search)
        AssociateFontToID(context,search, R.font.nunito_semibold)
        val searchAgain = findViewById<Button>(R.id.search_again)
        AssociateFontToID(context,searchAgain, R.font.nunito_bold)

        val texts = findViewById<TextView>(R.id.devices_warning_title_3)
        AssociateFontToID(context,texts, R.font.nunito_bold)
        val text = findViewById<TextView>(R.id.devices_warning_text_3)
        AssociateFontToID(context,text, R.font.nunito)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Code 1 returns here after logging. Any other code, including 0 from
        // requestPermissions(), goes to super and then reaches the PERMISSION_ID check below.
        when (requestCode) {
            1 -> {
                when {
                    // Granted only when every entry is granted. An empty array, as when the
                    // request is interrupted, is logged as not granted.
                    grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED } -> {
                        Log.d("ScanDevices", "onRequestPermissionsResult(PERMISSION_GRANTED)")
                    }
                    else -> Log.d("ScanDevices", "onRequestPermissionsResult(not PERMISSION_GRANTED)")
                }
                return
            }
            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }

        when (requestCode) {
            PERMISSION_ID -> {
                if (grantResults.isNotEmpty() &&
                    grantResults[0] == PackageManager.PERMISSION_GRANTED
                ) {
                }
            }
        }
    }

    /**
     * The body is empty and super is not called, so the back key does not close this screen.
     */
    override fun onBackPressed() {

    }

    override fun onStop() {
        syso("mainHandler DEBUG TESTING",object{}.javaClass.enclosingMethod?.name,localClassName)
        // Removing every callback before super.onStop stops the polling and the one-second
        // chain while the screen is not visible; onStart posts them again.
        mainHandler.removeCallbacksAndMessages(null)
        syso("mainHandler DEBUG OK",object{}.javaClass.enclosingMethod?.name,localClassName)
        super.onStop()
    }

    /**
     * Runs once per loop tick on the main thread. It starts ManagerUDP's Start, then offers every
     * entry found so far to AddScannedDeviceToLayout, which drops repeats.
     */
    fun Actualise(){
        syso("Getting new devices",object{}.javaClass.enclosingMethod?.name,localClassName)
        Start()
        syso("Try to add scanned device to layout",object{}.javaClass.enclosingMethod?.name,localClassName)
        syso("ModelUDPServer.list_of_wifi_device_names_found.size : ${list_of_wifi_device_names_found.size}",object{}.javaClass.enclosingMethod?.name,localClassName)
        syso("ModelUDPServer.list_of_wifi_device_ip_found.size : ${list_of_wifi_device_ip_found.size}",object{}.javaClass.enclosingMethod?.name,localClassName)
        // Names and ips are paired by index. The ip list must be at least as long as the name
        // list, or the lookup throws IndexOutOfBoundsException.
        for (i in 0 until list_of_wifi_device_names_found.size) {
            val wifi_device_name_found = list_of_wifi_device_names_found[i]
            val wifi_device_ip_found = list_of_wifi_device_ip_found[i]
            syso("wifi_device_name_found = $wifi_device_name_found",object{}.javaClass.enclosingMethod?.name,localClassName)
            syso("wifi_device_ip_found = $wifi_device_ip_found",object{}.javaClass.enclosingMethod?.name,localClassName)
            // Derived from the connected box: "Tild" gives "tild" and "Brio Wil" gives "wil". Any
            // other value leaves the empty string, which every name contains, so then all devices
            // pass.
            var type_of_box_selected = ""
            if (boxConnectedToApp.contains("Tild")) {
                type_of_box_selected = "tild"
            } else if (boxConnectedToApp.contains("Brio Wil")) {
                type_of_box_selected = "wil"
            }
            // Example: with "wil", the name "WIL-Salon" lowercases to "wil-salon" and is added,
            // while "Tild-01" is skipped.
            if (wifi_device_name_found.lowercase().contains(type_of_box_selected)) {
                AddScannedDeviceToLayout(wifi_device_name_found,wifi_device_ip_found)
            }
            // A name containing both "wil" and "intel" reaches AddScannedDeviceToLayout twice. The
            // second call finds the label already listed and adds nothing.
            if (type_of_box_selected == "wil" && wifi_device_name_found.lowercase().contains("intel")) {
                AddScannedDeviceToLayout(wifi_device_name_found,wifi_device_ip_found) // we add the intel module if we use a WIL and it's been detected
            }
        }
    }

    private fun hasACCESS_NETWORK_STATE() = ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_NETWORK_STATE) == PackageManager.PERMISSION_GRANTED
    private fun hasACCESS_WIFI_STATE() = ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_WIFI_STATE) == PackageManager.PERMISSION_GRANTED
    private fun hasBLUETOOTH() = ActivityCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH) == PackageManager.PERMISSION_GRANTED
    private fun hasBLUETOOTH_ADMIN() = ActivityCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_ADMIN) == PackageManager.PERMISSION_GRANTED
    /**
     * Below Android 12 (S) this and the next helper count as granted, since those permissions do
     * not exist there.
     */
    private fun hasBLUETOOTH_CONNECT() = Build.VERSION.SDK_INT < Build.VERSION_CODES.S || ActivityCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED
    private fun hasBLUETOOTH_SCAN() = Build.VERSION.SDK_INT < Build.VERSION_CODES.S || ActivityCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED
    private fun hasACCESS_COARSE_LOCATION() = ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
    private fun hasACCESS_FINE_LOCATION() = ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
    private fun hasINTERNET() = ActivityCompat.checkSelfPermission(this, Manifest.permission.INTERNET) == PackageManager.PERMISSION_GRANTED

    /**
     * Logs every permission state, then stops at the first missing one. It asks for all missing
     * permissions at once and returns false. It returns true only when all nine checks pass.
     */
    private fun PermissionsOk() : Boolean {

        syso("the ACCESS_NETWORK_STATE permission is in the state -> ${hasACCESS_NETWORK_STATE()}",object{}.javaClass.enclosingMethod?.name,localClassName)
        syso("the ACCESS_WIFI_STATE permission is in the state -> ${hasACCESS_WIFI_STATE()}",object{}.javaClass.enclosingMethod?.name,localClassName)
        syso("the BLUETOOTH permission is in the state -> ${hasBLUETOOTH()}",object{}.javaClass.enclosingMethod?.name,localClassName)
        syso("the BLUETOOTH_ADMIN permission is in the state -> ${hasBLUETOOTH_ADMIN()}",object{}.javaClass.enclosingMethod?.name,localClassName)
        syso("the BLUETOOTH_CONNECT permission is in the state -> ${hasBLUETOOTH_CONNECT()}",object{}.javaClass.enclosingMethod?.name,localClassName)
        syso("the BLUETOOTH_SCAN permission is in the state -> ${hasBLUETOOTH_SCAN()}",object{}.javaClass.enclosingMethod?.name,localClassName)
        syso("the ACCESS_COARSE_LOCATION permission is in the state -> ${hasACCESS_COARSE_LOCATION()}",object{}.javaClass.enclosingMethod?.name,localClassName)
        syso("the ACCESS_FINE_LOCATION permission is in the state -> ${hasACCESS_FINE_LOCATION()}",object{}.javaClass.enclosingMethod?.name,localClassName)
        syso("the INTERNET permission is in the state -> ${hasINTERNET()}",object{}.javaClass.enclosingMethod?.name,localClassName)


        if (!hasACCESS_NETWORK_STATE()) {
            requestPermissions()
            return false;
        }
        if (!hasACCESS_WIFI_STATE()) {
            requestPermissions()
            return false;
        }
        if (!hasBLUETOOTH()) {
            requestPermissions()
            return false;
        }
        if (!hasBLUETOOTH_ADMIN()) {
            requestPermissions()
            return false;
        }
        if (!hasBLUETOOTH_CONNECT()) {
            requestPermissions()
            return false;
        }
        if (!hasBLUETOOTH_SCAN()) {
            requestPermissions()
            return false;
        }
        if (!hasACCESS_COARSE_LOCATION()) {
            requestPermissions()
            return false;
        }
        if (!hasACCESS_FINE_LOCATION()) {
            requestPermissions()
            return false;
        }
        if (!hasINTERNET()) {
            requestPermissions()
            return false;
        }

        return true;

    }

    /**
     * Asks only for the permissions still missing, in one dialog with request code 0.
     */
    private fun requestPermissions() {
        var request = ArrayList<String>()
        if (!hasACCESS_NETWORK_STATE()) {
            request.add(Manifest.permission.ACCESS_NETWORK_STATE)
        }
        if (!hasACCESS_WIFI_STATE()) {
            request.add(Manifest.permission.ACCESS_WIFI_STATE)
        }
        if (!hasBLUETOOTH()) {
            request.add(Manifest.permission.BLUETOOTH)
        }
        if (!hasBLUETOOTH_ADMIN()) {
            request.add(Manifest.permission.BLUETOOTH_ADMIN)
        }
        if (!hasBLUETOOTH_CONNECT()) {
            // Repeats the helpers' Android 12 rule, so this and the next permission are only ever
            // requested on S and above.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                request.add(Manifest.permission.BLUETOOTH_CONNECT)
            }
        }
        if (!hasBLUETOOTH_SCAN()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                request.add(Manifest.permission.BLUETOOTH_SCAN)
            }
        }
        if (!hasACCESS_COARSE_LOCATION()) {
            request.add(Manifest.permission.ACCESS_COARSE_LOCATION)
        }
        if (!hasACCESS_FINE_LOCATION()) {
            request.add(Manifest.permission.ACCESS_FINE_LOCATION)
        }
        if (!hasINTERNET()) {
            request.add(Manifest.permission.INTERNET)
        }
        // When nothing is missing, no request is made.
        if (request.isNotEmpty()) {
            ActivityCompat.requestPermissions(this, request.toTypedArray(), 0)
        }
    }

}

/** The search screens' wave (R.id.wl): still, at the scan level, coloured for the day or night mode. */
fun Activity.ShowScanWave() {
    // Every call looks up R.id.wl again, so the current layout must contain a WaveLoadingView with
    // that id. onCreate calls this after setContentView.
    findViewById<WaveLoadingView>(R.id.wl).setShape(WaveLoadingView.Shape.NONE)

    // Only the explicit day and night values set a colour. An undefined night mode keeps the
    // view's own wave colour.
    when (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
        Configuration.UI_MODE_NIGHT_NO -> {
            findViewById<WaveLoadingView>(R.id.wl).setWaveColor(Color.rgb(156, 225, 255))
        }
        Configuration.UI_MODE_NIGHT_YES -> {
            findViewById<WaveLoadingView>(R.id.wl).setWaveColor(Color.rgb(30, 94, 123))
        }
    }

    findViewById<WaveLoadingView>(R.id.wl).setWaveVelocity(0.05f)
    // The fill level comes from ManagerUI's WAVE_PROGRESS_SCAN. The empty text leaves no label
    // over the wave.
    findViewById<WaveLoadingView>(R.id.wl).setProcess(WAVE_PROGRESS_SCAN)
    findViewById<WaveLoadingView>(R.id.wl).setWaveAmplitude(0.1f)
    findViewById<WaveLoadingView>(R.id.wl).setWaveBackgroundColor(Color.TRANSPARENT)
    findViewById<WaveLoadingView>(R.id.wl).setText("")
}

/** Adds to the search screen's devices_list a spacer, then a button labelled [label] that runs [onClick]. */
fun Activity.AddDeviceButton(label: String, onClick: View.OnClickListener) {
    val spaceLayout = Space(this)
    // Sizes here and below are raw pixels, not dp: a 50-px spacer, 100-px left padding and 10-px
    // top and bottom margins for each device.
    spaceLayout.minimumHeight = 50
    findViewById<LinearLayout>(R.id.devices_list).addView(spaceLayout)

    val new_button = Button(this)
    new_button.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
    new_button.setBackgroundResource(R.drawable.rounded_white_large)
    new_button.elevation = 10f
    new_button.text = label
    new_button.textAlignment = View.TEXT_ALIGNMENT_VIEW_START
    new_button.isAllCaps = false
    new_button.setPadding(100, 0, 0, 0)
    // This is the same params object assigned above, so setting the margins on it changes the
    // button without assigning it again.
    val params = new_button.layoutParams as LinearLayout.LayoutParams
    params.setMargins(0, 10, 0, 10)
    new_button.setTextColor(resources.getColor(R.color.CCEI_primaryText))
    new_button.setOnClickListener(onClick)
    // Buttons are appended in call order, so devices appear in the order Actualise first accepted
    // them.
    findViewById<LinearLayout>(R.id.devices_list).addView(new_button)
}
