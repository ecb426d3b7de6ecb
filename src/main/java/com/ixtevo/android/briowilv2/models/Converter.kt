package com.ixtevo.android.briowilv2.models

import com.ixtevo.android.briowilv2.adapters.ManagerUI

/**
 * Conversions between the box's values and what the app shows or sends. The box gives its fields
 * as hex byte slices such as "0A " (two digits and a space, see ManagerWebservicesDataProtocol),
 * counts times of day in quarters of an hour (0 is 0:00, 96 the end of the day, 0xFF a disabled
 * slot) and takes the values of its JSON commands as decimal text.
 */
class Converter {

    companion object {

        val localClassName = "Converter"

        /** Hex slice to Int: "0A " gives 10. Text that is not hex gives 0. */
        fun FromHexStringToInteger(hex_string: String): Int {
            return hex_string.trim().toIntOrNull(16) ?: 0
        }

        /** Hex slice to decimal text: "0A " gives "10", or "05" for minutes with twoDigits. */
        fun FromHexToDec(hex: String, twoDigits: Boolean = false): String {
            val dec = FromHexStringToInteger(hex).toString()
            return if (twoDigits) ForceTwoDigits(dec) else dec
        }

        /** Hex slice to decimal text, for values that are read back as numbers ("ZZ" gives "0"). */
        fun FromHexToDecimal(hex: String): String {
            return FromHexToDec(hex)
        }

        /** Decimal text to upper-case hex: "24" gives "18", "14" gives "E", or "0E" with twoDigits. */
        fun FromDecToHex(dec: String, twoDigits: Boolean = false): String {
            val hex = Integer.toHexString(dec.trim().toIntOrNull() ?: 0).uppercase()
            return if (twoDigits) ForceTwoDigits(hex) else hex
        }

        /**
         * Hex byte to its eight bits, highest first: "0A " gives "00001010". Callers reverse it so
         * that character n is bit n.
         */
        fun FromHexToByte(hex: String): String {
            return Integer.toBinaryString(FromHexStringToInteger(hex) and 0xFF).padStart(8, '0')
        }

        /** Box time field (hex quarter count) to a quarter index; text that is not hex reads as 0xFF, a disabled slot. */
        fun FromTildaHalfHourHexToPosition(hex: String): Int {
            return hex.trim().toIntOrNull(16) ?: 0xFF
        }

        /** Quarter count to two hex digits: 43 gives "2B". */
        fun FromQuarterToHex(quarter: Int): String {
            return ForceTwoDigits(Integer.toHexString(quarter).uppercase())
        }

        /** "1" or "true" is true, anything else false. */
        fun FromStringToBoolean(value: String): Boolean {
            return value.trim() == "1" || value.trim().equals("true", ignoreCase = true)
        }

        /** One-character values get a leading zero: "5" gives "05"; longer ones are kept. */
        fun ForceTwoDigits(value: String): String {
            return value.padStart(2, '0')
        }

        /** Minutes to the whole quarters they hold: 45 gives 3, 50 gives 3. */
        fun FromMinuteToNumberOfQuarter(minute: Int): Int {
            return minute / 15
        }

        /** Minutes down to the quarter they fall in: 50 gives 45. */
        fun FromMinuteToQuarter(minute: Int): Int {
            return minute - minute % 15
        }

        /**
         * Quarter index to the time shown on the time-slot buttons: "06:30" for 26, or "6:30am" when
         * the phone uses 12-hour time. The forms match what ManagerPopup.TimeSlotSelector reads back.
         * A value past 96 (0xFF is a disabled slot) gives "--". A duration (the light timer) is
         * always written "HH:mm".
         */
        fun FromQuarterToTime(quarter: Int, duration: Boolean = false): String {
            if (quarter < 0 || quarter > 96) return "--"
            val hours = quarter / 4
            val minutes = ForceTwoDigits(((quarter % 4) * 15).toString())
            if (!duration && Is12Hour()) {
                val suffix = if (hours % 24 < 12) "am" else "pm"
                val hours12 = if (hours % 12 == 0) 12 else hours % 12
                return "$hours12:$minutes$suffix"
            }
            return ForceTwoDigits(hours.toString()) + ":" + minutes
        }

        /** "HH:mm" rounded down to its quarter: "07:50" gives "07:45". */
        fun FromTimeToRoundedTime(time: String): String {
            val parts = time.trim().split(":")
            val minutes = FromMinuteToQuarter(parts.getOrNull(1)?.toIntOrNull() ?: 0)
            return ForceTwoDigits(parts[0]) + ":" + ForceTwoDigits(minutes.toString())
        }

        /**
         * Undoes the minute wheel of CustomTimePickerDialog, which reports the index of its 15-minute
         * step (0 to 3) and which ManagerPopup.TimeToMessage writes as "10", "20" or "30".
         */
        fun FromTimeToDebbugedTime(time: String): String {
            val parts = time.trim().split(":")
            val minutes = when (parts.getOrNull(1)) { "10" -> "15"; "20" -> "30"; "30" -> "45"; else -> parts.getOrNull(1) ?: "00" }
            return parts[0] + ":" + minutes
        }

        /** "HH:mm" to the decimal quarter count that the time-slot commands send: "06:30" gives "26". */
        fun FromTimeToTildaQuarter(time: String): String {
            val parts = time.trim().split(":")
            val hours = parts[0].toIntOrNull() ?: 0
            val minutes = parts.getOrNull(1)?.toIntOrNull() ?: 0
            return (hours * 4 + FromMinuteToNumberOfQuarter(minutes)).toString()
        }

        /** Spinner item such as "28°C" to the number that "tset" sends: "28". */
        fun FromTemperatureToTilda(temperature: String): String {
            return Regex("-?\\d+").find(temperature)?.value ?: temperature
        }

        /** Time-zone shift in seconds (the weather reply's) to whole hours: 7200 gives "2", -18000 gives "-5". */
        fun FromUTCSecToUTCTilda(utcSeconds: Int): String {
            return (utcSeconds / 3600).toString()
        }

        /** The phone's 12/24-hour setting; 24 hours while no screen is there to ask. */
        private fun Is12Hour(): Boolean {
            return try { ManagerUI.time12or24() == 12 } catch (e: UninitializedPropertyAccessException) { false }
        }
    }
}
