/*
 * Works out a temperature-adjusted end for a time range given as hex quarter-hour indices. Each
 * call takes the mean of the OpenWeather minimum and maximum temperatures and converts both bounds
 * to seconds. It then moves the end later above 25 degrees, or earlier at or below it, by a share
 * of the range length, and turns the result back into a quarter-hour hex string.
 */
package com.ixtevo.android.briowilv2.adapters

import com.ixtevo.android.briowilv2.ManagerDebug
import com.ixtevo.android.briowilv2.ManagerOpenWeather
import com.ixtevo.android.briowilv2.models.Converter

class ManagerTemperature {

    companion object {

        /**
         * Shared by all callers and overwritten on every call with the current forecast mean.
         */
        var average_temperature: Double
        init {
            average_temperature = (ManagerOpenWeather.temperature_min + ManagerOpenWeather.temperature_max) / 2
        }

        fun CalculationThermoregulatedEndTimeRange(range_begin_hex: String, range_end_hex: String): String {
            average_temperature = (ManagerOpenWeather.temperature_min + ManagerOpenWeather.temperature_max) / 2
            ManagerDebug.syso("average_temperature = $average_temperature", object{}.javaClass.enclosingMethod?.name, ManagerOpenWeather.className)

            ManagerDebug.syso("range_begin_hex = $range_begin_hex", object{}.javaClass.enclosingMethod?.name, ManagerOpenWeather.className)
            var range_begin = Converter.FromHexStringToInteger(hex_string = range_begin_hex)
            ManagerDebug.syso("range_begin = $range_begin", object{}.javaClass.enclosingMethod?.name, ManagerOpenWeather.className)
            // Quarter-hour units converted to seconds
            range_begin = range_begin * 15 * 60
            ManagerDebug.syso("range_begin = $range_begin", object{}.javaClass.enclosingMethod?.name, ManagerOpenWeather.className)

            ManagerDebug.syso("range_end_hex = $range_end_hex", object{}.javaClass.enclosingMethod?.name, ManagerOpenWeather.className)
            var range_end = Converter.FromHexStringToInteger(hex_string = range_end_hex)
            ManagerDebug.syso("range_end = $range_end", object{}.javaClass.enclosingMethod?.name, ManagerOpenWeather.className)
            range_end = range_end * 15 * 60
            ManagerDebug.syso("range_end = $range_end", object{}.javaClass.enclosingMethod?.name, ManagerOpenWeather.className)

            var thermo_reg_result = 0.0
            // Absolute range length in seconds, so the shift has the same size whichever bound is
            // larger.
            val delta = if (range_end <= range_begin) { range_begin - range_end } else { range_end - range_begin }

            // Shift the end time by 8% of the range per degree away from 25
            if (average_temperature > 25.0) thermo_reg_result = range_end + ((delta * 0.08) * (average_temperature - 25.0))
            // With begin 32 and end 40 quarters (28800 s and 36000 s), delta is 7200; at 30
            // degrees the end becomes 36000 + 7200 × 0.08 × 5 = 38880 s. At exactly 25 degrees the
            // shift is zero.
            if (average_temperature <= 25.0) thermo_reg_result = range_end - ((delta * 0.08) * (25.0 - average_temperature))

            ManagerDebug.syso("thermo_reg_result = $thermo_reg_result", object{}.javaClass.enclosingMethod?.name, ManagerOpenWeather.className)
            thermo_reg_result /= 60
            ManagerDebug.syso("thermo_reg_result = $thermo_reg_result", object{}.javaClass.enclosingMethod?.name, ManagerOpenWeather.className)
            // Converts back from seconds to quarters; 38880 becomes 43.2 here.
            thermo_reg_result /= 15
            ManagerDebug.syso("thermo_reg_result = $thermo_reg_result", object{}.javaClass.enclosingMethod?.name, ManagerOpenWeather.className)

            // toInt truncates toward zero, so 43.2 gives quarter 43.
            val quarter = thermo_reg_result.toInt()
            val result = Converter.FromQuarterToHex(quarter)
            ManagerDebug.syso("result = $result", object{}.javaClass.enclosingMethod?.name, ManagerOpenWeather.className)
            return result
        }

    }

}
