package com.ixtevo.android.briowilv2

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.Window
import android.widget.Button
import android.widget.TextView

import androidx.core.app.ActivityCompat

import com.ixtevo.android.briowilv2.ManagerDebug.Companion.syso
import com.ixtevo.android.briowilv2.adapters.ManagerBleTcp
import com.ixtevo.android.briowilv2.adapters.ManagerFont.Companion.AssociateFontToID
import com.ixtevo.android.briowilv2.adapters.ManagerInternalStorage
import com.ixtevo.android.briowilv2.adapters.ManagerTime.Companion.GetCalendarTime
import com.ixtevo.android.briowilv2.adapters.ManagerTime.Companion.GetTime
import com.ixtevo.android.briowilv2.adapters.ManagerUI
import com.ixtevo.android.briowilv2.adapters.ManagerUpdate

/**
 * The Bluetooth search: scans with the filters and settings of
 * ManagerBluetooth.ConfigureScanFilterAndOption, lists each named device found as a button that
 * opens DeviceControlActivity with its name and address, and leads to the Wi-Fi search (DevicesWifi).
 */
class Devices : Activity() {

    val REQUEST_PERMISSIONS = 1
    val REQUEST_ENABLE_BLUETOOTH = 2

    /** Addresses of the devices already listed. */
    val AddedScannedDeviceToLayout: MutableList<String> = mutableListOf()
    private var bluetoothAdapter: BluetoothAdapter? = null
    private var scanning = false

    // Delivered on the main thread, one result per advertisement, or in batches.
    private val scanCallback = object : ScanCallback() {
        override fun onScanResult(callbackType: Int, result: ScanResult) {
            AddScannedDeviceToLayout(result.device)
        }

        override fun onBatchScanResults(results: MutableList<ScanResult>) {
            for (result in results) AddScannedDeviceToLayout(result.device)
        }

        override fun onScanFailed(errorCode: Int) {
            syso("Scan failed, error $errorCode", object {}.javaClass.enclosingMethod?.name, localClassName)
            scanning = false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.devices)

        findViewById<TextView>(R.id.devices_go_wifi).setOnClickListener {
            StopScan()
            startActivity(Intent(this@Devices, DevicesWifi::class.java))
        }

        findViewById<Button>(R.id.search_again).setOnClickListener {
            // Restarting with the same intent rebuilds the activity: an empty list and a new scan.
            finish()
            startActivity(intent)
        }

        ShowScanWave()

        // The screens opened from here talk to the box over Bluetooth.
        ManagerBleTcp.MOD_BLUETOOTH = true
        ManagerBleTcp.MOD_WIFI = false
        ManagerUpdate.appVersion = "4.14"

        ManagerUI.StatusBarColorManager(window, this, (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK))
    }

    override fun onStart() {
        super.onStart()
        ManagerBluetooth.prevents_message_sending = true
        GetTime()
        GetCalendarTime()
        ApplyFont()

        // Records "bluetooth" as the last search mode, which SplashScreen opens next time.
        ManagerInternalStorage.SaveData("bluetooth", ManagerInternalStorage.filename_last_research, this@Devices)
        syso("ManagerInternalStorage.filename_last_research = bluetooth", object {}.javaClass.enclosingMethod?.name, localClassName)

        ManagerUpdate.GetAppmarketVersion(this@Devices)

        if (PermissionsOk()) StartScan()
    }

    override fun onStop() {
        StopScan()
        super.onStop()
    }

    /**
     * super is not called, so Back does not finish this screen.
     */
    override fun onBackPressed() {
    }

    fun ApplyFont() {
        AssociateFontToID(this, findViewById<TextView>(R.id.devices_go_bluetooth), R.font.nunito_bold)
        AssociateFontToID(this, findViewById<TextView>(R.id.devices_go_wifi), R.font.nunito_bold)
        AssociateFontToID(this, findViewById<Button>(R.id.search_again), R.font.nunito_bold)
    }

    /** Starts the scan, once Bluetooth is on (else the user is asked to switch it on first). */
    fun StartScan() {
        if (scanning) return
        val adapter = (getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager?)?.adapter
        bluetoothAdapter = adapter
        if (adapter == null) {
            syso("This device has no Bluetooth", object {}.javaClass.enclosingMethod?.name, localClassName)
            return
        }
        if (!adapter.isEnabled) {
            startActivityForResult(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), REQUEST_ENABLE_BLUETOOTH)
            return
        }
        ManagerBluetooth.ConfigureScanFilterAndOption()
        adapter.bluetoothLeScanner?.startScan(ManagerBluetooth.filters, ManagerBluetooth.settings, scanCallback)
        scanning = true
        syso("Scan started", object {}.javaClass.enclosingMethod?.name, localClassName)
    }

    fun StopScan() {
        val adapter = bluetoothAdapter
        // The scanner refuses any call while Bluetooth is off; the scan has stopped then anyway.
        if (scanning && adapter != null && adapter.isEnabled) {
            adapter.bluetoothLeScanner?.stopScan(scanCallback)
        }
        scanning = false
    }

    /**
     * Adds one button per device address to devices_list, with a spacer before it; devices without
     * a name are left out. The button opens DeviceControlActivity for that device.
     */
    fun AddScannedDeviceToLayout(device: BluetoothDevice) {
        val device_name = device.name ?: return
        val device_address = device.address
        if (AddedScannedDeviceToLayout.contains(device_address)) return
        AddedScannedDeviceToLayout.add(device_address)
        syso("Device found: $device_name ($device_address)", object {}.javaClass.enclosingMethod?.name, localClassName)

        AddDeviceButton("$device_name ($device_address)") {
            StopScan()
            val intent = Intent(this@Devices, DeviceControlActivity::class.java)
            intent.putExtra(DeviceControlActivity.EXTRAS_DEVICE_NAME, device_name)
            intent.putExtra(DeviceControlActivity.EXTRAS_DEVICE_ADDRESS, device_address)
            startActivity(intent)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_PERMISSIONS && grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            StartScan()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_ENABLE_BLUETOOTH && resultCode == RESULT_OK) StartScan()
    }

    /**
     * The permissions that a scan needs: location, plus BLUETOOTH_SCAN and BLUETOOTH_CONNECT from
     * Android 12 (S). Returns true when all are granted, else asks for the missing ones.
     */
    private fun PermissionsOk(): Boolean {
        val needed = mutableListOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            needed += Manifest.permission.BLUETOOTH_SCAN
            needed += Manifest.permission.BLUETOOTH_CONNECT
        }
        val missing = needed.filter { ActivityCompat.checkSelfPermission(this, it) != PackageManager.PERMISSION_GRANTED }
        syso("Missing permissions: $missing", object {}.javaClass.enclosingMethod?.name, localClassName)
        if (missing.isEmpty()) return true
        ActivityCompat.requestPermissions(this, missing.toTypedArray(), REQUEST_PERMISSIONS)
        return false
    }
}
