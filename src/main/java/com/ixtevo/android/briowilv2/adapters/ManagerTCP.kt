/*
 * Sends text commands to a device over TCP and reformats firmware version strings. The companion
 * object holds every member as process-wide state, including one shared TCPClientInboundHandler.
 * SendMessageToCCEIDevice gates each send on a UI interaction flag and a Bluetooth-side
 * prohibition flag. When the gate passes, it hands the text to writeMessage, which passes it to
 * the shared handler. Afterwards it marks ManagerWifiInfo as awaiting a reply and asks
 * ManagerBluetooth for a full refresh. MakeFirmwareReadable is independent and only zero-pads six
 * space-separated fields.
 */
package com.ixtevo.android.briowilv2.adapters

import com.ixtevo.android.briowilv2.ManagerBluetooth
import com.ixtevo.android.briowilv2.ManagerDebug
import com.ixtevo.android.briowilv2.models.TCPClientInboundHandler
import io.netty.channel.ChannelHandlerContext
import java.util.concurrent.ExecutorService

class ManagerTCP {
    /**
     * Members here behave like statics, so every caller in the process reads and writes the same
     * flags and handler.
     */
    companion object
    {
        //**************************************************
        // TCP
        //**************************************************

        private val localClassName = "ManagerTCP"

        var TILDA_IP : String = ""
        val TCP_PORT_NUMBER = 30302
        private val executor: ExecutorService? = null
        private val isRunning = false
        var channelHandlerContextWrite: ChannelHandlerContext? = null
        // Built once with the companion object and used by every writeMessage call, so all sends
        // go through this single handler instance.
        private val clientHandler = TCPClientInboundHandler()

        // Applies no gating of its own; a direct call bypasses the interaction and prohibition
        // checks that SendMessageToCCEIDevice performs before calling it.
        fun writeMessage(msg: String) {
            ManagerDebug.syso("BEGIN clientHandler.sendMessage($msg)", object {}.javaClass.enclosingMethod?.name, localClassName)

            clientHandler.sendMessage(msg)

            ManagerDebug.syso("END clientHandler.sendMessage($msg)", object {}.javaClass.enclosingMethod?.name, localClassName)
        }

        // With skip_check true, neither flag is read, userIsInteracting keeps its value, and
        // BlockMessageSending is not called, so the message is always written.
        fun SendMessageToCCEIDevice(message: String, skip_check : Boolean = false)
        {
            ManagerDebug.syso("message = $message", object {}.javaClass.enclosingMethod?.name, localClassName)

            var sending_is_allowed = true

            if (!skip_check) {
                if (!ManagerUI.userIsInteracting) {
                    sending_is_allowed = false
                    ManagerDebug.syso("User is AFK, abort", object {}.javaClass.enclosingMethod?.name, localClassName)
                }

                // Reset on every checked call, whether or not it was allowed, so the next checked
                // send needs ManagerUI to set the flag again.
                ManagerUI.userIsInteracting = false

                ManagerDebug.syso("userIsInteracting = " + ManagerUI.userIsInteracting, object {}.javaClass.enclosingMethod?.name, localClassName)

                if (ManagerBluetooth.prevents_message_sending)
                {
                    sending_is_allowed = false
                    ManagerDebug.syso("Prohibition to send messages, abort", object {}.javaClass.enclosingMethod?.name, localClassName)
                }

                // The flag is set again even when this call was refused, so a refused call still
                // starts its own 250 ms block.
                // Lifted after a short delay, unless a later call renewed it
                ManagerBluetooth.BlockMessageSending()
            }

            if (sending_is_allowed)
            {
                ManagerDebug.syso("Message sending : " + message, object {}.javaClass.enclosingMethod?.name, localClassName)

                writeMessage(message)

                ManagerDebug.syso("Message sent ! : " + message, object {}.javaClass.enclosingMethod?.name, localClassName)

                // Set before CheckBoxRespond runs, including for messages that skip that check
                // below.
                ManagerWifiInfo.WaitBoxRespond = true

                // CheckBoxRespond runs only when the lower-cased message contains none of the
                // eight substrings; for example "SetTime 12" contains "time" and skips it, even
                // though WaitBoxRespond is already true.
                if (!message.toLowerCase().contains("aws")) {
                    if (!message.toLowerCase().contains("bios")) {
                        if (!message.toLowerCase().contains("crep")) {
                            if (!message.toLowerCase().contains("date")) {
                                if (!message.toLowerCase().contains("posi")) {
                                    if (!message.toLowerCase().contains("ssid")) {
                                        if (!message.toLowerCase().contains("stsw")) {
                                            if (!message.toLowerCase().contains("time")) {
                                                ManagerWifiInfo.CheckBoxRespond(message)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                // Set only after a send that passed the gate; a skipped message leaves this flag
                // unchanged.
                ManagerBluetooth.need_full_actualisation = true
            }
            else
                ManagerDebug.syso("Message skipped : " + message, object {}.javaClass.enclosingMethod?.name, localClassName)
        }

        // Needs at least six space-separated tokens, or data.get throws; tokens after the sixth
        // are ignored. Example: "1 2 3 4 5 21" gives "01 02 03 04 05 21 ".
        fun MakeFirmwareReadable(hex: String) : String
        {
            val data = hex.split(" ").toTypedArray()

            ManagerDebug.syso("data : " + data, object {}.javaClass.enclosingMethod?.name, localClassName)

            var begin = data.get(0)
            ManagerDebug.syso("begin : " + begin, object {}.javaClass.enclosingMethod?.name, localClassName)

            var version_begin = data.get(1)
            ManagerDebug.syso("version_begin : " + version_begin, object {}.javaClass.enclosingMethod?.name, localClassName)

            var version_end = data.get(2)
            ManagerDebug.syso("version_end : " + version_end, object {}.javaClass.enclosingMethod?.name, localClassName)

            var day = data.get(3)
            ManagerDebug.syso("day : " + day, object {}.javaClass.enclosingMethod?.name, localClassName)

            var month = data.get(4)
            ManagerDebug.syso("month : " + month, object {}.javaClass.enclosingMethod?.name, localClassName)

            var year = data.get(5)
            ManagerDebug.syso("year : " + year, object {}.javaClass.enclosingMethod?.name, localClassName)

            // Only one-character fields get a leading zero; empty tokens from doubled spaces stay
            // empty, and longer ones pass through unchanged.
            if (begin.length == 1)
            {
                begin = "0" + begin
            }

            if (version_begin.length == 1)
            {
                version_begin = "0" + version_begin
            }

            if (version_end.length == 1)
            {
                version_end = "0" + version_end
            }

            if (day.length == 1)
            {
                day = "0" + day
            }

            if (month.length == 1)
            {
                month = "0" + month
            }

            if (year.length == 1)
            {
                year = "0" + year
            }

            ManagerDebug.syso("begin : " + begin, object {}.javaClass.enclosingMethod?.name, localClassName)
            ManagerDebug.syso("version_begin : " + version_begin, object {}.javaClass.enclosingMethod?.name, localClassName)
            ManagerDebug.syso("version_end : " + version_end, object {}.javaClass.enclosingMethod?.name, localClassName)
            ManagerDebug.syso("day : " + day, object {}.javaClass.enclosingMethod?.name, localClassName)
            ManagerDebug.syso("month : " + month, object {}.javaClass.enclosingMethod?.name, localClassName)
            ManagerDebug.syso("year : " + year, object {}.javaClass.enclosingMethod?.name, localClassName)

            // The six fields are joined in input order, and a space is appended after year as
            // well, so the result always ends with a space.
            val result = begin + " " + version_begin + " " + version_end + " " + day + " " + month + " " + year + " "

            ManagerDebug.syso("result : " + result, object {}.javaClass.enclosingMethod?.name, localClassName)

            return result
        }
    }
}
