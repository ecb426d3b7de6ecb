/*
 * Keeps process-wide UDP endpoints in a companion object and offers one call per command, each
 * passing a one-letter code and a target address to client2.test. Discovery ("D") goes to
 * DISCOVERY_ADDRESS, and the other codes go to ManagerWifiInfo.deviceIP, which must hold the box's
 * address before they are used. Start sends discovery and then calls server.test(); Stop closes
 * client. Each call is logged through ManagerDebug.syso, tagged with the method name and the class
 * name.
 */
package com.ixtevo.android.briowilv2.adapters

import com.ixtevo.android.briowilv2.ManagerDebug
import com.ixtevo.android.briowilv2.models.ModelUDPServer
import com.ixtevo.android.briowilv2.models.NettyUDPClient
import com.ixtevo.android.briowilv2.models.NettyUDPServer

class ManagerUDP {

    companion object {

        private val localClassName = ManagerUDP::class.java.simpleName

         /**
          * All three endpoints are created the first time the companion is used. Because they are
          * nullable vars they can be replaced or set to null; a null field makes the ?. call below
          * it be skipped, but the log line still runs.
          */
         var client: ModelUDPServer? = ModelUDPServer()

         var client2: NettyUDPClient? = NettyUDPClient()
         var server: NettyUDPServer? = NettyUDPServer()

         /**
          * Where the "D" discovery goes: every box on the network by default. The system property
          * "box.discovery.address" points it elsewhere, e.g. at a box on this machine.
          */
         val DISCOVERY_ADDRESS: String = System.getProperty("box.discovery.address", "255.255.255.255")


        fun Start() {

            // name of the calling function, used as a log tag
            val methodName = object {
            }.javaClass.enclosingMethod?.name

            // These log the endpoint objects through their toString, or "null", before any command
            // is sent.
            ManagerDebug.syso("client2 = ${client2}", methodName, localClassName)
            ManagerDebug.syso("server = ${server}", methodName, localClassName)

            client2?.test("D", DISCOVERY_ADDRESS)
            server?.test()

            ManagerDebug.syso("client2?.test()", methodName, localClassName)
            ManagerDebug.syso("server?.test()", methodName, localClassName)


        }

        fun SwitchBle() {

            // The command goes out before logging, and deviceIP is read again for the log line, so
            // the logged address is the one the property holds at that moment.
            client2?.test("C", ManagerWifiInfo.deviceIP)

            val methodName = object {
            }.javaClass.enclosingMethod?.name
            ManagerDebug.syso("client2?.test(C, " + ManagerWifiInfo.deviceIP + ")", methodName, localClassName)

        }

        fun DiscoverWiL() {

            client2?.test("D", DISCOVERY_ADDRESS)

            val methodName = object {
            }.javaClass.enclosingMethod?.name
            ManagerDebug.syso("client2?.test(D, $DISCOVERY_ADDRESS)", methodName, localClassName)

        }
        fun ResetWiL() {

            client2?.test("E", ManagerWifiInfo.deviceIP)

            val methodName = object {
            }.javaClass.enclosingMethod?.name
            ManagerDebug.syso("client2?.test(E, " + ManagerWifiInfo.deviceIP + ")", methodName, localClassName)

        }

        fun AskVersionFW() {

            client2?.test("V", ManagerWifiInfo.deviceIP)

            val methodName = object {
            }.javaClass.enclosingMethod?.name
            ManagerDebug.syso("client2?.test(V, " + ManagerWifiInfo.deviceIP + ")", methodName, localClassName)

        }

        fun FailWifiConnect() {

            client2?.test("F", ManagerWifiInfo.deviceIP)

            val methodName = object {
            }.javaClass.enclosingMethod?.name
            ManagerDebug.syso("client2?.test(F, " + ManagerWifiInfo.deviceIP + ")", methodName, localClassName)

        }

        fun Stop() {

            client?.close()

        }

    }

}
