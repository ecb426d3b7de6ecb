/*
 * Copies a Netty channel's endpoint addresses into ManagerWifiInfo as IP strings. The local side
 * becomes phoneIP and the remote side becomes deviceIP. Each value is logged at verbose level. The
 * two methods are independent, so each can be called on its own.
 */
package com.ixtevo.android.briowilv2.adapters

import android.util.Log
import io.netty.channel.ChannelHandlerContext
import java.net.InetSocketAddress

class ManagerRegex {

    companion object {

        private const val TAG = "ManagerRegex"

        fun extractPhoneIP(context: ChannelHandlerContext) {

            // The cast throws if the local address is null or is not an InetSocketAddress.
            val socketAddress = context.channel().localAddress() as InetSocketAddress

            ManagerWifiInfo.phoneIP = socketAddress.address.hostAddress as String
            Log.v(
                TAG,
                "extractPhoneIP # ManagerWifiInfo.PhoneIP=${ManagerWifiInfo.phoneIP}"
            )

        }

        fun extractDeviceIP(context: ChannelHandlerContext) {

            // The cast throws if the remote address is null, as on an unconnected channel.
            val socketAddress = context.channel().remoteAddress() as InetSocketAddress

            ManagerWifiInfo.deviceIP = socketAddress.address.hostAddress as String
            Log.v(
                TAG,
                "extractDeviceIP # ManagerWifiInfo.DeviceIP=${ManagerWifiInfo.deviceIP}"
            )

        }


    }

}
