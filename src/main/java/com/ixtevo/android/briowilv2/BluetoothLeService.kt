package com.ixtevo.android.briowilv2

import android.app.Service
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import java.util.LinkedList
import java.util.UUID

/**
 * Bluetooth LE link to one box, bound by DeviceControlActivity. It connects through the
 * android.bluetooth GATT API and reports by broadcast, to this app only:
 * ACTION_GATT_CONNECTED, ACTION_GATT_DISCONNECTED, ACTION_GATT_SERVICES_DISCOVERED, and
 * ACTION_DATA_AVAILABLE for each characteristic read or notified, with EXTRA_DATA holding its bytes
 * as "XX XX … " (two hex digits and a space per byte). That string first goes to
 * ManagerCCEI.AnalyseCharacteristic with the characteristic's UUID.
 * GATT runs one request at a time, so reads, writes and notification set-ups wait in a queue; the
 * next one starts when the box has answered the previous one.
 */
class BluetoothLeService : Service() {

    companion object {
        const val ACTION_GATT_CONNECTED = "com.ixtevo.android.briowilv2.ACTION_GATT_CONNECTED"
        const val ACTION_GATT_DISCONNECTED = "com.ixtevo.android.briowilv2.ACTION_GATT_DISCONNECTED"
        const val ACTION_GATT_SERVICES_DISCOVERED = "com.ixtevo.android.briowilv2.ACTION_GATT_SERVICES_DISCOVERED"
        const val ACTION_DATA_AVAILABLE = "com.ixtevo.android.briowilv2.ACTION_DATA_AVAILABLE"
        const val EXTRA_DATA = "com.ixtevo.android.briowilv2.EXTRA_DATA"

        /** The descriptor through which a characteristic's notifications are switched on. */
        private val CLIENT_CHARACTERISTIC_CONFIG: UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")
    }

    private val localClassName = "BluetoothLeService"

    inner class LocalBinder : Binder() {
        fun getService(): BluetoothLeService = this@BluetoothLeService
    }

    private val mBinder = LocalBinder()
    private var mBluetoothAdapter: BluetoothAdapter? = null
    private var mBluetoothDeviceAddress: String? = null
    private var mBluetoothGatt: BluetoothGatt? = null

    /** Requests waiting for the link; each returns false when it could not start. */
    private val queue = LinkedList<(BluetoothGatt) -> Boolean>()
    private var busy = false

    override fun onBind(intent: Intent): IBinder = mBinder

    override fun onUnbind(intent: Intent): Boolean {
        close()
        return super.onUnbind(intent)
    }

    /** Finds the Bluetooth adapter; false when this device has none. */
    fun initialize(): Boolean {
        val manager = getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager?
        mBluetoothAdapter = manager?.adapter
        ManagerDebug.syso("mBluetoothAdapter = $mBluetoothAdapter", object {}.javaClass.enclosingMethod?.name, localClassName)
        return mBluetoothAdapter != null
    }

    /**
     * Connects to the box at this address ("AA:BB:CC:DD:EE:FF"); the result comes as
     * ACTION_GATT_CONNECTED. Returns false when the request could not be made.
     */
    fun connect(address: String?): Boolean {
        val adapter = mBluetoothAdapter
        if (adapter == null || address.isNullOrEmpty()) {
            ManagerDebug.syso("No adapter or no address ($address)", object {}.javaClass.enclosingMethod?.name, localClassName)
            return false
        }
        val gatt = mBluetoothGatt
        if (gatt != null && address == mBluetoothDeviceAddress) {
            ManagerDebug.syso("Reconnecting to $address", object {}.javaClass.enclosingMethod?.name, localClassName)
            return gatt.connect()
        }
        val device = try {
            adapter.getRemoteDevice(address)
        } catch (e: IllegalArgumentException) {
            ManagerDebug.syso("Invalid address $address", object {}.javaClass.enclosingMethod?.name, localClassName)
            return false
        }
        gatt?.close()
        clearQueue()
        mBluetoothGatt = device.connectGatt(this, false, mGattCallback)
        mBluetoothDeviceAddress = address
        ManagerDebug.syso("Connecting to $address", object {}.javaClass.enclosingMethod?.name, localClassName)
        return mBluetoothGatt != null
    }

    fun disconnect() {
        mBluetoothGatt?.disconnect()
    }

    /** Releases the link; connect() opens a new one. */
    fun close() {
        mBluetoothGatt?.close()
        mBluetoothGatt = null
        clearQueue()
    }

    /** The box's services, once ACTION_GATT_SERVICES_DISCOVERED has come; null before a link. */
    fun getSupportedGattServices(): List<BluetoothGattService>? = mBluetoothGatt?.services

    fun readCharacteristic(characteristic: BluetoothGattCharacteristic) {
        enqueue { it.readCharacteristic(characteristic) }
    }

    /** Writes the value that the characteristic holds now (later changes to it don't count). */
    @Suppress("DEPRECATION")
    fun writeCharacteristic(characteristic: BluetoothGattCharacteristic) {
        val value = characteristic.value
        enqueue {
            characteristic.value = value
            it.writeCharacteristic(characteristic)
        }
    }

