package com.ixtevo.android.briowilv2

import android.app.Activity
import android.content.Context
import android.location.Location
import android.location.LocationManager
import com.ixtevo.android.briowilv2.models.JsonReader
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * The weather at the phone's position, read from a weather service that answers like
 * OpenWeatherMap's current-weather call. HomeTop shows it, ManagerTemperature bases the
 * thermoregulated filtration on it, and ManagerCCEI sends the position, the dusk time and the
 * time-zone shift to the box.
 */
class ManagerOpenWeather {

    companion object {

        val className = "ManagerOpenWeather"

        /** Root of the weather service. The system property weather.url overrides it. */
        const val URL_ROOT_DEFAULT = "https://weather.example"
        var URLroot: String = System.getProperty("weather.url") ?: URL_ROOT_DEFAULT

        /** Pause between two tries when the service does not answer. */
        private const val RETRY_DELAY_MS = 2000L

        var city = ""
        /** Current temperature in °C, rounded. */
        var temperature = 0
        var temperature_min = 0.0
        var temperature_max = 0.0
        /** Weather kind "1" to "9", the number of the ios_meteo_ icon that HomeTop shows; "" until known. */
        var weather = ""
        /** Local time of sunset at the phone's position, "HH:mm"; "" until known. */
        var sunset = ""
        /** Shift of the local time from UTC, in seconds. */
        var utc = 0
        /** Position of the last answer; null until a weather reply arrived. */
        var latitude: Double? = null
        var longitude: Double? = null

        /**
         * Tries left. Each try that gets no weather (no known position yet, or no valid reply) uses
         * one, and GetEverything tries again after RETRY_DELAY_MS while some are left. Once they are
         * spent, GetEverything does nothing until a caller sets them again (DevicesWifi's reload sets 5).
         */
        @Volatile
        var remaining_tries = 5

        // OpenWeatherMap icon numbers, in the order of the nine weather icons.
        private val ICONS = listOf("01", "02", "03", "04", "09", "10", "11", "13", "50")

        /** Fetches the weather for the phone's last known position, off the calling thread. */
        fun GetEverything(activity: Activity) {
            Thread {
                while (remaining_tries > 0) {
                    if (TryOnce(activity)) return@Thread
                    remaining_tries--
                    ManagerDebug.syso("No weather, remaining_tries = $remaining_tries", "GetEverything", className)
                    if (remaining_tries > 0) Thread.sleep(RETRY_DELAY_MS)
                }
            }.start()
        }

        private fun TryOnce(activity: Activity): Boolean {
            val location = LastKnownLocation(activity)
            if (location == null) {
                ManagerDebug.syso("No position known", "TryOnce", className)
                return false
            }
            val url = URLroot + "/data/2.5/weather?lat=" + location.latitude + "&lon=" + location.longitude + "&units=metric"
            ManagerDebug.syso("url = $url", "TryOnce", className)
            try {
                val json = JsonReader.readJsonFromUrl(url)
                val main = json.getJSONObject("main")
                val shift = json.optInt("timezone", 0)
                val sunsetFormat = SimpleDateFormat("HH:mm", Locale.US)
                sunsetFormat.timeZone = TimeZone.getTimeZone("UTC")

                temperature = Math.round(main.getDouble("temp")).toInt()
                temperature_min = main.getDouble("temp_min")
                temperature_max = main.getDouble("temp_max")
                val icon = json.getJSONArray("weather").getJSONObject(0).getString("icon")
                weather = (ICONS.indexOf(icon.take(2)) + 1).takeIf { it > 0 }?.toString() ?: ""
                sunset = sunsetFormat.format(Date((json.getJSONObject("sys").getLong("sunset") + shift) * 1000))
                utc = shift
                city = json.optString("name")
                latitude = location.latitude
                longitude = location.longitude
                ManagerDebug.syso("$city $temperature° weather $weather sunset $sunset utc $utc", "TryOnce", className)
                return true
            } catch (e: Exception) {
                ManagerDebug.syso("No weather reply: $e", "TryOnce", className)
                return false
            }
        }

        /** The most recent position any location provider holds, or null (none yet, or no permission). */
        private fun LastKnownLocation(context: Context): Location? {
            val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            return try {
                locationManager.getProviders(true).mapNotNull { locationManager.getLastKnownLocation(it) }.maxByOrNull { it.time }
            } catch (e: SecurityException) {
                null
            }
        }
    }
}
