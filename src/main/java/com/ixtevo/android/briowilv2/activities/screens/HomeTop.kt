/*
 * Binds the top area of the home screen to shared weather data and to warning and error flags. All
 * views and the debug tap counter live in the companion object, so one set of this state is shared
 * by the whole app. A caller must assign every lateinit view before calling onCreate, which sets
 * the click handlers, and then onUpdate, which can run repeatedly to repaint the weather icon,
 * city, temperature and each warning or error block from ManagerOpenWeather and
 * ManagerWebservicesDataProtocol. Navigation goes through ManagerMenu.DisplayMenu with a numeric
 * ID.
 */
package com.ixtevo.android.briowilv2.activities.screens

import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.ixtevo.android.briowilv2.ManagerDebug
import com.ixtevo.android.briowilv2.ManagerOpenWeather
import com.ixtevo.android.briowilv2.R
import com.ixtevo.android.briowilv2.adapters.ManagerMenu
import com.ixtevo.android.briowilv2.adapters.ManagerUI
import com.ixtevo.android.briowilv2.adapters.ManagerWebservicesDataProtocol
import com.ixtevo.android.briowilv2.models.Converter

class HomeTop {

    // Members
    companion object {
        // Helper
        val localClassName = "HomeTop"

        // Top
        lateinit var layout_temp: TextView
        /**
         * These views are lateinit, so reading any of them before it is assigned throws
         * UninitializedPropertyAccessException.
         */
        lateinit var layout_city: TextView
        lateinit var home_weather_icon: ImageView
        lateinit var home_weather_retry: ImageView
        lateinit var home_weather_temp_eau: TextView


        lateinit var home_warning_W_MFG: LinearLayout
        lateinit var home_warning_W_GEL: LinearLayout
        lateinit var home_warning_W_TMIN: LinearLayout
        lateinit var home_warning_ET_COUV: LinearLayout
        lateinit var home_warning_EYE_HG: LinearLayout

        lateinit var home_error_ERR_PHOX: LinearLayout
        lateinit var home_error_ERR_CALOX: LinearLayout
        lateinit var home_error_ERR_CALPH: LinearLayout
        lateinit var home_error_ERR_WIFI: LinearLayout

        lateinit var home_error_ERR_TEMP: LinearLayout
        lateinit var home_error_ERR_RTC: LinearLayout
        lateinit var home_error_ERR_LINK: LinearLayout

        /// Global Click Debug
        lateinit var dashboard_bloc_title_settings: LinearLayout
        /**
         * Shared tap count for go_to_debug; this class only increments it and copies each new
         * value into ManagerDebug.debug_taps.
         */
        var go_to_debug_tap: Int = 0
        lateinit var go_to_debug: Button

        /**
         * Call only after the views are assigned; calling it again replaces the listeners, while
         * the tap counter keeps its value.
         */
        fun onCreate() {
            home_weather_retry.setOnClickListener{

                ManagerMenu.DisplayMenu(11)
            }

            dashboard_bloc_title_settings.setOnClickListener {
                ManagerMenu.DisplayMenu(6)
            }

            // Debug menu opens after more than 10 taps
            go_to_debug.setOnClickListener {
                go_to_debug_tap++
                ManagerDebug.debug_taps = go_to_debug_tap

                // The test is strictly greater than 10, so the eleventh tap is the first to open
                // the debug menu, and every later tap opens it again.
                if (go_to_debug_tap > 10) {
                    ManagerMenu.DisplayMenu(-1) // Menu Debug
                }
            }
        }

        /**
         * Reads the current shared values each time it runs, so it shows whatever the data
         * managers last stored.
         */
        fun onUpdate() {
            // Weather
            if (ManagerOpenWeather.weather.contains("1")) {home_weather_icon.setImageResource(R.drawable.ios_meteo_1)}
            // These are substring tests run in order, so when several digits appear, the highest
            // matching digit is set last and wins; for weather "13" both icon 1 and icon 3 are
            // set, and icon 3 stays. If no digit from 1 to 9 appears, the previous icon is kept.
            if (ManagerOpenWeather.weather.contains("2")) {home_weather_icon.setImageResource(R.drawable.ios_meteo_2)}
            if (ManagerOpenWeather.weather.contains("3")) {home_weather_icon.setImageResource(R.drawable.ios_meteo_3)}
            if (ManagerOpenWeather.weather.contains("4")) {home_weather_icon.setImageResource(R.drawable.ios_meteo_4)}
            if (ManagerOpenWeather.weather.contains("5")) {home_weather_icon.setImageResource(R.drawable.ios_meteo_5)}
            if (ManagerOpenWeather.weather.contains("6")) {home_weather_icon.setImageResource(R.drawable.ios_meteo_6)}
            if (ManagerOpenWeather.weather.contains("7")) {home_weather_icon.setImageResource(R.drawable.ios_meteo_7)}
            if (ManagerOpenWeather.weather.contains("8")) {home_weather_icon.setImageResource(R.drawable.ios_meteo_8)}
            if (ManagerOpenWeather.weather.contains("9")) {home_weather_icon.setImageResource(R.drawable.ios_meteo_9)}

            layout_city.setText(ManagerOpenWeather.city)
            // The degree sign is appended directly, so a temperature of 21 shows as "21°".
            layout_temp.setText("${ManagerOpenWeather.temperature}°")

            // Temp EAU
            Converter.FromHexStringToInteger(ManagerWebservicesDataProtocol.temp_eau)
            home_weather_temp_eau.setText("")

            // Warning
            ManagerUI.UIWarningError(home_warning_ET_COUV, ManagerWebservicesDataProtocol.ET_COUV, "ManagerWebservicesDataProtocol.ET_COUV")
            // The view W_TMIN is paired with the field W_TMINT; the third argument repeats the
            // field's name as text.
            ManagerUI.UIWarningError(home_warning_W_TMIN, ManagerWebservicesDataProtocol.W_TMINT, "ManagerWebservicesDataProtocol.W_TMINT")
            ManagerUI.UIWarningError(home_warning_W_GEL, ManagerWebservicesDataProtocol.W_GEL, "ManagerWebservicesDataProtocol.W_GEL")
            ManagerUI.UIWarningError(home_warning_EYE_HG, ManagerWebservicesDataProtocol.EYE_HG, "ManagerWebservicesDataProtocol.EYE_HG")
            ManagerUI.UIWarningError(home_warning_W_MFG, ManagerWebservicesDataProtocol.W_MFG, "ManagerWebservicesDataProtocol.W_MFG")

            // Error
            ManagerUI.UIWarningError(home_error_ERR_PHOX, ManagerWebservicesDataProtocol.ERR_PHOX, "ManagerWebservicesDataProtocol.ERR_PHOX")
            // Each error block goes through the same call as the warnings above, one call per view
            // and field pair.
            ManagerUI.UIWarningError(home_error_ERR_CALOX, ManagerWebservicesDataProtocol.ERR_CALOX, "ManagerWebservicesDataProtocol.ERR_CALOX")
            ManagerUI.UIWarningError(home_error_ERR_CALPH, ManagerWebservicesDataProtocol.ERR_CALPH, "ManagerWebservicesDataProtocol.ERR_CALPH")
            ManagerUI.UIWarningError(home_error_ERR_WIFI, ManagerWebservicesDataProtocol.ERR_WIFI, "ManagerWebservicesDataProtocol.ERR_WIFI")
            ManagerUI.UIWarningError(home_error_ERR_TEMP, ManagerWebservicesDataProtocol.ERR_TEMP, "ManagerWebservicesDataProtocol.ERR_TEMP")
            ManagerUI.UIWarningError(home_error_ERR_LINK, ManagerWebservicesDataProtocol.ERR_LINK, "ManagerWebservicesDataProtocol.ERR_LINK")
            ManagerUI.UIWarningError(home_error_ERR_RTC, ManagerWebservicesDataProtocol.ERR_RTC, "ManagerWebservicesDataProtocol.ERR_RTC")
        }
    }
}
