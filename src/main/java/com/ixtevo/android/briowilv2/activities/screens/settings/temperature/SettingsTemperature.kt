/*
 * Drives a temperature-offset settings panel whose views live in companion fields: seven rows,
 * each tied to an offset code from 0 to 6. onCreate makes each row send its code through SendToft,
 * AdaptTemp relabels the rows from temp_eau and t_offset, and onUpdate marks the row matching
 * t_offset. Every lateinit view must be assigned before any of these methods runs, or Kotlin
 * throws UninitializedPropertyAccessException. Codes 1 to 3 are labelled +1 to +3 °C and codes 4
 * to 6 are labelled -1 to -3 °C.
 */
package com.ixtevo.android.briowilv2.activities.screens.settings.temperature

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.ixtevo.android.briowilv2.ManagerDebug
import com.ixtevo.android.briowilv2.adapters.ManagerMenu
import com.ixtevo.android.briowilv2.adapters.ManagerWebservicesDataProtocol
import com.ixtevo.android.briowilv2.models.Converter

class SettingsTemperature {

    companion object {

        /**
         * Passed to ManagerDebug.syso as the class tag for log lines.
         */
        var localClassName: String = SettingsTemperature::class.java.simpleName
        lateinit var old_CCEI_Title_16: TextView

        lateinit var menu_settings_temperature  : LinearLayout
        lateinit var arrow_settings_temperature : LinearLayout

        /**
         * Row containers; the digit in each name is the offset code that a click on the row sends.
         */
        lateinit var settings_temp_0 : LinearLayout
        lateinit var settings_temp_1 : LinearLayout
        lateinit var settings_temp_2 : LinearLayout
        lateinit var settings_temp_3 : LinearLayout
        lateinit var settings_temp_4 : LinearLayout
        lateinit var settings_temp_5 : LinearLayout
        lateinit var settings_temp_6 : LinearLayout

        lateinit var settings_temp_0_text : TextView
        lateinit var settings_temp_1_text : TextView
        lateinit var settings_temp_2_text : TextView
        lateinit var settings_temp_3_text : TextView
        lateinit var settings_temp_4_text : TextView
        lateinit var settings_temp_5_text : TextView
        lateinit var settings_temp_6_text : TextView

        /**
         * onUpdate leaves at most one of these check marks visible.
         */
        lateinit var settings_temp_0_check : ImageView
        lateinit var settings_temp_1_check : ImageView
        lateinit var settings_temp_2_check : ImageView
        lateinit var settings_temp_3_check : ImageView
        lateinit var settings_temp_4_check : ImageView
        lateinit var settings_temp_5_check : ImageView
        lateinit var settings_temp_6_check : ImageView

        /**
         * Only registers listeners, so nothing is sent until a row is tapped; calling it again
         * replaces the earlier listeners.
         */
        fun onCreate() {
            
            arrow_settings_temperature.setOnClickListener {
                ManagerMenu.DisplayMenu(6)
            }

            // Each row sends its own digit as a string, so these codes must stay paired with the
            // labels set in AdaptTemp.
            settings_temp_6.setOnClickListener {
                ManagerWebservicesDataProtocol.SendToft("6")
            }
            settings_temp_5.setOnClickListener {
                ManagerWebservicesDataProtocol.SendToft("5")
            }
            settings_temp_4.setOnClickListener {
                ManagerWebservicesDataProtocol.SendToft("4")
            }

            settings_temp_0.setOnClickListener {
                ManagerWebservicesDataProtocol.SendToft("0")
            }
            settings_temp_1.setOnClickListener {
                ManagerWebservicesDataProtocol.SendToft("1")
            }
            settings_temp_2.setOnClickListener {
                ManagerWebservicesDataProtocol.SendToft("2")
            }
            settings_temp_3.setOnClickListener {
                ManagerWebservicesDataProtocol.SendToft("3")
            }
        }

        fun AdaptTemp() {

            // temp_eau goes through Converter.FromHexStringToInteger and is then shifted back by
            // the offset that the current code stands for, giving the temperature without that
            // offset.
            var temperature = Converter.FromHexStringToInteger(ManagerWebservicesDataProtocol.temp_eau)
            ManagerDebug.syso("temperature = " + temperature, object : Any() {}.javaClass.enclosingMethod?.name, localClassName)
            // Each branch undoes the offset shown on that code's label; codes outside 0–6 match no
            // branch and leave the value as read. For example, if temp_eau converts to 26 and
            // t_offset to 1, the base becomes 25.
            when (Converter.FromHexStringToInteger(ManagerWebservicesDataProtocol.t_offset)) {
                0 -> temperature += 0
                1 -> temperature--
                2 -> temperature -= 2
                3 -> temperature -= 3
                4 -> temperature++
                5 -> temperature += 2
                6 -> temperature += 3
            }
            // Each label shows its offset and the base plus that offset; with a base of 25 this
            // row reads "-3°C (22°C)" and the +3 row reads "+3°C (28°C)".
            settings_temp_6_text.text = "-3°C (" + (temperature - 3) + "°C)"
            settings_temp_5_text.text = "-2°C (" + (temperature - 2) + "°C)"
            settings_temp_4_text.text = "-1°C (" + (temperature - 1) + "°C)"
            settings_temp_0_text.text = "-0°C (" + (temperature + 0) + "°C)"
            settings_temp_1_text.text = "+1°C (" + (temperature + 1) + "°C)"
            settings_temp_2_text.text = "+2°C (" + (temperature + 2) + "°C)"
            settings_temp_3_text.text = "+3°C (" + (temperature + 3) + "°C)"
        }

        /**
         * Hides every mark first so that only the row for the current code shows one, and none
         * shows if t_offset converts to a value outside 0–6.
         */
        fun onUpdate() {

            settings_temp_0_check.visibility = View.GONE
            settings_temp_1_check.visibility = View.GONE
            settings_temp_2_check.visibility = View.GONE
            settings_temp_3_check.visibility = View.GONE
            settings_temp_4_check.visibility = View.GONE
            settings_temp_5_check.visibility = View.GONE
            settings_temp_6_check.visibility = View.GONE

            // The anonymous object's enclosing method supplies the current method name for the log
            // line.
            ManagerDebug.syso("ManagerWebservicesDataProtocol.t_offset = " + ManagerWebservicesDataProtocol.t_offset, object : Any() {}.javaClass.enclosingMethod?.name, localClassName)
            ManagerDebug.syso("Converter.FromHexStringToInteger(ManagerWebservicesDataProtocol.t_offset) = " + Converter.FromHexStringToInteger(ManagerWebservicesDataProtocol
                .t_offset), object : Any() {}.javaClass.enclosingMethod?.name, localClassName)
            when (Converter.FromHexStringToInteger(ManagerWebservicesDataProtocol.t_offset)) {
                0 -> settings_temp_0_check.visibility = View.VISIBLE
                1 -> settings_temp_1_check.visibility = View.VISIBLE
                2 -> settings_temp_2_check.visibility = View.VISIBLE
                3 -> settings_temp_3_check.visibility = View.VISIBLE
                4 -> settings_temp_4_check.visibility = View.VISIBLE
                5 -> settings_temp_5_check.visibility = View.VISIBLE
                6 -> settings_temp_6_check.visibility = View.VISIBLE
            }

        }
    }
}
