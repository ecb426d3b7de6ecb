/*
 * Holds shared Bluetooth LE state in a companion object and offers helpers to set up a scan filter
 * for one service UUID, write string messages to a GATT characteristic, poll another
 * characteristic for history data, and log discovered services. mGattCharacteristics is indexed by
 * the slot constants, so SendMessageToCCEIDevice and ReadBluetoothHist depend on services having
 * been stored at those positions. Checked sends are gated by a user-interaction flag and by
 * prevents_message_sending, which BlockMessageSending sets and clears from a timer thread through
 * a generation counter. ReadBluetoothHist issues its reads on its own thread.
 */
package com.ixtevo.android.briowilv2

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattService
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.os.Handler
import android.os.ParcelUuid
import com.ixtevo.android.briowilv2.adapters.ManagerUI
import java.lang.Thread.sleep
import java.util.ArrayList
import java.util.HashMap
import java.util.UUID

class ManagerBluetooth {
    companion object {
        /**
         * Outer list is addressed by the slot constants (CUSTOM_SERVICE_WRITE,
         * CUSTOM_SERVICE_READ) and the inner list by characteristic position, with index 0 used
         * for both write and read.
         */
        internal var mGattCharacteristics: ArrayList<ArrayList<BluetoothGattCharacteristic>>? = ArrayList()
        internal var mBluetoothLeService: BluetoothLeService? = null

        var BluetoothDataRecoveryForHistory: Boolean = false
        var need_full_actualisation: Boolean = false
        @Volatile
        var prevents_message_sending: Boolean = true
        // Counts the blocks started by BlockMessageSending, so that only the latest one lifts the flag
        private var send_block_generation: Int = 0

        var current_device: BluetoothDevice? = null

        var settings: ScanSettings? = null
        var filters: MutableList<ScanFilter>? = null

        var BLP_SERVICE_UUID : UUID = UUID.fromString("730BAAA9-D3B5-4CD4-855D-B64202977FF9")

        fun getLocalClassName(): String {
            return "ManagerBluetooth"
        }

        /**
         * Rebuilds filters on every call, leaving one ScanFilter for the single UUID, and default
         * ScanSettings.
         */
        fun ConfigureScanFilterAndOption() {
            val scanFilter = arrayOf(UUID.fromString("730BAAA9-D3B5-4CD4-855D-B64202977FF9"))
            filters = mutableListOf<ScanFilter>()
            for (i in scanFilter.indices) {
                // One filter per UUID, each matching devices that advertise that service.
                val filter = ScanFilter.Builder().setServiceUuid(ParcelUuid(scanFilter[i])).build()
                filters?.add(filter)
            }

            settings = ScanSettings.Builder().build()
        }

        /**
         * Positions in mGattCharacteristics; for example CUSTOM_SERVICE_WRITE = 2 means the list
         * needs at least 3 entries before a checked send goes ahead.
         */
        const val GENERIC_ATTRIBUTE: Int = 0
        const val GENERIC_ACCESS: Int = 1
        const val CUSTOM_SERVICE_WRITE: Int = 2
        const val CUSTOM_SERVICE_READ: Int = 3

        const val CUSTOM_SERVICE_CHARACTERISTIC: Int = 4

        val CodeEvent = mutableListOf("one", "two", "three", "four")
        val DataValue = mutableListOf("one", "two", "three", "four")

        val TimeYear = mutableListOf("one", "two", "three", "four")
        val TimeMonth = mutableListOf("one", "two", "three", "four")
        val TimeDay = mutableListOf("one", "two", "three", "four")
        val TimeHour = mutableListOf("one", "two", "three", "four")
        val TimeMinute = mutableListOf("one", "two", "three", "four")


        /**
         * With skip_check true every gate is bypassed and BlockMessageSending is not called,
         * because continue_good starts equal to skip_check; otherwise the send needs user
         * interaction, no active block, and enough services.
         */
        fun SendMessageToCCEIDevice(message : String, mGattCharacteristics : ArrayList<ArrayList<BluetoothGattCharacteristic>>?, mBluetoothLeService : BluetoothLeService?, skip_check : Boolean = false) {
            ManagerDebug.syso("message = $message", object {}.javaClass.enclosingMethod?.name, getLocalClassName())
            var continue_good = skip_check

            if (!skip_check){

                if (!ManagerUI.userIsInteracting) {
                    ManagerDebug.syso("User is AFK, abort", object {}.javaClass.enclosingMethod?.name, getLocalClassName())
                } else {
                    continue_good = true
                }
                // Cleared on every checked call, so each further message needs a new user
                // interaction before it can be sent.
                ManagerUI.userIsInteracting = false
                ManagerDebug.syso("userIsInteracting = " + ManagerUI.userIsInteracting, object {}.javaClass.enclosingMethod?.name, getLocalClassName())

                // The block is read before BlockMessageSending renews it, so this call sees the
                // previous block; even refused calls renew it, so a second checked call within 250
                // ms of the first is skipped.
                if (prevents_message_sending){
                    ManagerDebug.syso("Prohibition to send messages, abort", object {}.javaClass.enclosingMethod?.name, getLocalClassName())
                    continue_good = false
                }

                // Blocks further messages for 250 ms
                BlockMessageSending()


                if (mGattCharacteristics!!.size <= 0) {
                    ManagerDebug.syso("No services and characteristics found, abort", object {}.javaClass.enclosingMethod?.name, getLocalClassName())
                    continue_good = false
                }
                // Covers the test above too: size 3 passes since 3 > 2, while size 2 or less
                // aborts.
                if (mGattCharacteristics.size <= CUSTOM_SERVICE_WRITE) {
                    ManagerDebug.syso("Not enough services and characteristics found, abort", object {}.javaClass.enclosingMethod?.name, getLocalClassName())
                    continue_good = false
                }
            }

            if (continue_good){
                ManagerDebug.syso("Message sending : " + message, object {}.javaClass.enclosingMethod?.name, getLocalClassName())

                // An exception from an empty inner list or a null service triggers HardReset; the
                // lines after the try still run, setting need_full_actualisation in both cases.
                try {
                    // First characteristic of the write service
                    val myChar: BluetoothGattCharacteristic = mGattCharacteristics!![CUSTOM_SERVICE_WRITE][0]
                    // Kotlin's toByteArray uses UTF-8 by default.
                    myChar.value = message.toByteArray()
                    ManagerDebug.syso("uuid ! : " + myChar.uuid, object {}.javaClass.enclosingMethod?.name, getLocalClassName())

                    mBluetoothLeService!!.writeCharacteristic(myChar)
                } catch (myexception: Exception) {
                    ManagerDebug.syso("Exception = $myexception", object {}.javaClass.enclosingMethod?.name, getLocalClassName())
                    ManagerUI.HardReset(ManagerUI.thisDeviceControlActivity as Context)
                }
                ManagerDebug.syso("Message sent ! : " + message, object {}.javaClass.enclosingMethod?.name, getLocalClassName())

                need_full_actualisation = true
            }
            else{
                ManagerDebug.syso("Message skipped : " + message, object {}.javaClass.enclosingMethod?.name, getLocalClassName())
            }
        }

        /**
         * Sets prevents_message_sending and clears it 250 ms later, unless a later call renewed
         * it meanwhile; the Bluetooth and TCP sends share this one block.
         */
        fun BlockMessageSending() {
            // The increment and the flag set happen under one lock, and the block returns the new
            // generation number for the timer to compare.
            val generation = synchronized(this) {
                prevents_message_sending = true
                ++send_block_generation
            }
            Thread {
                sleep(250)
                synchronized(this) {
                    // Example: a call at 0 ms takes generation 1 and another at 100 ms takes
                    // generation 2; the first timer wakes at 250 ms, sees 2 and leaves the flag
                    // set, and the second clears it at 350 ms.
                    if (generation == send_block_generation) prevents_message_sending = false
                }
            }.start()
        }

        fun ReadBluetoothHist() {
            // The flag is true while a loop is running, so a call during that time starts no
            // second loop.
            if (!BluetoothDataRecoveryForHistory) {
                // The loop runs on its own thread, off the caller's looper:
                // 1500 ms delay plus 200 × 140 ms = 29.5 s in all.
                Thread(Runnable {
                    sleep(1500)
                    // Set only after the 1500 ms delay, not when the thread starts.
                    BluetoothDataRecoveryForHistory = true
                    var iteration = 0;
                    ManagerDebug.syso("iteration : " + iteration, object {}.javaClass.enclosingMethod?.name, getLocalClassName())

                    // Runs 200 times, with iteration going from 1 to 200.
                    while (iteration < 200) {
                        iteration += 1
                        ManagerDebug.syso("iteration : " + iteration, object {}.javaClass.enclosingMethod?.name, getLocalClassName())

                        // When the characteristic is missing or mBluetoothLeService is null the
                        // read is skipped.
                        val readChar = mGattCharacteristics?.getOrNull(CUSTOM_SERVICE_READ)?.getOrNull(0)
                        if (readChar != null) mBluetoothLeService?.readCharacteristic(readChar)
                        sleep(140)
                    }
                    BluetoothDataRecoveryForHistory = false
                }).start()
            }
        }

        // Walks the services and characteristics; only the number of characteristics per service is logged
        fun ReadBleAttributes(gattServices: List<BluetoothGattService>?) {
            if (gattServices == null) return
            var uuid: String? = null
            // The maps are added empty and both lists are local, so they are discarded on return
            // and the per-service log line is the method's only effect.
            val gattServiceData =
                ArrayList<HashMap<String, String?>>()
            val gattCharacteristicData =
                ArrayList<ArrayList<HashMap<String, String?>>>()

            // Loops through available GATT Services.
            for (gattService in gattServices) {
                val currentServiceData =
                    HashMap<String, String?>()
                // uuid is overwritten for each service and characteristic and is not read
                // afterwards.
                uuid = gattService.uuid.toString()
                gattServiceData.add(currentServiceData)
                val gattCharacteristicGroupData =
                    ArrayList<HashMap<String, String?>>()
                val gattCharacteristics =
                    gattService.characteristics
                val charas =
                    ArrayList<BluetoothGattCharacteristic?>()

                // Loops through available Characteristics.
                for (gattCharacteristic in gattCharacteristics) {
                    charas.add(gattCharacteristic)
                    val currentCharaData =
                        HashMap<String, String?>()
                    // The !! throws if the platform list holds a null element.
                    uuid = gattCharacteristic!!.uuid.toString()
                    gattCharacteristicGroupData.add(currentCharaData)
                }
                // Logged once per service, after all its characteristics have been counted.
                ManagerDebug.syso("charas = " + charas.size, object {}.javaClass.enclosingMethod?.name, getLocalClassName())
                gattCharacteristicData.add(gattCharacteristicGroupData)
            }
        }
    }
}