    /** Sends a message to the box's write characteristic without asking the box to acknowledge it. */
    @Suppress("DEPRECATION")
    fun WriteDataNoCallback(message: String) {
        val characteristic = ManagerBluetooth.mGattCharacteristics!![ManagerBluetooth.CUSTOM_SERVICE_WRITE][0]
        val value = message.toByteArray()
        enqueue {
            val writeType = characteristic.writeType
            characteristic.value = value
            characteristic.writeType = BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE
            val started = it.writeCharacteristic(characteristic)
            characteristic.writeType = writeType
            started
        }
    }

    /** Switches the characteristic's notifications (or indications) on or off, at the box too. */
    @Suppress("DEPRECATION")
    fun setCharacteristicNotification(characteristic: BluetoothGattCharacteristic, enabled: Boolean) {
        val gatt = mBluetoothGatt ?: return
        gatt.setCharacteristicNotification(characteristic, enabled)
        val descriptor = characteristic.getDescriptor(CLIENT_CHARACTERISTIC_CONFIG) ?: return
        val value = when {
            !enabled -> BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE
            characteristic.properties and BluetoothGattCharacteristic.PROPERTY_NOTIFY != 0 -> BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
            else -> BluetoothGattDescriptor.ENABLE_INDICATION_VALUE
        }
        enqueue {
            descriptor.value = value
            it.writeDescriptor(descriptor)
        }
    }

    private fun enqueue(request: (BluetoothGatt) -> Boolean) {
        synchronized(queue) { queue.add(request) }
        next()
    }

    /** Starts the next waiting request, unless one is running; a request that can't start is dropped. */
    private fun next() {
        while (true) {
            val request: (BluetoothGatt) -> Boolean
            synchronized(queue) {
                if (busy || queue.isEmpty()) return
                request = queue.poll()!!
                busy = true
            }
            val gatt = mBluetoothGatt
            if (gatt != null && request(gatt)) return
            synchronized(queue) { busy = false }
        }
    }

    /** The running request has been answered. */
    private fun done() {
        synchronized(queue) { busy = false }
        next()
    }

    private fun clearQueue() {
        synchronized(queue) {
            queue.clear()
            busy = false
        }
    }

    private fun broadcastUpdate(action: String) {
        sendBroadcast(Intent(action).setPackage(packageName))
    }

    private fun broadcastData(characteristic: BluetoothGattCharacteristic, value: ByteArray?) {
        // "XX XX … ": two upper-case hex digits and a space per byte.
        val data = value?.joinToString("") { String.format("%02X ", it) } ?: ""
        ManagerDebug.syso("${characteristic.uuid} = $data", object {}.javaClass.enclosingMethod?.name, localClassName)
        ManagerCCEI.AnalyseCharacteristic(characteristic.uuid, data)
        sendBroadcast(Intent(ACTION_DATA_AVAILABLE).setPackage(packageName).putExtra(EXTRA_DATA, data))
    }

    private val mGattCallback = object : BluetoothGattCallback() {
        override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                ManagerDebug.syso("Connected to GATT server", object {}.javaClass.enclosingMethod?.name, localClassName)
                broadcastUpdate(ACTION_GATT_CONNECTED)
                gatt.discoverServices()
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                ManagerDebug.syso("Disconnected from GATT server", object {}.javaClass.enclosingMethod?.name, localClassName)
                clearQueue()
                broadcastUpdate(ACTION_GATT_DISCONNECTED)
            }
        }

        override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
            ManagerDebug.syso("onServicesDiscovered status = $status", object {}.javaClass.enclosingMethod?.name, localClassName)
            if (status == BluetoothGatt.GATT_SUCCESS) {
                broadcastUpdate(ACTION_GATT_SERVICES_DISCOVERED)
            }
        }

        // Android 13 and later call the forms that carry the value; earlier ones the others.
        override fun onCharacteristicRead(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, value: ByteArray, status: Int) {
            if (status == BluetoothGatt.GATT_SUCCESS) broadcastData(characteristic, value)
            done()
        }

        @Deprecated("Before Android 13")
        @Suppress("DEPRECATION")
        override fun onCharacteristicRead(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
            if (status == BluetoothGatt.GATT_SUCCESS) broadcastData(characteristic, characteristic.value)
            done()
        }

        override fun onCharacteristicChanged(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, value: ByteArray) {
            broadcastData(characteristic, value)
        }

        @Deprecated("Before Android 13")
        @Suppress("DEPRECATION")
        override fun onCharacteristicChanged(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic) {
            broadcastData(characteristic, characteristic.value)
        }

        override fun onCharacteristicWrite(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
            ManagerDebug.syso("Written ${characteristic.uuid}, status = $status", object {}.javaClass.enclosingMethod?.name, localClassName)
            done()
        }

        override fun onDescriptorWrite(gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) {
            done()
        }
    }
}
