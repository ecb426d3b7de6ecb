/*
 * Polls the connected box, over Bluetooth or Wi-Fi, for its firmware version, the latest generic
 * and specific firmware versions, its MAC address and its BIOS information, then shows the results
 * once every needed value is known. run() works only through shared state in ManagerUpdate,
 * ManagerWifiInfo, ManagerBox and ManagerBleTcp. It sends each request whose value is still
 * missing, treating "00.00", null and empty all as missing, and pauses one second after each
 * request. It then checks the values that matter for the active mode. If any is missing, it calls
 * ManagerMenu.RegularRequests(), which its log messages call a retry; otherwise it posts display
 * runnables to the UI thread. Because of the blocking sleeps, run() has to run off the UI thread.
 */
package com.ixtevo.android.briowilv2.adapters

import com.ixtevo.android.briowilv2.ManagerCCEI
import com.ixtevo.android.briowilv2.ManagerDebug
import com.microsoft.appcenter.utils.HandlerUtils

/**
 * This is a single shared instance, so every pass reuses the same six display runnables built
 * below rather than creating new ones each time.
 */
object ManagerMenuRegularRequestsThread : Runnable {
    private val ShowBluetoothDeviceVersion = BluetoothDeviceVersionRunnable()
    private val ShowBluetoothAppIcon = BluetoothAppIconRunnable()
    private val ShowFirstFirmwareWifiDeviceVersion = FirstFirmwareWifiDeviceVersionRunnable()
    private val ShowFirstFirmwareWifiAppIcon = FirstFirmwareWifiAppIconRunnable()
    private val ShowWifiDeviceVersion = WifiDeviceVersionRunnable()
    private val ShowWifiAppIconAndId = WifiAppIconAndIdRunnable()

