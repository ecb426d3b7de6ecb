package com.ixtevo.android.briowilv2.adapters

import com.ixtevo.android.briowilv2.ManagerBluetooth
import com.ixtevo.android.briowilv2.ManagerDebug

class ManagerBleTcp {
    companion object{
        var localClassName : String = "ManagerBleTcp"

        var MOD_WIFI = false
        var MOD_BLUETOOTH = true

        var mDeviceAddressBluetooth = ""
        var mDeviceAddressWifi = ""

        // Last text of the Wi-Fi link that DeviceControlActivity's Wi-Fi thread watches; null until
        // one is stored here, so that watch ends on its first pass.
        var mData: String? = null
        // Sends one command through the queue below, for that same thread.
        fun SendFloat(command : String) = SendMessageToCCEIDevice(command)


        /**
         * Records the message and its flag before choosing a transport, so they are kept even when
         * neither mode is set and nothing is sent.
         */
        fun SendMessage(message : String, skip_check : Boolean = false) {
            last_message = message
            last_skip_check = skip_check
            // Bluetooth wins when both MOD_BLUETOOTH and MOD_WIFI are true; Wifi is used only when
            // Bluetooth is off.
            if(MOD_BLUETOOTH) {
                ManagerDebug.syso("Sending message with Bluetooth", object{}.javaClass.enclosingMethod?.name, localClassName)
                ManagerBluetooth.SendMessageToCCEIDevice(message, ManagerBluetooth.mGattCharacteristics, ManagerBluetooth.mBluetoothLeService, skip_check)
            } else {
                if(MOD_WIFI) {
                    ManagerDebug.syso("Sending message with Wifi", object{}.javaClass.enclosingMethod?.name, localClassName)
                    ManagerTCP.SendMessageToCCEIDevice(message, skip_check)
                } else {
                    ManagerDebug.syso("ERROR : Don't know if bluetooth or wifi", object{}.javaClass.enclosingMethod?.name, localClassName)
                }
            }
        }

        //region MessageQueue
        var last_message = ""
        var last_skip_check = false

        var emptying_the_buffer = false
        /**
         * messageQueue and skipQueue are parallel lists: index 0 of each belongs to the same call,
         * so they must always be added to and removed from together.
         */
        var messageQueue : MutableList<String> = mutableListOf()
        var skipQueue : MutableList<Boolean> = mutableListOf()
        /**
         * At most 8 messages wait at once; anything beyond that is dropped in the else branch
         * below, with only a log line.
         */
        val maximum_buffer_size = 8
        // Callers and the sending thread take this lock (the companion) for the lists and the flag.
        @Synchronized
        fun SendMessageToCCEIDevice(message : String, skip_check : Boolean = false){
            ManagerDebug.syso("Is the buffer full ?", object{}.javaClass.enclosingMethod?.name, localClassName)
            if(messageQueue.size < maximum_buffer_size) {
                ManagerDebug.syso("Is the buffer full ? no", object{}.javaClass.enclosingMethod?.name, localClassName)
                messageQueue.add(message)
                ManagerDebug.syso("Message " + message + " added to buffer", object{}.javaClass.enclosingMethod?.name, localClassName)
                skipQueue.add(skip_check)
                ManagerDebug.syso("Skip " + skip_check + " added to buffer", object{}.javaClass.enclosingMethod?.name, localClassName)

                ManagerDebug.syso("Do we have to create the thread ?", object{}.javaClass.enclosingMethod?.name, localClassName)
                // While the sending thread is running, later calls only append, and that thread
                // picks the new entries up.
                if (!emptying_the_buffer) { // Do we have to create the thread ?
                    ManagerDebug.syso("Do we have to create the thread ? yes", object{}.javaClass.enclosingMethod?.name, localClassName)
                    emptying_the_buffer = true // Set before the thread starts, so no other call can create a second one
                    val thread = Thread {

                        ManagerDebug.syso("thread creation", object{}.javaClass.enclosingMethod?.name, localClassName)

                        // Stops as soon as either list is empty, so a pair that lost one side is
                        // never sent. The flag is cleared under the same lock as that check, so
                        // the next call starts a new thread.
                        while (synchronized(this@Companion) { (messageQueue.size > 0 && skipQueue.size > 0).also { emptying_the_buffer = it } }) { // As long as there is something to send
                            val message = messageQueue[0]
                            ManagerDebug.syso("retrieving the message sent (" + message + ")", object{}.javaClass.enclosingMethod?.name, localClassName)

                            val skip_check = skipQueue[0]
                            ManagerDebug.syso("retrieving the skip sent (" + skip_check + ")", object{}.javaClass.enclosingMethod?.name, localClassName)

                            SendMessage(message, skip_check)
                            ManagerDebug.syso("SendMessage(" + message + ", " + skip_check + ")", object{}.javaClass.enclosingMethod?.name, localClassName)

                            if (messageQueue.size > 0) ManagerDebug.syso("deletion of the message already sent" + messageQueue[0], object{}.javaClass.enclosingMethod?.name, localClassName)
                            if (skipQueue.size > 0) ManagerDebug.syso("deletion of the message already sent" + skipQueue[0], object{}.javaClass.enclosingMethod?.name, localClassName)
                            // The head is removed only after SendMessage returns, so the message
                            // being sent still counts toward the 8-entry limit.
                            synchronized(this@Companion) {
                                if (messageQueue.size > 0) messageQueue.removeAt(0)
                                if (skipQueue.size > 0) skipQueue.removeAt(0)
                            }

                            ManagerDebug.syso("We wait for the message to be sent", object{}.javaClass.enclosingMethod?.name, localClassName)
                            // Spaces sends at least 400 ms apart; a full queue of 8 takes about
                            // 3.2 s to drain.
                            Thread.sleep(400)
                            ManagerDebug.syso("We finished to wait for the message to be sent", object{}.javaClass.enclosingMethod?.name, localClassName)
                        }

                        ManagerDebug.syso("thread destruction", object{}.javaClass.enclosingMethod?.name, localClassName)
                    }
                    thread.start()
                }
                else {
                    ManagerDebug.syso("Do we have to create the thread ? no", object{}.javaClass.enclosingMethod?.name, localClassName)
                    //the thread takes care of empting the message queue, so we have nothing to do
                }
            }
            else {
                ManagerDebug.syso("Is the buffer full ? yes", object{}.javaClass.enclosingMethod?.name, localClassName)
                ManagerDebug.syso("The buffer is full, we do not add the message", object{}.javaClass.enclosingMethod?.name, localClassName)
            }
        }//endregion

    }
}
