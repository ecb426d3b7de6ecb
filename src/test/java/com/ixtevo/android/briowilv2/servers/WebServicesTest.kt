/*
 * Runs the app's web-service jobs end to end over Wi-Fi. Each test publishes, through Phone, what
 * the weather, firmware, app market, history or log service should hold. It then links a phone to
 * the box with connectWifi, drives the screens, and checks the results on the box, in the app's
 * static fields and in the views. The box state comes from Phone.box and is read back after the
 * app writes to it, so a job is checked on both the app's side and the box's side.
 */
package com.ixtevo.android.briowilv2.servers

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.github.mikephil.charting.charts.LineChart
import com.ixtevo.android.briowilv2.ManagerOpenWeather
import com.ixtevo.android.briowilv2.Phone
import com.ixtevo.android.briowilv2.R
import com.ixtevo.android.briowilv2.adapters.ManagerInternalStorage
import com.ixtevo.android.briowilv2.adapters.ManagerUpdate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.servers.WeatherService
import java.io.File
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId

/** The jobs that reach the web services, from the app's launcher over Wi-Fi, against the stand-ins. */
@RunWith(RobolectricTestRunner::class)
class WebServicesTest {

    private val box = Phone.box.state()

    private fun onTheBox(phone: Phone = Phone()): Phone {
        // Every test needs the Wi-Fi link up before it touches a screen, so a failed connection
        // stops the test here.
        assertTrue(phone.connectWifi())
        return phone
    }

    private fun icon(phone: Phone, id: Int) = shadowOf(phone.top!!.findViewById<ImageView>(id).drawable).createdFromResId

    @Test
    fun weatherAtThePhonesPositionReachesHomeAndTheBox() {
        Phone.weather.observe(WeatherService.Station("Marseille", 43.30, 5.37, "Europe/Paris", 14.2, 11.0, 16.5, "10d"))
        val phone = onTheBox(Phone().at(43.2965, 5.3698))
        assertTrue(phone.until(10000) { ManagerOpenWeather.city == "Marseille" })
        with(ManagerOpenWeather) {
            // The station's 14.2 degrees come back as 14, so the temperature is held as a whole
            // number, while min, max and the phone's own position pass through unchanged.
            assertEquals(listOf(14.0, 11.0, 16.5, 43.2965, 5.3698), listOf(temperature.toDouble(), temperature_min, temperature_max, latitude, longitude))
            assertEquals("6", weather)
            // utc is the offset of the station's zone at this moment in seconds, so it follows
            // daylight saving time.
            assertEquals(ZoneId.of("Europe/Paris").rules.getOffset(Instant.now()).totalSeconds, utc)
            // The sunset is only bounded, because it depends on the day the test runs.
            assertTrue(sunset, sunset.matches(Regex("\\d\\d:\\d\\d")) && sunset in "16:30".."21:45")
        }
        // The box takes the position and the dusk (quarters of an hour) from them, and Home shows them.
        val (h, m) = ManagerOpenWeather.sunset.split(":").map(String::toInt)
        // Byte 9 of characteristic 4 holds the dusk in quarters: a sunset of 19:37 gives 19*4 +
        // 37/15 = 76 + 2 = 78. Bytes 7 and 8 carry the whole parts of the longitude and latitude,
        // 5 and 43.
        assertTrue(phone.until(20000) { box.characteristics()[3].let { it[7].toInt() == 5 && it[8].toInt() == 43 && it[9].toInt() == h * 4 + m / 15 } })
        assertTrue(phone.until(5000) { phone.top!!.findViewById<TextView>(R.id.layout_city).text == "Marseille" })
        // The temperature shows as whole degrees with a degree sign.
        assertEquals("14°", phone.top!!.findViewById<TextView>(R.id.layout_temp).text)
        assertEquals(R.drawable.ios_meteo_6, icon(phone, R.id.home_weather_icon))
    }