    /**
     * Runs in a fixed order: ask for the device firmware version, fetch the latest specific and
     * generic versions, re-ask for the MAC, send BIOS information, and then decide between
     * retrying and displaying. The decision step reads values that the earlier steps may have just
     * updated.
     */
    override fun run() {
        println(Thread.currentThread().toString() + " has run.")

        ManagerDebug.syso(
            "RegularRequests : Do we need to get the firmware version ?",
            object : Any() {}.javaClass.enclosingMethod?.name,
            ManagerMenu.localClassName
        )
        // "00.00" counts as unknown, the same as null or empty. For example, "00.00" or "" sends
        // the 252 request, while "02.10" only logs the value.
        if (ManagerUpdate.FirmwareVersion == "00.00" || ManagerUpdate.FirmwareVersion.isNullOrEmpty()) {
            ManagerDebug.syso(
                "RegularRequests : Do we need to get the firmware version ? yes",
                object : Any() {}.javaClass.enclosingMethod?.name,
                ManagerMenu.localClassName
            )
            // To get the firmware version
            // bluetooth
            if (ManagerBleTcp.MOD_BLUETOOTH) {
                // In Bluetooth mode, the two first-generation box types get the 252 request
                // through SendProjecteur and every other box gets it through SendBios. Wi-Fi mode
                // always uses SendBios.
                if (ManagerBox.boxConnectedToApp == ManagerBox.BOX_BRIO_WIL_1_FIRMWARE_1 || ManagerBox.boxConnectedToApp == ManagerBox.BOX_BRIO_WIL_1_FIRMWARE_1_5) {
                    ManagerWebservicesDataProtocol.SendProjecteur("252")
                    ManagerDebug.syso("ManagerWebservicesDataProtocol.SendProjecteur(\"252\")", object : Any() {}.javaClass.enclosingMethod?.name , ManagerMenu.localClassName)
                } else {
                    ManagerWebservicesDataProtocol.SendBios("252")
                    ManagerDebug.syso("ManagerWebservicesDataProtocol.SendBios(\"252\")", object : Any() {}.javaClass.enclosingMethod?.name , ManagerMenu.localClassName)

                }
            }
            // wifi
            else if (ManagerBleTcp.MOD_WIFI) {
                ManagerWebservicesDataProtocol.SendBios("252")
                ManagerDebug.syso("ManagerWebservicesDataProtocol.SendBios(\"252\")", object : Any() {}.javaClass.enclosingMethod?.name , ManagerMenu.localClassName)

            }
            // The one-second pause gives the box time to answer before later steps read
            // ManagerUpdate.FirmwareVersion. It blocks the calling thread.
            Thread.sleep(1000)
            ManagerDebug.syso("wait for 1 second",object : Any() {}.javaClass.enclosingMethod?.name , ManagerMenu.localClassName)

        } else {
            ManagerDebug.syso(
                "RegularRequests : Do we need to get the firmware version ? no " + ManagerUpdate.FirmwareVersion,
                object : Any() {}.javaClass.enclosingMethod?.name,
                ManagerMenu.localClassName
            )
        }

        // The specific latest version is fetched only in Wi-Fi mode. The then-branch is empty, so
        // the fetch happens only when the value is "00.00", null or empty.
        if (ManagerBleTcp.MOD_WIFI) {
            if (ManagerUpdate.FirmwareLastVersionSpecific != "00.00" && !ManagerUpdate.FirmwareLastVersionSpecific.isNullOrEmpty()) {
            } else {
                ManagerUpdate.GetFirmwareLastVersionSpecific()
                Thread.sleep(1000)
            }
        }
        // The generic latest version is fetched in Wi-Fi mode, or in Bluetooth mode only while
        // internet is connected. As on the line above, it is skipped once a real value is stored.
        if (ManagerBleTcp.MOD_WIFI || ManagerWifiInfo.internetIsConnected()) {
            if (ManagerUpdate.FirmwareLastVersionGeneric != "00.00" && !ManagerUpdate.FirmwareLastVersionGeneric.isNullOrEmpty()) {
            } else {
                ManagerUpdate.GetFirmwareLastVersionGeneric()
                Thread.sleep(1000)
            }
        }

        // MAC address not complete yet: ask the box again
        if (ManagerBleTcp.MOD_WIFI) {
            // Any length other than exactly 12 characters, including an empty string, sends
            // request 201 again. For example, a partial 8-character value triggers it, and a full
            // 12-character one does not.
            if (ManagerWifiInfo.macAdress.length != 12) {
                ManagerWebservicesDataProtocol.SendBios("201")
                Thread.sleep(1000)
            }
        }


        // Runs on every pass, in both modes and whatever the earlier checks found, and is followed
        // by a one-second wait.
        ManagerCCEI.GetAndSendBiosInformations()
        Thread.sleep(1000)

        // If neither MOD_BLUETOOTH nor MOD_WIFI is set, nothing happens after the BIOS step: there
        // is no retry and no display.
        if (ManagerBleTcp.MOD_BLUETOOTH) {
            ManagerDebug.syso(
                "RegularRequests Bilan : FirmwareVersion = " + ManagerUpdate.FirmwareVersion,
                object : Any() {}.javaClass.enclosingMethod?.name,
                ManagerMenu.localClassName
            )
            ManagerDebug.syso(
                "RegularRequests Bilan : FirmwareLastVersionGeneric = " + ManagerUpdate.FirmwareLastVersionGeneric,
                object : Any() {}.javaClass.enclosingMethod?.name,
                ManagerMenu.localClassName
            )
            // In Bluetooth mode, only FirmwareVersion and FirmwareLastVersionGeneric gate the
            // display. The first one that is "00.00", null or empty sends control back to
            // ManagerMenu.RegularRequests(), and nothing is posted to the UI on this pass.
            if (ManagerUpdate.FirmwareVersion == "00.00") {
                ManagerMenu.RegularRequests()
            } else if (ManagerUpdate.FirmwareLastVersionGeneric == "00.00") {
                ManagerMenu.RegularRequests()
            } else if (ManagerUpdate.FirmwareVersion.isNullOrEmpty()) {
                ManagerMenu.RegularRequests()
            } else if (ManagerUpdate.FirmwareLastVersionGeneric.isNullOrEmpty()) {
                ManagerMenu.RegularRequests()
            } else {
                // Posted in this order, the version before the icon, and only once both versions
                // are known.
                HandlerUtils.runOnUiThread(
                    ShowBluetoothDeviceVersion
                )
                HandlerUtils.runOnUiThread(
                    ShowBluetoothAppIcon
                )
                ManagerDebug.syso(
                    "RegularRequests Bilan BLE : DONE",
                    object : Any() {}.javaClass.enclosingMethod?.name,
                    ManagerMenu.localClassName
                )
            }

            // WIFI
        } else if (ManagerBleTcp.MOD_WIFI) {
            // These logs print all four values before the checks, so one log line shows which
            // value held up the display.
            ManagerDebug.syso(
                "RegularRequests Bilan WIFI : ManagerUpdate.FirmwareVersion = " + ManagerUpdate.FirmwareVersion,
                object : Any() {}.javaClass.enclosingMethod?.name,
                ManagerMenu.localClassName
            )
            ManagerDebug.syso(
                "RegularRequests Bilan WIFI : ManagerUpdate.FirmwareLastVersionGeneric = " + ManagerUpdate.FirmwareLastVersionGeneric,
                object : Any() {}.javaClass.enclosingMethod?.name,
                ManagerMenu.localClassName
            )
            ManagerDebug.syso(
                "RegularRequests Bilan WIFI : ManagerUpdate.FirmwareLastVersionSpecific = " + ManagerUpdate.FirmwareLastVersionSpecific,
                object : Any() {}.javaClass.enclosingMethod?.name,
                ManagerMenu.localClassName
            )
            ManagerDebug.syso(
                "RegularRequests Bilan WIFI : ManagerWifiInfo.MacAdress = " + ManagerWifiInfo.macAdress,
                object : Any() {}.javaClass.enclosingMethod?.name,
                ManagerMenu.localClassName
            )
            // Test les differents cas
            if (ManagerBox.boxConnectedToApp == ManagerBox.BOX_BRIO_WIL_1_FIRMWARE_1) {
                // For the first-firmware Wi-Fi box, only FirmwareVersion and
                // FirmwareLastVersionGeneric are checked. The specific version and the MAC address
                // do not gate the display. This chain only logs the first missing reason; the
                // chain below acts on it.
                if (ManagerUpdate.FirmwareVersion == "00.00") {
                    ManagerDebug.syso(
                        "RegularRequests Bilan WIFI : FirmwareVersion manually set to 1.00" + ManagerUpdate.FirmwareLastVersionGeneric,
                        object : Any() {}.javaClass.enclosingMethod?.name,
                        ManagerMenu.localClassName
                    )
                } else if (ManagerUpdate.FirmwareLastVersionGeneric == "00.00") {
                    ManagerDebug.syso(
                        "RegularRequests Bilan WIFI : RETRY because of FirmwareLastVersionGeneric" + ManagerUpdate.FirmwareLastVersionGeneric,
                        object : Any() {}.javaClass.enclosingMethod?.name,
                        ManagerMenu.localClassName
                    )
                } else if (ManagerUpdate.FirmwareLastVersionGeneric.isNullOrEmpty()) {
                    ManagerDebug.syso(
                        "RegularRequests Bilan WIFI : RETRY because of FirmwareLastVersionGeneric" + ManagerUpdate.FirmwareLastVersionGeneric,
                        object : Any() {}.javaClass.enclosingMethod?.name,
                        ManagerMenu.localClassName
                    )
                }

                // On this box, a version of "00.00" is overwritten with "01.00", and that ends the
                // pass with neither a retry nor a display. A later pass then sees "01.00", skips
                // the 252 request and goes on to the generic-version check.
                if (ManagerUpdate.FirmwareVersion == "00.00") {
                    ManagerUpdate.FirmwareVersion = "01.00"
                } else if (ManagerUpdate.FirmwareLastVersionGeneric == "00.00") {
                    ManagerMenu.RegularRequests()
                } else if (ManagerUpdate.FirmwareLastVersionGeneric.isNullOrEmpty()) {
                    ManagerMenu.RegularRequests()
                } else {
                    // Reached only when the version is not "00.00" and the generic version is a
                    // real value, for example "01.00" and "02.05". The version display is posted
                    // before the icon display.
                    HandlerUtils.runOnUiThread(
                        ShowFirstFirmwareWifiDeviceVersion
                    )
                    HandlerUtils.runOnUiThread(
                        ShowFirstFirmwareWifiAppIcon
                    )
                    ManagerDebug.syso(
                        "RegularRequests Bilan WIFI : DONE",
                        object : Any() {}.javaClass.enclosingMethod?.name,
                        ManagerMenu.localClassName
                    )
                }
            } else {
                // This log chain mirrors the decision chain that follows, in the same order, so
                // the logged reason is always the one that causes the retry.
                if (ManagerUpdate.FirmwareVersion == "00.00") {
                    ManagerDebug.syso(
                        "RegularRequests Bilan WIFI : RETRY because of FirmwareVersion" + ManagerUpdate.FirmwareLastVersionGeneric,
                        object : Any() {}.javaClass.enclosingMethod?.name,
                        ManagerMenu.localClassName
                    )
                } else if (ManagerUpdate.FirmwareLastVersionSpecific == "00.00") {
                    ManagerDebug.syso(
                        "RegularRequests Bilan WIFI : RETRY because of FirmwareLastVersionSpecific" + ManagerUpdate.FirmwareLastVersionGeneric,
                        object : Any() {}.javaClass.enclosingMethod?.name,
                        ManagerMenu.localClassName
                    )
                } else if (ManagerUpdate.FirmwareLastVersionGeneric == "00.00") {
                    ManagerDebug.syso(
                        "RegularRequests Bilan WIFI : RETRY because of FirmwareLastVersionGeneric" + ManagerUpdate.FirmwareLastVersionGeneric,
                        object : Any() {}.javaClass.enclosingMethod?.name,
                        ManagerMenu.localClassName
                    )
                } else if (ManagerUpdate.FirmwareVersion.isNullOrEmpty()) {
                    ManagerDebug.syso(
                        "RegularRequests Bilan WIFI : RETRY because of FirmwareVersion" + ManagerUpdate.FirmwareLastVersionGeneric,
                        object : Any() {}.javaClass.enclosingMethod?.name,
                        ManagerMenu.localClassName
                    )
                } else if (ManagerUpdate.FirmwareLastVersionSpecific.isNullOrEmpty()) {
                    ManagerDebug.syso(
                        "RegularRequests Bilan WIFI : RETRY because of FirmwareLastVersionSpecific" + ManagerUpdate.FirmwareLastVersionGeneric,
                        object : Any() {}.javaClass.enclosingMethod?.name,
                        ManagerMenu.localClassName
                    )
                } else if (ManagerUpdate.FirmwareLastVersionGeneric.isNullOrEmpty()) {
                    ManagerDebug.syso(
                        "RegularRequests Bilan WIFI : RETRY because of FirmwareLastVersionGeneric" + ManagerUpdate.FirmwareLastVersionGeneric,
                        object : Any() {}.javaClass.enclosingMethod?.name,
                        ManagerMenu.localClassName
                    )
                } else if (ManagerWifiInfo.macAdress.isNullOrEmpty()) {
                    ManagerDebug.syso(
                        "RegularRequests Bilan WIFI : RETRY because of MacAdress" + ManagerUpdate.FirmwareLastVersionGeneric,
                        object : Any() {}.javaClass.enclosingMethod?.name,
                        ManagerMenu.localClassName
                    )
                }

                // Other boxes need seven conditions to hold before anything is shown. The "00.00"
                // checks come first, then the null-or-empty checks, then the MAC. The first
                // failure calls ManagerMenu.RegularRequests(). An incomplete MAC such as an
                // 8-character value still passes here, because this step blocks only on null or
                // empty; re-asking for a short MAC is left to the earlier length check.
                if (ManagerUpdate.FirmwareVersion == "00.00") {
                    ManagerMenu.RegularRequests()
                } else if (ManagerUpdate.FirmwareLastVersionSpecific == "00.00") {
                    ManagerMenu.RegularRequests()
                } else if (ManagerUpdate.FirmwareLastVersionGeneric == "00.00") {
                    ManagerMenu.RegularRequests()
                } else if (ManagerUpdate.FirmwareVersion.isNullOrEmpty()) {
                    ManagerMenu.RegularRequests()
                } else if (ManagerUpdate.FirmwareLastVersionSpecific.isNullOrEmpty()) {
                    ManagerMenu.RegularRequests()
                } else if (ManagerUpdate.FirmwareLastVersionGeneric.isNullOrEmpty()) {
                    ManagerMenu.RegularRequests()
                } else if (ManagerWifiInfo.macAdress.isNullOrEmpty()) {
                    ManagerMenu.RegularRequests()
                } else {
                    // Posted in this order, the version before the icon and id, only when every
                    // value above is known.
                    HandlerUtils.runOnUiThread(
                        ShowWifiDeviceVersion
                    )
                    // Posted after the version display, so the icon and identifier appear only
                    // after the version runnable has been queued on the UI thread.
                    HandlerUtils.runOnUiThread(
                        ShowWifiAppIconAndId
                    )
                    ManagerDebug.syso(
                        "RegularRequests Bilan WIFI : DONE",
                        object : Any() {}.javaClass.enclosingMethod?.name,
                        ManagerMenu.localClassName
                    )
                }
            }
        }
    }
}
