package com.ixtevo.android.briowilv2.adapters

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import com.ixtevo.android.briowilv2.BuildConfig
import com.ixtevo.android.briowilv2.ManagerDebug
import com.ixtevo.android.briowilv2.R
import com.ixtevo.android.briowilv2.models.JsonReader
import com.microsoft.appcenter.utils.HandlerUtils
import java.util.Locale

/**
 * Versions of the box firmware and of the app: the one the box reports, the latest ones that the
 * firmware server and the app market offer, and the update that the box runs over Wi-Fi. Versions
 * are kept as "MM.mm" text ("02.05"); "00.00" or "" means not known yet, and
 * ManagerMenuRegularRequestsThread asks again until it is known.
 */
class ManagerUpdate {

    /** Storage key under which ManagerPopup keeps the update version that the user chose to ignore. */
    val LastVersion = "last_version"

    companion object {

        val localClassName = "ManagerUpdate"

        // App
        var appVersion: String = BuildConfig.VERSION_NAME
        var googlePlayVersion: String = ""

        /** Root of the app market's version service. The system property appmarket.url overrides it. */
        const val APPMARKET_URL_ROOT_DEFAULT = "https://appmarket.example"
        var AppmarketURLroot: String = System.getProperty("appmarket.url") ?: APPMARKET_URL_ROOT_DEFAULT

        // Firmware of the box
        var firmwareVersion: String = "00.00"
        var firmwareDay: String = ""
        var firmwareMonth: String = ""
        var firmwareYear: String = ""

        // Latest firmware for every box, and for this box (by its DEVICEID)
        var firmwareLastVersionGeneric: String = "00.00"
        var firmwareLastVersionGenericURL: String = ""
        var firmwareLastVersionSpecific: String = "00.00"
        var firmwareLastVersionSpecificURL: String = ""

        /**
         * Root of the firmware server chosen in the debug menu. While it is empty the root stored in
         * ManagerInternalStorage.url_firmware, or its default, is used. The system property
         * firmware.url sets it at start.
         */
        var URLroot: String = System.getProperty("firmware.url") ?: ""

        /** True while the box runs an update; the box's OTA states over Wi-Fi set and clear it. */
        @Volatile
        var updating = false

        /** Longest wait of Loading for the end of an update. */
        private const val LOADING_MAX_SECONDS = 300

        // The same values under the names that ManagerMenuRegularRequestsThread reads and sets.
        var FirmwareVersion: String
            @JvmName("getFirmwareVersionAlias") get() = firmwareVersion
            @JvmName("setFirmwareVersionAlias") set(value) { firmwareVersion = value }
        var FirmwareLastVersionGeneric: String
            @JvmName("getFirmwareLastVersionGenericAlias") get() = firmwareLastVersionGeneric
            @JvmName("setFirmwareLastVersionGenericAlias") set(value) { firmwareLastVersionGeneric = value }
        var FirmwareLastVersionSpecific: String
            @JvmName("getFirmwareLastVersionSpecificAlias") get() = firmwareLastVersionSpecific
            @JvmName("setFirmwareLastVersionSpecificAlias") set(value) { firmwareLastVersionSpecific = value }

        /** Newest firmware that the server offers for this box, as a number text ("2.05", or "0.00" while unknown). */
        val firmwareLastVersionDisplay: String
            get() = String.format(Locale.US, "%.2f", maxOf(firmwareLastVersionGeneric.toDoubleOrNull() ?: 0.0, firmwareLastVersionSpecific.toDoubleOrNull() ?: 0.0))

        /** The update version offered in ManagerPopup.confirmGoUpdate, which its "ignore" button saves. */
        val apk: String
            get() = firmwareLastVersionDisplay

        /** The box's version as shown: "02.05" gives "2.05", unknown "00.00" gives "0.00". */
        fun FirmwareVersionForDisplay(): String {
            return firmwareVersion.toDoubleOrNull()?.let { String.format(Locale.US, "%.2f", it) } ?: firmwareVersion
        }

        /**
         * Offers the update when the firmware server has a newer version for this box than the one
         * it runs (ManagerPopup.confirmGoUpdate, whose Bluetooth path leads to BleNoUpdate), and
         * otherwise tells that none is needed while still offering to force it (confirmGoNoUpdate).
         */
        fun NeedUpdate(context: Context) {
            val current = firmwareVersion.toDoubleOrNull() ?: 0.0
            val latest = firmwareLastVersionDisplay.toDouble()
            ManagerDebug.syso("current = $current, latest = $latest", "NeedUpdate", localClassName)
            if (latest > current) {
                ManagerPopup.confirmGoUpdate(context)
            } else {
                ManagerPopup.confirmGoNoUpdate(context)
            }
        }

        /**
         * Shows the waiting dialog while the box updates, after the "200" BIOS command started it.
         * It closes when the box reports an OTA state that ends the update, when the connection
         * fails, or after LOADING_MAX_SECONDS. Runs on the UI thread.
         */
        fun Loading() {
            updating = true
            val builder = AlertDialog.Builder(ManagerUI.thisDeviceControlActivity)
            builder.setCancelable(false)
            builder.setView(R.layout.layout_loading_dialog_simple)
            val dialog = builder.create()
            dialog.show()
            Thread {
                var waited = 0
                while (updating && waited < LOADING_MAX_SECONDS) {
                    Thread.sleep(1000)
                    waited++
                }
                updating = false
                ManagerDebug.syso("update over after $waited s", "Loading", localClassName)
                HandlerUtils.runOnUiThread { dialog.dismiss() }
            }.start()
        }

        /** Reads the latest firmware for every box: GET {root}/generic/version.json. */
        fun GetFirmwareLastVersionGeneric() {
            Thread {
                ReadLastVersion(FirmwareRoot() + "/generic/version.json")?.let {
                    firmwareLastVersionGeneric = it.first
                    firmwareLastVersionGenericURL = it.second
                }
            }.start()
        }

        /** Reads the latest firmware for this box: GET {root}/specific/{DEVICEID}/version.json. */
        fun GetFirmwareLastVersionSpecific() {
            Thread {
                val deviceId = ManagerAuthentification.DEVICEID
                if (deviceId.isEmpty()) {
                    ManagerDebug.syso("No DEVICEID yet", "GetFirmwareLastVersionSpecific", localClassName)
                    return@Thread
                }
                ReadLastVersion(FirmwareRoot() + "/specific/" + deviceId + "/version.json")?.let {
                    firmwareLastVersionSpecific = it.first
                    firmwareLastVersionSpecificURL = it.second
                }
            }.start()
        }

        /** Reads the app's version in the market: GET {AppmarketURLroot}/version?id={package}, reply {"version":"4.15"}. */
        fun GetAppmarketVersion(activity: Activity) {
            val url = AppmarketURLroot + "/version?id=" + activity.packageName
            Thread {
                try {
                    googlePlayVersion = JsonReader.readJsonFromUrl(url).getString("version")
                    ManagerDebug.syso("googlePlayVersion = $googlePlayVersion", "GetAppmarketVersion", localClassName)
                } catch (e: Exception) {
                    ManagerDebug.syso("No app market reply from $url: $e", "GetAppmarketVersion", localClassName)
                }
            }.start()
        }

        /**
         * Firmware reply of a firmware 2 box, six bytes in hex "57 MM mm DD MM YY" ("W", version,
         * build date), spaced by Bluetooth or Wi-Fi. Other values are not a version and are left.
         */
        fun ReadBluetoothReturnFirmwareVersionRequest(value: String) {
            val bytes = value.trim().split(Regex("\\s+"))
            if (bytes.size < 6 || bytes[0] != "57" || bytes[2] == "2E") {
                ManagerDebug.syso("Not a firmware version: $value", "ReadBluetoothReturnFirmwareVersionRequest", localClassName)
                return
            }
            firmwareVersion = bytes[1] + "." + bytes[2]
            firmwareDay = bytes[3]
            firmwareMonth = bytes[4]
            firmwareYear = bytes[5]
            ManagerDebug.syso("firmwareVersion = $firmwareVersion ($firmwareDay/$firmwareMonth/$firmwareYear)", "ReadBluetoothReturnFirmwareVersionRequest", localClassName)
        }

        /**
         * Firmware reply of a firmware 1 box: "V1.50" over Wi-Fi, or the same text in hex over
         * Bluetooth, "57 01 2E 50" ("W", major, ".", minor).
         */
        fun ReadBluetoothReturnFirmwareVersionRequestV1(value: String) {
            val bytes = value.trim().split(Regex("\\s+"))
            if (value.startsWith("V") && value.contains(".")) {
                firmwareVersion = value.substring(1).substringBefore(".").padStart(2, '0') + "." + value.substringAfter(".").trim()
            } else if (bytes.size >= 4 && bytes[0] == "57" && bytes[2] == "2E") {
                firmwareVersion = bytes[1] + "." + bytes[3]
            } else {
                ManagerDebug.syso("Not a firmware version: $value", "ReadBluetoothReturnFirmwareVersionRequestV1", localClassName)
                return
            }
            ManagerDebug.syso("firmwareVersion = $firmwareVersion", "ReadBluetoothReturnFirmwareVersionRequestV1", localClassName)
        }

        private fun FirmwareRoot(): String {
            if (URLroot.isEmpty() && ManagerInternalStorage.url_firmware.isEmpty()) {
                try {
                    ManagerInternalStorage.LoadData(ManagerInternalStorage.filename_url_firmware, ManagerUI.thisDeviceControlActivity)
                } catch (e: UninitializedPropertyAccessException) {
                    ManagerDebug.syso("No screen to read the stored firmware root from", "FirmwareRoot", localClassName)
                }
            }
            return URLroot.ifEmpty { ManagerInternalStorage.url_firmware }
                .ifEmpty { ManagerInternalStorage.GetDefaultValue(ManagerInternalStorage.filename_url_firmware) }
                .trimEnd('/')
        }

        /** Version and file address from a reply {"version":"02.05","url":"…"}; null when there is no valid reply. */
        private fun ReadLastVersion(url: String): Pair<String, String>? {
            return try {
                val json = JsonReader.readJsonFromUrl(url)
                ManagerDebug.syso("$url -> $json", "ReadLastVersion", localClassName)
                Pair(json.getString("version"), json.optString("url"))
            } catch (e: Exception) {
                ManagerDebug.syso("No firmware version from $url: $e", "ReadLastVersion", localClassName)
                null
            }
        }
    }
}
