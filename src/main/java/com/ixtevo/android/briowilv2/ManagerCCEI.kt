/*
 * Translates between a Bluetooth box and the app's screens and shared state, keeping everything in
 * static companion members that other managers read and write. GetAndSendBiosInformations compares
 * the clock, date, position and dusk values the device reported in ManagerWebservicesDataProtocol
 * with the phone's ManagerTime and ManagerOpenWeather values, and sends only the groups that
 * differ. AnalyseCharacteristic is the entry point for each characteristic value. It settles
 * pairing and the menu, passes firmware and version replies on, stores fixed-length payloads per
 * characteristic, then asks ManagerWebservicesDataProtocol to adapt the interface.
 * ConvertingBrioWilV1WifiToBluetooth and FirmwareOrMacAddress turn raw reply text into the fixed
 * forms the rest of the code compares.
 */
package com.ixtevo.android.briowilv2

import android.bluetooth.BluetoothGattCharacteristic
import com.amazonaws.mobile.auth.core.internal.util.ThreadUtils
import com.ixtevo.android.briowilv2.adapters.ManagerBox
import com.ixtevo.android.briowilv2.adapters.ManagerMenu
import com.ixtevo.android.briowilv2.adapters.ManagerTime
import com.ixtevo.android.briowilv2.adapters.ManagerUpdate
import com.ixtevo.android.briowilv2.adapters.ManagerWebservicesDataProtocol
import com.ixtevo.android.briowilv2.models.Converter
import java.util.UUID

 class ManagerCCEI {




    /**
     * Every field and function lives in this companion, so the values are process-wide and shared
     * by every caller. The outer class has no instance state, and code elsewhere reaches these
     * members as ManagerCCEI.name.
     */
    companion object {
        val localClassName = "ManagerCCEI"                             // デバッグの管理の際に使用します

        var ANDROID_ID = ""
        /**
         * Starts false. AnalyseCharacteristic sets it to false or true only when a value matches
         * one of its exact pairing strings, and every other value leaves it unchanged.
         */
        var bound = false
        var MAIN_NAME = ""
        var MAIN_UUID = ""

        /**
         * Each holds the last full payload saved for one WIL characteristic on Brio Wil V2 boxes.
         * Each stays null until AnalyseCharacteristic receives a 60-character value on that UUID,
         * and a newer value replaces the older one.
         */
        var characteristic1Value: String? = null
        var characteristic2Value: String? = null
        var characteristic3Value: String? = null
        var characteristic4Value: String? = null
        /**
         * Holds the last 12-character V1 reply on WIL_CHARACTERISTIC1 that was not one of the two
         * values excluded in AnalyseCharacteristic; null until the first such reply.
         */
        var characteristicV1Value: String? = null

        var MLDP_PRIVATE_SERVICE = UUID.fromString("00035b03-58e6-07dd-021a-08123a000300")
        var MLDP_DATA_PRIVATE_CHAR = UUID.fromString("00035b03-58e6-07dd-021a-08123a000301")
        /**
         * AnalyseCharacteristic tells these four apart with ==, which on UUID compares all 128
         * bits. WIL_CHARACTERISTIC1 and WIL_CHARACTERISTIC3 share their last group but differ in
         * the first, so they stay distinct. Because they are var, reassigning one changes which
         * notifications are recognised.
         */
        var WIL_CHARACTERISTIC1 = UUID.fromString("12341111-9012-3456-7890-123456789011")
        var WIL_CHARACTERISTIC2 = UUID.fromString("12342222-9012-3456-7890-123456789022")
        var WIL_CHARACTERISTIC3 = UUID.fromString("12343333-9012-3456-7890-123456789011")
        var WIL_CHARACTERISTIC4 = UUID.fromString("12344444-9012-3456-7890-123456789044")
        /**
         * These are Bluetooth SIG assigned numbers expanded into the base UUID: 0x180A is the
         * Device Information service and 0x1800 the Generic Access service. The characteristics
         * are 0x2A26 Firmware Revision String, 0x2A27 Hardware Revision String, 0x2A28 Software
         * Revision String, 0x2A24 Model Number String and 0x2A00 Device Name.
         */
        var DEVICE_INFO_SERVICE = UUID.fromString("0000180a-0000-1000-8000-00805f9b34fb")
        var GAP_SERVICE = UUID.fromString("00001800-0000-1000-8000-00805f9b34fb")
        var FIRMWARE_REVISION_STRING_CHAR = UUID.fromString("00002a26-0000-1000-8000-00805f9b34fb")
        var HARDWARE_REVISION_STRING_CHAR = UUID.fromString("00002a27-0000-1000-8000-00805f9b34fb")
        var SOFTWARE_REVISION_STRING_CHAR = UUID.fromString("00002a28-0000-1000-8000-00805f9b34fb")
        var MODEL_NUMBER_STRING_CHAR = UUID.fromString("00002a24-0000-1000-8000-00805f9b34fb")
        var DEVICE_NAME_CHAR = UUID.fromString("00002a00-0000-1000-8000-00805f9b34fb")

        /**
         * Command codes are plain decimal Ints: colours 0 to 10, favourite 11, brightness 12 to
         * 15, effects 16 to 22, speeds 23 to 25, freeze 26, then 250, 251, 253, 254 and 255. The
         * brightness and speed codes match the hex text kept by
         * ConvertingBrioWilV1WifiToBluetooth: "0C" to "0F" are 12 to 15, "17" to "19" are 23 to
         * 25, and "FF" is 255, the value of protocol_rcplus_ON_OFF.
         */
        var protocol_rcplus_warm_white = 0
        var protocol_rcplus_white = 1
        var protocol_rcplus_deep_blue = 2
        var protocol_rcplus_blue_lagoon = 3
        var protocol_rcplus_cyan = 4
        var protocol_rcplus_purple = 5
        var protocol_rcplus_magenta = 6
        var protocol_rcplus_pink = 7
        var protocol_rcplus_red = 8
        var protocol_rcplus_orange = 9
        var protocol_rcplus_emarald_green = 10
        var protocol_rcplus_fast_gradient = 16
        var protocol_rcplus_slow_rainbow = 17
        var protocol_rcplus_color_parade = 18
        var protocol_rcplus_techno_rythm = 19
        var protocol_rcplus_blue_variation = 20
        var protocol_rcplus_random_color1 = 21
        var protocol_rcplus_random_color2 = 22
        var protocol_rcplus_favorite_color = 11
        var protocol_rcplus_freeze_color = 26
        var protocol_rcplus_brightness_1 = 12
        var protocol_rcplus_brightness_2 = 13
        var protocol_rcplus_brightness_3 = 14
        var protocol_rcplus_brightness_4 = 15
        var protocol_rcplus_speed_1 = 23
        var protocol_rcplus_speed_2 = 24
        var protocol_rcplus_speed_3 = 25
        var protocol_rcplus_ON_OFF = 255
        var protocol_rcplus_switch_wifi = 250
        var protocol_rcplus_led_config_wifi = 251
        var protocol_rcplus_ask_version_FW = 253
        var protocol_rcplus_ask_date_FW = 254

        /**
         * Runs as a series of guards followed by four independent compare-and-send steps. Every
         * abort is only logged and the function returns Unit, so a caller cannot tell whether
         * anything was sent. The device-side d_ fields in ManagerWebservicesDataProtocol must
         * already be filled before calling, otherwise the first blank one ends the call.
         */
        fun GetAndSendBiosInformations() {

            ManagerDebug.syso("GetAndSendBiosInformations Begin", object{}.javaClass.enclosingMethod?.name, localClassName)
            // The three Brio Wil 1 constants end the call at once. For BOX_BRIO_WIL_2_FIRMWARE_2
            // the branch only logs, and any other box value matches no branch, so both go on to
            // the checks below.
            if (ManagerBox.boxConnectedToApp == ManagerBox.BOX_BRIO_WIL_1_FIRMWARE_1) {
                ManagerDebug.syso("The " + ManagerBox.BOX_BRIO_WIL_1_FIRMWARE_1 + " does not need BIOS update", object{}.javaClass.enclosingMethod?.name, localClassName)
                return
            } else if (ManagerBox.boxConnectedToApp == ManagerBox.BOX_BRIO_WIL_1_FIRMWARE_1_5) {
                ManagerDebug.syso("The " + ManagerBox.BOX_BRIO_WIL_1_FIRMWARE_1_5 + " does not need BIOS update", object{}.javaClass.enclosingMethod?.name, localClassName)
                return
            } else if (ManagerBox.boxConnectedToApp ==ManagerBox.BOX_BRIO_WIL_1_FIRMWARE_2) {
                ManagerDebug.syso("The " + ManagerBox.BOX_BRIO_WIL_1_FIRMWARE_2 + " does not need BIOS update", object{}.javaClass.enclosingMethod?.name, localClassName)
                return
            } else if (ManagerBox.boxConnectedToApp == ManagerBox.BOX_BRIO_WIL_2_FIRMWARE_2) {
                ManagerDebug.syso("The " + ManagerBox.BOX_BRIO_WIL_2_FIRMWARE_2 + " may need BIOS update", object{}.javaClass.enclosingMethod?.name, localClassName)
            }


            // Checks the retrieved values before sending the information to the box

            if ( ( (ManagerWebservicesDataProtocol.d_sec.isNullOrBlank()) ) ) {
                ManagerDebug.syso("d_sec not found -> No Bios Found -> Abort", object{}.javaClass.enclosingMethod?.name, localClassName)
                return
            } // if no date then abort
            if ( ( (ManagerWebservicesDataProtocol.d_min.isNullOrBlank()) ) ) {
                ManagerDebug.syso("d_min not found -> No Bios Found -> Abort", object{}.javaClass.enclosingMethod?.name, localClassName)
                return
            } // if no date then abort
            if ( ( (ManagerWebservicesDataProtocol.d_hour.isNullOrBlank()) ) ) {
                ManagerDebug.syso("d_hour not found -> No Bios Found -> Abort", object{}.javaClass.enclosingMethod?.name, localClassName)
                return
            } // if no date then abort
            if ( ( (ManagerWebservicesDataProtocol.d_day.isNullOrBlank()) ) ) {
                ManagerDebug.syso("d_day not found -> No Bios Found -> Abort", object{}.javaClass.enclosingMethod?.name, localClassName)
                return
            } // if no date then abort
            if ( ( (ManagerWebservicesDataProtocol.d_date.isNullOrBlank()) ) ) {
                ManagerDebug.syso("d_date not found -> No Bios Found -> Abort", object{}.javaClass.enclosingMethod?.name, localClassName)
                return
            } // if no date then abort
            if ( ( (ManagerWebservicesDataProtocol.d_month.isNullOrBlank()) ) ) {
                ManagerDebug.syso("No d_month not found -> No Bios Found -> Abort", object{}.javaClass.enclosingMethod?.name, localClassName)
                return
            } // if no date then abort
            if ( ( (ManagerWebservicesDataProtocol.d_year.isNullOrBlank()) ) ) {
                ManagerDebug.syso("d_year not found -> No Bios Found -> Abort", object{}.javaClass.enclosingMethod?.name, localClassName)
                return
            } // if no date then abort
            if ( ( (ManagerWebservicesDataProtocol.d_longitude.isNullOrBlank()) ) ) {
                ManagerDebug.syso("No Bios d_longitude not found -> No Bios Found -> Abort", object{}.javaClass.enclosingMethod?.name, localClassName)
                return
            } // if no position then abort
            if ( ( (ManagerWebservicesDataProtocol.d_latitude.isNullOrBlank()) ) ) {
                ManagerDebug.syso("No Bios d_latitude not found -> No Bios Found -> Abort", object{}.javaClass.enclosingMethod?.name, localClassName)
                return
            } // if no position then abort

            // The phone's clock fields are read as strings once here. Every later comparison and
            // send uses this single snapshot, even if ManagerTime changes during the 300 ms pauses
            // below.
            val sec = ManagerTime.seconds
            val min = ManagerTime.minutes
            val h = ManagerTime.hours
            val day = ManagerTime.day
            val date = ManagerTime.date
            val m = ManagerTime.month
            val year = ManagerTime.year

            ManagerDebug.syso("sec = " + sec, object{}.javaClass.enclosingMethod?.name, localClassName)
            ManagerDebug.syso("min = " + min, object{}.javaClass.enclosingMethod?.name, localClassName)
            ManagerDebug.syso("h = " + h, object{}.javaClass.enclosingMethod?.name, localClassName)
            ManagerDebug.syso("day = " + day, object{}.javaClass.enclosingMethod?.name, localClassName)
            ManagerDebug.syso("date = " + date, object{}.javaClass.enclosingMethod?.name, localClassName)
            ManagerDebug.syso("m = " + m, object{}.javaClass.enclosingMethod?.name, localClassName)
            ManagerDebug.syso("year = " + year, object{}.javaClass.enclosingMethod?.name, localClassName)

            // Each clock field must already be exactly two characters, so a one-digit value such
            // as "7" aborts here. The ForceTwoDigits calls below therefore only receive
            // two-character time and date values.
            if (sec.length != 2) {
                ManagerDebug.syso("ERROR : sec = "+sec+" -> ABORT", object{}.javaClass.enclosingMethod?.name, localClassName)
                return } // BAD
            if (min.length != 2) {
                ManagerDebug.syso("ERROR : min = "+min+" -> ABORT", object{}.javaClass.enclosingMethod?.name, localClassName)
                return } // BAD
            if (h.length != 2) {
                ManagerDebug.syso("ERROR : h = "+h+" -> ABORT", object{}.javaClass.enclosingMethod?.name, localClassName)
                return } // BAD
            if (day.length != 2) {
                ManagerDebug.syso("ERROR : day = "+day+" -> ABORT", object{}.javaClass.enclosingMethod?.name, localClassName)
                return } // BAD
            if (date.length != 2) {
                ManagerDebug.syso("ERROR : date = "+date+" -> ABORT", object{}.javaClass.enclosingMethod?.name, localClassName)
                return } // BAD
            if (m.length != 2) {
                ManagerDebug.syso("ERROR : m = "+m+" -> ABORT", object{}.javaClass.enclosingMethod?.name, localClassName)
                return } // BAD
            if (year.length != 2) {
                ManagerDebug.syso("ERROR : year = "+year+" -> ABORT", object{}.javaClass.enclosingMethod?.name, localClassName)
                return } // BAD


            // Position comes from the weather data, not from the device. Both coordinates must be
            // non-null, and the !! operators below rely on this check having passed.
            if ( ManagerOpenWeather.longitude == null || ManagerOpenWeather.latitude == null ) {
                ManagerDebug.syso("ERROR : ManagerOpenWeather.longitude = "+ManagerOpenWeather.longitude, object{}.javaClass.enclosingMethod?.name, localClassName)
                ManagerDebug.syso("ERROR : ManagerOpenWeather.latitude = "+ManagerOpenWeather.latitude, object{}.javaClass.enclosingMethod?.name, localClassName)
                return
            } // abort without a known position

            // Only the whole-degree part is sent, as an unsigned number plus a separate sign flag.
            // toInt truncates toward zero, so a longitude of -3.7 gives long_ = "3" and sn1 = "1",
            // and a latitude of 48.85 gives lat_ = "48" and sn2 = "0". A value between -1 and 0
            // becomes "0" with sign flag "1".
            var long_ = Math.abs(ManagerOpenWeather.longitude!!.toInt()).toString()
            var lat_ = Math.abs(ManagerOpenWeather.latitude!!.toInt()).toString()
            var sn1 = ""
            if (ManagerOpenWeather.longitude!! < 0) { sn1 = 1.toString() } else { sn1 = 0.toString() }
            var sn2 = ""
            if (ManagerOpenWeather.latitude!! < 0) { sn2 = 1.toString() } else { sn2 = 0.toString() }

            var mcrep_ = "00"
            var hcrep_ = "00"
            // Without a sunset string the dusk time stays "00" hours and "00" minutes. A non-empty
            // sunset needs at least five characters, because substring(3, 5) throws
            // StringIndexOutOfBoundsException on shorter text. For "19:45" this gives hcrep_ =
            // "19" and mcrep_ = "45".
            if (ManagerOpenWeather.sunset.length > 0) {
                // sunset is formatted as hh:mm
                mcrep_ =  ManagerOpenWeather.sunset.substring(3, 5)
                hcrep_ =  ManagerOpenWeather.sunset.substring(0, 2)
            }
            // Converter.FromUTCSecToUTCTilda converts the UTC value, which is then padded like the
            // other fields. The result goes out with both the time and the dusk commands.
            val utc_ =  Converter.FromUTCSecToUTCTilda( ManagerOpenWeather.utc )

            // Every value handed to the Send calls passes through Converter.ForceTwoDigits,
            // including the one-character sign flags and the coordinate degrees.
            val sec_ = Converter.ForceTwoDigits(sec)
            val min_ = Converter.ForceTwoDigits(min)
            val h_ = Converter.ForceTwoDigits(h)
            val day_ = Converter.ForceTwoDigits(day)
            val date_ = Converter.ForceTwoDigits(date)
            val m_ = Converter.ForceTwoDigits(m)
            val year_ = Converter.ForceTwoDigits(year)
            val sn1_ = Converter.ForceTwoDigits(sn1)
            val long_2 = Converter.ForceTwoDigits(long_)
            val sn2_ = Converter.ForceTwoDigits(sn2)
            val lat_2 = Converter.ForceTwoDigits(lat_)
            val mcrep_2 = Converter.ForceTwoDigits(mcrep_)
            val hcrep_2 = Converter.ForceTwoDigits(hcrep_)
            val utc_2 = Converter.ForceTwoDigits(utc_)

            ManagerDebug.syso("final value : sec = " + sec_, object {}.javaClass.enclosingMethod?.name, localClassName)
            ManagerDebug.syso("final value : min = " + min_, object {}.javaClass.enclosingMethod?.name, localClassName)
            ManagerDebug.syso("final value : h = " + h_, object {}.javaClass.enclosingMethod?.name, localClassName)
            ManagerDebug.syso("final value : day = " + day_, object {}.javaClass.enclosingMethod?.name, localClassName)
            ManagerDebug.syso("final value : date = " + date_, object {}.javaClass.enclosingMethod?.name, localClassName)
            ManagerDebug.syso("final value : m = " + m_, object {}.javaClass.enclosingMethod?.name, localClassName)
            ManagerDebug.syso("final value : year = " + year_, object {}.javaClass.enclosingMethod?.name, localClassName)
            ManagerDebug.syso("final value : sn1 = " + sn1_, object {}.javaClass.enclosingMethod?.name, localClassName)
            ManagerDebug.syso("final value : long = " + long_2, object {}.javaClass.enclosingMethod?.name, localClassName)
            ManagerDebug.syso("final value : sn2 = " + sn2_, object {}.javaClass.enclosingMethod?.name, localClassName)
            ManagerDebug.syso("final value : lat = " + lat_2, object {}.javaClass.enclosingMethod?.name, localClassName)
            ManagerDebug.syso("final value : mcrep = " + mcrep_2, object {}.javaClass.enclosingMethod?.name, localClassName)
            ManagerDebug.syso("final value : hcrep = " + hcrep_2, object {}.javaClass.enclosingMethod?.name, localClassName)
            ManagerDebug.syso("final value : utc = " + utc_2, object {}.javaClass.enclosingMethod?.name, localClassName)




            // Check what we need to update


            var Need_Time_Update = 0
            // Only the hour decides whether the time is re-sent; minutes and seconds are sent but
            // never compared. The test is substring containment, not equality, so any d_hour text
            // that includes the two characters of h_ anywhere counts as a match.
            if (!(ManagerWebservicesDataProtocol.d_hour.contains(h_))) {
                ManagerDebug.syso("we must update the time because of h : " + h_ + " != " + ManagerWebservicesDataProtocol.d_hour, object {}.javaClass.enclosingMethod?.name,localClassName)
                Need_Time_Update = 1
            } // hour
            var Need_Date_Update = 0
            // The date checks form an else-if chain. The first of day, date, month and year whose
            // d_ text does not contain the app value sets the flag, and the rest are skipped,
            // since one mismatch already sends the whole date.
            if (!(ManagerWebservicesDataProtocol.d_day.contains(day_))) {
                ManagerDebug.syso("we must update the date because of day : " + day_ + " != " + ManagerWebservicesDataProtocol.d_day, object {}.javaClass.enclosingMethod?.name,localClassName)
                Need_Date_Update = 1
            } // day
            else if (!(ManagerWebservicesDataProtocol.d_date.contains(date_))) {
                ManagerDebug.syso("we must update the date because of date : " + date_ + " != " + ManagerWebservicesDataProtocol.d_date, object {}.javaClass.enclosingMethod?.name,localClassName)
                Need_Date_Update = 1
            } // date
            else if (!(ManagerWebservicesDataProtocol.d_month.contains(m_))) {
                ManagerDebug.syso("we must update the date because of m : " + m_ + " != " + ManagerWebservicesDataProtocol.d_month, object {}.javaClass.enclosingMethod?.name,localClassName)
                Need_Date_Update = 1
            } // month
            else if (!(ManagerWebservicesDataProtocol.d_year.contains(year_))) {
                ManagerDebug.syso("we must update the date because of year : " + year_ + " != " + ManagerWebservicesDataProtocol.d_year, object {}.javaClass.enclosingMethod?.name,localClassName)
                Need_Date_Update = 1
            } // year
            var Need_Position_Update = 0
            // Here the containment runs the other way: the app's padded degrees long_2 must
            // contain the device value after Converter.FromHexToDec. Latitude is only checked when
            // longitude matched, and either mismatch sends both coordinates.
            if (!(long_2.contains(Converter.FromHexToDec(ManagerWebservicesDataProtocol.d_longitude)) )) {
                ManagerDebug.syso("we must update the posi because of long : !" + long_2 + ".contains(" + Converter.FromHexToDec(ManagerWebservicesDataProtocol.d_longitude) + ")", object {}.javaClass.enclosingMethod?.name,localClassName)
                Need_Position_Update = 1
            } // long
            else if (!(lat_2.contains(Converter.FromHexToDec(ManagerWebservicesDataProtocol.d_latitude)) )) {
                ManagerDebug.syso("we must update the posi because of lat : !" + lat_2 + ".contains(" + Converter.FromHexToDec(ManagerWebservicesDataProtocol.d_latitude) + ")", object {}.javaClass.enclosingMethod?.name,localClassName)
                Need_Position_Update = 1
            } // lat
            var Need_Dusk_Update = 0
            // dusk times are compared in quarters of an hour, with a tolerance of 5 quarters
            val DeviceDuskQuarters = Converter.FromHexStringToInteger(ManagerWebservicesDataProtocol.crep_h)
            val AppDuskMinutes = Integer.parseInt(mcrep_2)
            val AppDuskHours = Integer.parseInt(hcrep_2)
            // With sunset "19:45" the hour part is 19 * 4 = 76, and the quarter count for 45
            // minutes is added to it. With no sunset both parts start from "00", so the hour part
            // is 0.
            val AppDuskQuarter = (Integer.parseInt(hcrep_2) * 4) + Converter.FromMinuteToNumberOfQuarter(Integer.parseInt(mcrep_2))

            ManagerDebug.syso("DeviceDuskQuarters = " + DeviceDuskQuarters, object {}.javaClass.enclosingMethod?.name, localClassName)
            ManagerDebug.syso("AppDuskMinutes = " + AppDuskMinutes, object {}.javaClass.enclosingMethod?.name, localClassName)
            ManagerDebug.syso("AppDuskHours = " + AppDuskHours, object {}.javaClass.enclosingMethod?.name, localClassName)
            ManagerDebug.syso("AppDuskQuarter = " + AppDuskQuarter, object {}.javaClass.enclosingMethod?.name, localClassName)

            // Both ends of the range are inclusive. For an app value of 79 quarters, device values
            // 74 through 84 leave the flag at 0, while 73 or 85 cause SendCrep.
            if (-5 <= DeviceDuskQuarters - AppDuskQuarter && DeviceDuskQuarters - AppDuskQuarter <= 5) {
            } // small difference, accepted
            else {
                ManagerDebug.syso("we must update the dusk because of hcrep : " + DeviceDuskQuarters + " != " + AppDuskQuarter, object {}.javaClass.enclosingMethod?.name,localClassName)
                Need_Dusk_Update = 1
            } // so we need to update because the device and the application have too much difference


            // Make the sending


            if (Need_Time_Update != 0) {
                ManagerDebug.syso("We have to update the time", object {}.javaClass.enclosingMethod?.name,localClassName)
                // SendTime gets seconds, minutes, hours and the UTC value, even though only the
                // hour was compared.
                ManagerWebservicesDataProtocol.SendTime(sec_, min_, h_, utc_2)
                ManagerDebug.syso("ManagerWebservicesDataProtocol.SendTime(" + sec_ + ", " + min_ + ", " + h_ + ", " + utc_2 + ")", object {}.javaClass.enclosingMethod?.name,localClassName)
                Thread.sleep(300)
            } // send if needed
            else {
                ManagerDebug.syso("we don't have to update the time", object {}.javaClass.enclosingMethod?.name,localClassName)
            } // send if needed

            if (Need_Date_Update != 0) {
                ManagerDebug.syso("We have to update the date", object {}.javaClass.enclosingMethod?.name,localClassName)
                // The whole date (day, date, month and year) is sent together, whichever field
                // differed.
                ManagerWebservicesDataProtocol.SendDate(day_, date_, m_, year_)
                ManagerDebug.syso("ManagerWebservicesDataProtocol.SendDate(" + day_ + ", " + date_ + ", " + m_ + ", " + year_ + ")", object {}.javaClass.enclosingMethod?.name,localClassName)
                Thread.sleep(300)
            } // send if needed
            else {
                ManagerDebug.syso("we don't have to update the date", object {}.javaClass.enclosingMethod?.name,localClassName)
            } // send if needed

            if (Need_Position_Update != 0) {
                ManagerDebug.syso("We have to update the posi", object {}.javaClass.enclosingMethod?.name,localClassName)
                // Each sign flag travels in front of its degree value, longitude first, then
                // latitude.
                ManagerWebservicesDataProtocol.SendPosi(sn1_, long_2, sn2_, lat_2)
                ManagerDebug.syso("ManagerWebservicesDataProtocol.SendPosi(" + sn1_ + ", " + long_2 + ", " + sn2_ + ", " + lat_2 + ")", object {}.javaClass.enclosingMethod?.name,localClassName)
                Thread.sleep(300)
            } // send if needed
            else {
                ManagerDebug.syso("we don't have to update the posi", object {}.javaClass.enclosingMethod?.name,localClassName)
            } // send if needed

            if (Need_Dusk_Update != 0) {
                ManagerDebug.syso("We have to update the dusk", object {}.javaClass.enclosingMethod?.name,localClassName)
                // SendCrep takes minutes before hours, the reverse of the hh:mm order parsed from
                // sunset, plus the same UTC value that goes with the time.
                ManagerWebservicesDataProtocol.SendCrep(mcrep_2, hcrep_2, utc_2)
                ManagerDebug.syso("ManagerWebservicesDataProtocol.SendCrep(" + mcrep_2 + ", " + hcrep_2 + ", " + utc_2 + ")", object {}.javaClass.enclosingMethod?.name,localClassName)
                Thread.sleep(300)
            } // send if needed
            else {
                ManagerDebug.syso("we don't have to update the dusk", object {}.javaClass.enclosingMethod?.name,localClassName)
            } // send if needed

            return
        } // send to the microcontroller the bios and position for the box, date time, etc




        /**
         * Starts true and is cleared by the first 6- or 7-character return in
         * ConvertingBrioWilV1WifiToBluetooth. While true, those returns also set the colour;
         * afterwards only 1- and 2-character returns change it. Nothing in this class sets it back
         * to true.
         */
        var initialisation = true
        val BluetoothHistDatas: MutableList<String> = mutableListOf("TEST")
        /**
         * The four Converting fields keep the last known state between calls. They start as on/off
         * "FE", colour "05", light "0C" and speed "17", so a first call that carries no usable
         * field returns "FE 05 0C 17 ".
         */
        var ConvertingOnOff = "FE"
        var ConvertingColor = "05"
        var ConvertingLight = "0C"
        var ConvertingSpeed = "17"
        /**
         * Merges one Wi-Fi status text into the stored four fields and returns them as on/off,
         * colour, light and speed, each followed by a space. The input's length picks the layout,
         * and any field whose text is not one of the listed values keeps its stored value. Example
         * from the defaults with initialisation true: "AD18FF" (length 6) sets colour "0A", light
         * "0D", speed "18" and on/off "FF", returns "FF 0A 0D 18 " and clears initialisation.
         */
        fun ConvertingBrioWilV1WifiToBluetooth(WifiReturn : String) : String {
            when (WifiReturn.length) {
                1 -> {
                    // Only color is returned, all the rest is initial default values
                    ConvertingColor = "0" + WifiReturn
                }
                2 -> {
                    // Only color is returned, all the rest is initial default values
                    ConvertingColor = WifiReturn   // example return "0A"
                }
                // Layout is a light letter, two speed characters, then the rest. For example,
                // "D18FF" gives light "0D", speed "18" and on/off "FF", with colour unchanged. The
                // on/off test searches the whole string, so "FF" wins when both pairs appear.
                5 -> {
                    // light, speed and on/off are returned
                    if (WifiReturn.substring(0,1) == "C") { ConvertingLight = "0C" }
                    else if (WifiReturn.substring(0,1) == "D") { ConvertingLight = "0D" }
                    else if (WifiReturn.substring(0,1) == "E") { ConvertingLight = "0E" }
                    else if (WifiReturn.substring(0,1) == "F") { ConvertingLight = "0F" }
                    if (WifiReturn.substring(1,3) == "17") { ConvertingSpeed = "17" }
                    else if (WifiReturn.substring(1,3) == "18") { ConvertingSpeed = "18" }
                    else if (WifiReturn.substring(1,3) == "19") { ConvertingSpeed = "19" }
                    if (WifiReturn.contains("FF")) { ConvertingOnOff = "FF" }
                    else if (WifiReturn.contains("FE")) { ConvertingOnOff = "FE" }
                }
                // The first character is the colour, and light and speed each sit one place to the
                // right of where they are in the 5-character layout.
                6 -> {
                    // Complete return, the color is only taken during initialisation
                    if (initialisation) {
                        // In this layout the colour is one character and gets a leading "0", as in
                        // the 1-character case.
                        ConvertingColor = "0" + WifiReturn.substring(0,1)
                    }
                    if (WifiReturn.substring(1, 2) == "C") { ConvertingLight = "0C" }
                    else if (WifiReturn.substring(1, 2) == "D") { ConvertingLight = "0D" }
                    else if (WifiReturn.substring(1, 2) == "E") { ConvertingLight = "0E" }
                    else if (WifiReturn.substring(1, 2) == "F") { ConvertingLight = "0F" }
                    if (WifiReturn.substring(2, 4) == "17") { ConvertingSpeed = "17" }
                    else if (WifiReturn.substring(2, 4) == "18") { ConvertingSpeed = "18" }
                    else if (WifiReturn.substring(2, 4) == "19") { ConvertingSpeed = "19" }
                    // initialisation is cleared after any 6-character return, even when none of
                    // its fields matched a known value.
                    initialisation = false

                    if (WifiReturn.contains("FF")) { ConvertingOnOff = "FF" }
                    else if (WifiReturn.contains("FE")) { ConvertingOnOff = "FE" }
                }
                // Same as the 6-character case but with a two-character colour, which moves light
                // to index 2 and speed to indexes 3 and 4. For example, "0AD18FF" sets colour "0A"
                // only while initialisation is true.
                7 -> {
                    // Complete return, the color is only taken during initialisation
                    if (initialisation) {
                        ConvertingColor = WifiReturn.substring(0, 2)
                    }

                    if (WifiReturn.substring(2, 3) == "C") {
                        ConvertingLight = "0C"
                    } else if (WifiReturn.substring(2, 3) == "D") {
                        ConvertingLight = "0D"
                    } else if (WifiReturn.substring(2, 3) == "E") {
                        ConvertingLight = "0E"
                    } else if (WifiReturn.substring(2, 3) == "F") {
                        ConvertingLight = "0F"
                    }
                    if (WifiReturn.substring(3, 5) == "17") {
                        ConvertingSpeed = "17"
                    } else if (WifiReturn.substring(3, 5) == "18") {
                        ConvertingSpeed = "18"
                    } else if (WifiReturn.substring(3, 5) == "19") {
                        ConvertingSpeed = "19"
                    }
                    initialisation = false

                    if (WifiReturn.contains("FF")) {
                        ConvertingOnOff = "FF"
                    } else if (WifiReturn.contains("FE")) {
                        ConvertingOnOff = "FE"
                    }
                }
                else -> {
                    // Other lengths, including an empty string, change nothing, and the call
                    // returns the stored state as it was.
                    ManagerDebug.syso("WifiReturn not understand : "+WifiReturn,object{}.javaClass.enclosingMethod?.name,localClassName)
                }
            }

            // The result keeps a trailing space after the speed, the same space-separated pair
            // layout as the characteristic values compared in AnalyseCharacteristic.
            val ConvertingResult = "Converting result : "+ConvertingOnOff+" "+ConvertingColor+" "+ConvertingLight+" "+ConvertingSpeed+" "
            ManagerDebug.syso(ConvertingResult,object{}.javaClass.enclosingMethod?.name,localClassName)
            return ConvertingOnOff+" "+ConvertingColor+" "+ConvertingLight+" "+ConvertingSpeed+" "

        }


        // tells a firmware return apart from a mac address return
        fun FirmwareOrMacAddress(FirmwareOrMacaddress : String) : String {

            // Returns "", "MacAddress" or "Firmware". Only 12-character text is classified;
            // anything else returns "" without logging, so callers must treat "" as neither.
            if(FirmwareOrMacaddress.length != 12) {
                return ""
            } // we receive only mac address or firmware

            ManagerDebug.syso("We see if the return is a mac address", object{}.javaClass.enclosingMethod?.name,localClassName)

            if (FirmwareOrMacaddress.contains("a")) { return "MacAddress" } // hex letters mean it is a mac address
            if (FirmwareOrMacaddress.contains("b")) { return "MacAddress" } // so it is a mac address
            if (FirmwareOrMacaddress.contains("c")) { return "MacAddress" } // so it is a mac address
            if (FirmwareOrMacaddress.contains("d")) { return "MacAddress" } // so it is a mac address
            if (FirmwareOrMacaddress.contains("e")) { return "MacAddress" } // so it is a mac address
            if (FirmwareOrMacaddress.contains("f")) { return "MacAddress" } // so it is a mac address

            if (FirmwareOrMacaddress.contains("A")) { return "MacAddress" } // so it is a mac address
            if (FirmwareOrMacaddress.contains("B")) { return "MacAddress" } // so it is a mac address
            if (FirmwareOrMacaddress.contains("C")) { return "MacAddress" } // so it is a mac address
            if (FirmwareOrMacaddress.contains("D")) { return "MacAddress" } // so it is a mac address
            if (FirmwareOrMacaddress.contains("E")) { return "MacAddress" } // so it is a mac address
            if (FirmwareOrMacaddress.contains("F")) { return "MacAddress" } // so it is a mac address

            ManagerDebug.syso("we probably have a firmware return", object{}.javaClass.enclosingMethod?.name,localClassName)

            // one point per matching check, a firmware return must match all five

            var FirmwareChance = 0
            // The five checks look at characters 0-1, 2, 6-7, 8-9 and 10-11; characters 3 to 5 are
            // never examined. Integer.parseInt reads each pair as decimal, so "08" gives 8.
            // Example: "570123150624" passes "57", "0", day 15, month 6 and year 24, scores 5 and
            // is "Firmware". "570123150632" fails only the year, 32, and is classed as
            // "MacAddress".
            if (FirmwareOrMacaddress.substring(0,2) == "57") { FirmwareChance += 1; ManagerDebug.syso("Firmware return ? 57 recognized", object {}.javaClass.enclosingMethod?.name,localClassName) } else { ManagerDebug.syso("Firmware return ? 57 not recognized", object {}.javaClass.enclosingMethod?.name,localClassName); ManagerDebug.syso(FirmwareOrMacaddress.substring(0,2)+" == 57", object {}.javaClass.enclosingMethod?.name,localClassName) }
            if (FirmwareOrMacaddress.substring(2,3) == "0") { FirmwareChance += 1; ManagerDebug.syso("Firmware return ? Version recognized", object {}.javaClass.enclosingMethod?.name,localClassName) } else { ManagerDebug.syso("Firmware return ? Version not recognized", object {}.javaClass.enclosingMethod?.name,localClassName); ManagerDebug.syso(FirmwareOrMacaddress.substring(2,3)+" == 0", object {}.javaClass.enclosingMethod?.name,localClassName) }
            if (1 <= Integer.parseInt(FirmwareOrMacaddress.substring(6,8)) && Integer.parseInt(FirmwareOrMacaddress.substring(6,8)) <= 31) { FirmwareChance += 1; ManagerDebug.syso("Firmware return ? Day recognized", object {}.javaClass.enclosingMethod?.name,localClassName) } else { ManagerDebug.syso("Firmware return ? Day not recognized", object {}.javaClass.enclosingMethod?.name,localClassName); ManagerDebug.syso("1 <= "+Integer.parseInt(FirmwareOrMacaddress.substring(6,8))+" <= 31", object {}.javaClass.enclosingMethod?.name,localClassName) }
            if (1 <= Integer.parseInt(FirmwareOrMacaddress.substring(8,10)) && Integer.parseInt(FirmwareOrMacaddress.substring(8,10)) <= 12) { FirmwareChance += 1; ManagerDebug.syso("Firmware return ? Month recognized", object {}.javaClass.enclosingMethod?.name,localClassName) } else { ManagerDebug.syso("Firmware return ? Month not recognized", object {}.javaClass.enclosingMethod?.name,localClassName); ManagerDebug.syso("1 <= "+Integer.parseInt(FirmwareOrMacaddress.substring(8,10))+" <= 12", object {}.javaClass.enclosingMethod?.name,localClassName) }
            if (20 <= Integer.parseInt(FirmwareOrMacaddress.substring(10,12)) && Integer.parseInt(FirmwareOrMacaddress.substring(10,12)) <= 30) { FirmwareChance += 1; ManagerDebug.syso("Firmware return ? Year recognized", object {}.javaClass.enclosingMethod?.name,localClassName) } else { ManagerDebug.syso("Firmware return ? Year not recognized", object {}.javaClass.enclosingMethod?.name,localClassName); ManagerDebug.syso("20 <= "+Integer.parseInt(FirmwareOrMacaddress.substring(10,12))+" <= 30", object {}.javaClass.enclosingMethod?.name,localClassName) }

            ManagerDebug.syso("FirmwareChance = " + FirmwareChance,object{}.javaClass.enclosingMethod?.name,localClassName)

            if (FirmwareChance > 4) {
                ManagerDebug.syso("it's a return of the firmware -> "+FirmwareOrMacaddress,object{}.javaClass.enclosingMethod?.name,localClassName)
                return "Firmware"
            } // it is probably a firmware return
            else {
                ManagerDebug.syso("it's a return of the mac address -> "+FirmwareOrMacaddress,object{}.javaClass.enclosingMethod?.name,localClassName)
                return "MacAddress"
            } // probably a mac adress return

        }


        /**
         * Handles one characteristic value in a fixed sequence whose stages do not exclude each
         * other: one value can change pairing, reach the firmware reader and GetBrioWilVersion,
         * and still be stored. The literals compared here are hex pairs, each followed by a space,
         * so six pairs make 18 characters. After the pairing, firmware and version stages, only
         * values of 12 or 60 characters go on.
         */
        fun AnalyseCharacteristic(uuid: UUID, value: String) {


            ManagerDebug.syso("uuid = " + uuid,object{}.javaClass.enclosingMethod?.name,localClassName)
            ManagerDebug.syso("value = " + value,object{}.javaClass.enclosingMethod?.name,localClassName)
            ManagerDebug.syso("value.length = " + value.length,object{}.javaClass.enclosingMethod?.name,localClassName)

            ManagerDebug.syso("Is this a return from pairing ?",object{}.javaClass.enclosingMethod?.name,localClassName)
            // Matching is exact, trailing space included, so the same pairs in lower case or with
            // other spacing fall through to the "No" branch.
            if (value == "00 00 00 00 00 00 " || value == "0F 00 00 00 00 00 " ) {
                // if OFF then we return to the pairing menu
                ManagerDebug.syso("Is this a return from pairing ? Yes Off",object{}.javaClass.enclosingMethod?.name,localClassName)
                bound = false
                ManagerDebug.syso("Force Display Menu : runOnUiThread { run { ManagerMenu.DisplayMenu(ManagerMenu.MENU_BONDING) } }",object{}.javaClass.enclosingMethod?.name,localClassName)
                // The menu change is handed to ThreadUtils.runOnUiThread and runs later. By then
                // bound has already been changed on the calling thread.
                ThreadUtils.runOnUiThread { run {
                    ManagerMenu.DisplayMenu(ManagerMenu.MENU_BONDING)

                } }
                ManagerDebug.syso("bound = " + bound,object{}.javaClass.enclosingMethod?.name,localClassName)
            }
            else if (value == "01 00 00 00 00 00 " || value == "10 00 00 00 00 00 " || value == "1F 00 00 00 00 00 " ) {
                // if ON then we launch the menu
                ManagerDebug.syso("Is this a return from pairing ? Yes On",object{}.javaClass.enclosingMethod?.name,localClassName)
                bound = true
                ManagerDebug.syso("Force Display Menu : runOnUiThread { run { ManagerMenu.DisplayMenu(ManagerMenu.MENU_HOME) } }",object{}.javaClass.enclosingMethod?.name,localClassName)
                // A Brio Wil opens on its light screen, as on Wi-Fi; the menu is posted to the UI thread, after bound is already true.
                if(ManagerBox.boxConnectedToApp.contains("Brio Wil")) { ThreadUtils.runOnUiThread { run { ManagerMenu.DisplayMenu(ManagerMenu.MENU_LIGHT) } } } else { ThreadUtils.runOnUiThread { run { ManagerMenu.DisplayMenu(ManagerMenu.MENU_HOME) } } }
                ManagerDebug.syso("bound = " + bound,object{}.javaClass.enclosingMethod?.name,localClassName)
            }
            else {
                ManagerDebug.syso("Is this a return from pairing ? No",object{}.javaClass.enclosingMethod?.name,localClassName)
            }




            ManagerDebug.syso("Is this a return of firmware ?",object{}.javaClass.enclosingMethod?.name,localClassName)
            // Every pairing string above is also 18 characters long, six pairs of three, so those
            // values reach ManagerUpdate.ReadBluetoothReturnFirmwareVersionRequest too. This check
            // looks only at length, not at the UUID.
            if(value.length == 18) {
                ManagerDebug.syso("Is this a return of firmware ? Yes",object{}.javaClass.enclosingMethod?.name,localClassName)
                ManagerUpdate.ReadBluetoothReturnFirmwareVersionRequest( value )
            } else {
                ManagerDebug.syso("Is this a return of firmware ? No",object{}.javaClass.enclosingMethod?.name,localClassName)
            }

            ManagerDebug.syso("Are we checking the version of brio wil ?",object{}.javaClass.enclosingMethod?.name,localClassName)
            // The box is matched by substring, so every box value containing "Brio Wil" comes
            // here. Each value is tagged with the characteristic it came on, or with "bluetooth"
            // for any other UUID, before GetBrioWilVersion sees it.
            if(ManagerBox.boxConnectedToApp.contains("Brio Wil")) {
                ManagerDebug.syso("Are we checking the version of brio wil ? Yes",object{}.javaClass.enclosingMethod?.name,localClassName)
                // get_Brio_Wil_Version in case of return for version
                if (uuid == WIL_CHARACTERISTIC1) {
                    ManagerBox.GetBrioWilVersion(value,"1")
                }
                else if (uuid == WIL_CHARACTERISTIC2) {
                    ManagerBox.GetBrioWilVersion(value,"2")
                }
                else if (uuid == WIL_CHARACTERISTIC3) {
                    ManagerBox.GetBrioWilVersion(value,"3")
                }
                else if (uuid == WIL_CHARACTERISTIC4) {
                    ManagerBox.GetBrioWilVersion(value,"4")
                }
                else {
                    ManagerBox.GetBrioWilVersion(value,"bluetooth")
                }
            } // only for Brio Wil boxes
            else {
                ManagerDebug.syso("Are we checking the version of brio wil ? No",object{}.javaClass.enclosingMethod?.name,localClassName)
            }


            ManagerDebug.syso("Is the return invalid ?",object{}.javaClass.enclosingMethod?.name,localClassName)
            // only returns of 60 or 12 characters are parsed
            if (value.length != 60 && value.length != 12) {
                ManagerDebug.syso("Is the return invalid ? Yes",object{}.javaClass.enclosingMethod?.name,localClassName)
                // Returning here also skips AnalyzeCharacteristicAndAdaptTheInterface at the end,
                // so only a 12- or 60-character value refreshes the interface.
                return
            }
            else {
                ManagerDebug.syso("Is the return invalid ? No",object{}.javaClass.enclosingMethod?.name,localClassName)
            }

            ManagerDebug.syso("What are you connecting to ?",object{}.javaClass.enclosingMethod?.name,localClassName)
            // V2 boxes are matched by exact constant, unlike the substring test above. A box value
            // that matches neither pair of constants only logs an error and still reaches the
            // interface refresh.
            if (ManagerBox.boxConnectedToApp == ManagerBox.BOX_BRIO_WIL_1_FIRMWARE_2 || ManagerBox.boxConnectedToApp == ManagerBox.BOX_BRIO_WIL_2_FIRMWARE_2) {
                ManagerDebug.syso("What are you connecting to ? Brio Wil V2",object{}.javaClass.enclosingMethod?.name,localClassName)
                // make sure there is something to save here
                if (value.length >= 40) {
                    // Only lengths 12 and 60 pass the gate above, so with the 40-character minimum
                    // only 60-character values, twenty pairs, are stored. 12-character values are
                    // logged as too short.
                    if (uuid == WIL_CHARACTERISTIC1) {
                        characteristic1Value = value
                        ManagerDebug.syso(
                            "characteristic 1 has been recognized and saved",
                            object {}.javaClass.enclosingMethod?.name,
                            localClassName
                        )
                    } else if (uuid == WIL_CHARACTERISTIC2) {
                        characteristic2Value = value
                        ManagerDebug.syso(
                            "characteristic 2 has been recognized and saved",
                            object {}.javaClass.enclosingMethod?.name,
                            localClassName
                        )
                    } else if (uuid == WIL_CHARACTERISTIC3) {
                        characteristic3Value = value
                        ManagerDebug.syso(
                            "characteristic 3 has been recognized and saved",
                            object {}.javaClass.enclosingMethod?.name,
                            localClassName
                        )
                    } else if (uuid == WIL_CHARACTERISTIC4) {
                        characteristic4Value = value
                        ManagerDebug.syso(
                            "characteristic 4 has been recognized and saved",
                            object {}.javaClass.enclosingMethod?.name,
                            localClassName
                        )
                    } else {
                        ManagerDebug.syso(
                            "Characteristic is not recognized",
                            object {}.javaClass.enclosingMethod?.name,
                            localClassName
                        )
                        ManagerDebug.syso(
                            "uuid = " + uuid,
                            object {}.javaClass.enclosingMethod?.name,
                            localClassName
                        )
                        ManagerDebug.syso(
                            "value = " + value,
                            object {}.javaClass.enclosingMethod?.name,
                            localClassName
                        )
                    }
                } else {
                    ManagerDebug.syso(
                        "Characteristic is too short",
                        object {}.javaClass.enclosingMethod?.name,
                        localClassName
                    )
                    ManagerDebug.syso(
                        "uuid = " + uuid,
                        object {}.javaClass.enclosingMethod?.name,
                        localClassName
                    )
                    ManagerDebug.syso(
                        "value = " + value,
                        object {}.javaClass.enclosingMethod?.name,
                        localClassName
                    )
                }
            }
            else if (ManagerBox.boxConnectedToApp == ManagerBox.BOX_BRIO_WIL_1_FIRMWARE_1 || ManagerBox.boxConnectedToApp == ManagerBox.BOX_BRIO_WIL_1_FIRMWARE_1_5) {
                ManagerDebug.syso("What are you connecting to ? Brio Wil V1",object{}.javaClass.enclosingMethod?.name,localClassName)
                // For V1 boxes, a value holding both a "57 " and a " 2E " pair anywhere is handed
                // to the V1 firmware reader and is not stored.
                if (value.contains("57 ") && value.contains(" 2E ")) {
                    ManagerDebug.syso("We are dealing with a firmware version rollback ("+value+")",object{}.javaClass.enclosingMethod?.name,localClassName)
                    ManagerUpdate.ReadBluetoothReturnFirmwareVersionRequestV1( value )
                }
                // it is returned on UUID 12341111-9012-3456-7890-123456789011
                else if (uuid.toString() == "12341111-9012-3456-7890-123456789011" && value.length == 12 && value != "0A 00 00 00 " && value != "FE 0A 00 00 " ) {
                    // The classic V1 reply must be exactly four pairs on WIL_CHARACTERISTIC1,
                    // compared through the UUID's lower-case string form, and must not be one of
                    // the two excluded values. Storing it also resets TIL_PRJ0 to TIL_PRJ2 to "0".
                    ManagerDebug.syso("We are dealing with classic feedback ("+value+")",object{}.javaClass.enclosingMethod?.name,localClassName)
                    characteristicV1Value = value
                    ManagerWebservicesDataProtocol.TIL_PRJ0 = "0"
                    ManagerWebservicesDataProtocol.TIL_PRJ1 = "0"
                    ManagerWebservicesDataProtocol.TIL_PRJ2 = "0"
                }
                else {
                    ManagerDebug.syso("We did not understand what to do with the return of the device ("+value+")",object{}.javaClass.enclosingMethod?.name,localClassName)
                }
            }
            else {
                ManagerDebug.syso("What are you connecting to ? ERROR : " + ManagerBox.boxConnectedToApp,object{}.javaClass.enclosingMethod?.name,localClassName)
            }

            // Reached for every 12- or 60-character value whatever the branches above did,
            // including unrecognised UUIDs and unknown boxes, so the interface is rebuilt from
            // whatever state is now stored.
            ManagerWebservicesDataProtocol.AnalyzeCharacteristicAndAdaptTheInterface()
            ManagerDebug.syso("AnalyzeCharacteristicAndAdaptTheInterface",object{}.javaClass.enclosingMethod?.name,localClassName)

        }


        fun change_color_sequence(color_value: Int, mGattCharacteristics: java.util.ArrayList<java.util.ArrayList<BluetoothGattCharacteristic>>?, mBluetoothLeService: BluetoothLeService?) {
        }


        fun test_key(mGattCharacteristics: java.util.ArrayList<java.util.ArrayList<BluetoothGattCharacteristic>>?, mBluetoothLeService: BluetoothLeService?) {
        }

    } // Companion gestion singleton static (Attention lateinit var ne fonctionne pas)



}