    @Test
    fun updateIconsThenTheWifiUpdateFollowsTheBox() {
        // The generic firmware is published with no box address and equals the box's 02.10. A
        // newer one is published for this box's own address.
        Phone.firmware.publish(null, "02.10").publish(box.mac(), "02.11")
        Phone.appMarket.publish("com.ixtevo.android.briowilv2", "4.15")
        val phone = onTheBox()
        assertTrue(phone.until(30000) {
            ManagerUpdate.firmwareVersion == "02.10" && ManagerUpdate.firmwareLastVersionSpecific == "02.11" && ManagerUpdate.googlePlayVersion == "4.15"
        })
        phone.click(R.id.dashboard_bloc_title_settings)
        assertTrue(phone.until(10000) {
            // Both icons switch to edit-close: the box's 02.10 is behind the specific 02.11, and
            // the market holds 4.15.
            icon(phone, R.id.settings_box_version_image) == R.drawable.ios_edit_close && icon(phone, R.id.settings_app_version_icon) == R.drawable.ios_edit_close
        })
        phone.click(R.id.settings_update)
        val offer = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("Update available", shadowOf(offer).title)
        // Accepting the offer replaces it with a separate loading dialog, which stays open while
        // the box updates.
        phone.click(offer.getButton(DialogInterface.BUTTON_POSITIVE))
        val loading = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(loading !== offer && loading.isShowing)
        // The box answers {"bios":200} with its update states 2, 3, 4 and finally 1 (pending reboot).
        assertTrue(phone.until(10000) { !loading.isShowing })
        // Once the loading dialog closes, the box's firmware reply must be the updated one.
        assertEquals("570211200125", box.firmware())
    }

    @Test
    fun lightHistoryFromTheChosenDateIsDrawn() {
        val from = LocalDate.now().minusDays(3)
        // Three points fall inside the range and two outside it. The one at noon on the chosen day
        // comes before the kept 18:33 start, and the one four days on comes after now.
        val inRange = listOf(from.atTime(20, 0) to 1f, from.plusDays(1).atTime(8, 0) to 0f, from.plusDays(2).atTime(21, 0) to 1f)
        (inRange + listOf(from.atTime(12, 0) to 0f, from.plusDays(4).atTime(12, 0) to 1f)).forEach { (t, v) -> Phone.history.record("49", "EC_PROJ", t, v.toInt().toString()) }
        val phone = onTheBox()
        phone.click(R.id.detail_light_go_chart)
        assertEquals("DeviceControlActivity-MENU_CHART_LIGHT", phone.screen())
        val menu = phone.top!!.findViewById<LinearLayout>(R.id.menu_chart_light)
        phone.click((0 until menu.childCount).map(menu::getChildAt).first { it is Button && it.text == "From date" })
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // DatePickerDialog counts months from 0 to 11, hence monthValue - 1.
        picker.updateDate(from.year, from.monthValue - 1, from.dayOfMonth)
        phone.click(picker.getButton(DialogInterface.BUTTON_POSITIVE))
        phone.click(R.id.chart_light_print_chart)
        // From the chosen day at the kept time of day (18:33) until now.
        val chart = phone.top!!.findViewById<LineChart>(R.id.chart_light_chart_1)
        assertTrue(phone.until(10000) { chart.data != null })
        // Each entry's x is the record's epoch milliseconds in the phone's zone, as a float, and
        // its y is the recorded 0 or 1, in time order.
        assertEquals(inRange.map { (t, v) -> t.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli().toFloat() to v },
            chart.data.dataSets[0].entries.map { it.x to it.y })
        phone.click(R.id.arrow_chart_light)
        assertEquals("DeviceControlActivity-MENU_LIGHT", phone.screen())
    }

    @Test
    fun sentLogReachesTheCollector() {
        val phone = onTheBox()
        repeat(11) { phone.click(R.id.go_to_debug) }
        assertEquals("DeviceControlActivity-MENU_DEBUG", phone.screen())
        val log = File(phone.app.filesDir, ManagerInternalStorage.filename_log_name)
        phone.click(R.id.home_debug_save_log)
        assertTrue(phone.until(20000) { log.length() > 8190 }) // more than a web server takes in a URL
        phone.click(R.id.home_debug_save_log)
        // The saved lines sit on the file's first line, joined by SAUTDELIGNE. Empty pieces are
        // dropped before they are compared with what the collector received.
        val saved = log.readLines()[0].split("SAUTDELIGNE").filter(String::isNotEmpty)
        phone.click(R.id.home_debug_send_log)
        // The toast ending in "of data sent" marks the end of the upload. The collector must then
        // hold the same lines in the same order.
        assertTrue(phone.until(10000) { ShadowToast.getTextOfLatestToast()?.endsWith("of data sent") == true })
        assertEquals(saved, Phone.debugLog.received())
    }
}
