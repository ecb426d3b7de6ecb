/*
 * Checks three rules behind the web-service screens by setting the app's static fields directly.
 * First, how firmware and app version strings choose the settings icons and whether the update
 * dialog is offered. Second, how a picked date becomes the chart's query range. Third, how the
 * weather fetch stops after its tries and starts again on a reload. The first two tests build
 * their views and an Activity by hand and call the handlers themselves, while the weather test
 * runs the app from DevicesWifi against the service held by Phone.weather.
 */
package com.ixtevo.android.briowilv2.servers

import android.app.Activity
import android.view.View
import android.widget.DatePicker
import android.widget.ImageView
import android.widget.LinearLayout
import com.ixtevo.android.briowilv2.DevicesWifi
import com.ixtevo.android.briowilv2.ManagerOpenWeather
import com.ixtevo.android.briowilv2.Phone
import com.ixtevo.android.briowilv2.R
import com.ixtevo.android.briowilv2.activities.screens.settings.SettingsMenu
import com.ixtevo.android.briowilv2.adapters.ManagerBox
import com.ixtevo.android.briowilv2.adapters.ManagerChart
import com.ixtevo.android.briowilv2.adapters.ManagerUI
import com.ixtevo.android.briowilv2.adapters.ManagerUpdate
import com.ixtevo.android.briowilv2.fragments.DatePickerFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import stubs.servers.WeatherService
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.math.abs

/** The rules under the web-service jobs: the version comparisons, the chart's date range, the weather retry. */
@RunWith(RobolectricTestRunner::class)
class WebServicesRulesTest {

    @Test
    fun versionsDecideTheUpdateIconsAndTheOfferedDialog() {
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.setupActivity(Activity::class.java)
        ManagerUI.texts = app.resources
        ManagerBox.boxConnectedToApp = ManagerBox.BOX_BRIO_WIL_2_FIRMWARE_2
        // The settings views are plain views put into SettingsMenu's static fields, so
        // onUpdateIconFirmware and onUpdateIconApp can draw on them without the settings screen
        // being open.
        SettingsMenu.settings_box_version_image = ImageView(app)
        SettingsMenu.settings_app_version_icon = ImageView(app)
        SettingsMenu.settings_update = LinearLayout(app)
        // Reads back which drawable resource the handler set on the view.
        fun icon(view: ImageView) = shadowOf(view.drawable).createdFromResId
        // box, latest generic, latest for this box -> firmware icon, update row shown, NeedUpdate offers the update
        for ((versions, expected) in listOf(
            listOf("02.10", "00.00", "00.00") to listOf(R.drawable.ic_unknow, false, false),
            listOf("02.10", "00.00", "02.11") to listOf(R.drawable.ic_unknow, true, true),
            listOf("02.10", "02.11", "00.00") to listOf(R.drawable.ios_edit_close, true, true),
            listOf("02.10", "02.10", "02.11") to listOf(R.drawable.ios_edit_close, true, true),
            listOf("02.10", "02.09", "02.10") to listOf(R.drawable.ios_check, false, false),
        )) {
            // The icon is unknown whenever the generic version is 00.00, even when a specific
            // 02.11 exists. Otherwise it is edit-close when either source holds a version above
            // 02.10, and check when neither does. The update row and the dialog follow only that
            // newer-version test.
            ManagerUpdate.firmwareVersion = versions[0]
            ManagerUpdate.firmwareLastVersionGeneric = versions[1]
            ManagerUpdate.firmwareLastVersionSpecific = versions[2]
            SettingsMenu.onUpdateIconFirmware()
            ManagerUpdate.NeedUpdate(activity)
            val offered = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title == "Update available"
            assertEquals("$versions", expected, listOf(icon(SettingsMenu.settings_box_version_image), SettingsMenu.settings_update.visibility == View.VISIBLE, offered))
        }
        // app version, market version -> app icon
        for ((app_, market, expected) in listOf(
            Triple("4.14", "", R.drawable.ic_unknow),
            Triple("4.14", "4.15", R.drawable.ios_edit_close),
            Triple("4.14", "4.14", R.drawable.ios_check),
        )) {
            // An empty market version gives the unknown icon, a higher one the edit-close icon and
            // an equal one the check icon.
            ManagerUpdate.appVersion = app_
            ManagerUpdate.googlePlayVersion = market
            SettingsMenu.onUpdateIconApp()
            assertEquals("$app_ $market", expected, icon(SettingsMenu.settings_app_version_icon))
        }
    }

    @Test
    fun chartDatesRunFromTheChosenDayAtTheKeptTimeToNow() {
        // picked year, month (0-11), day -> the begin that the chart asks for
        for ((picked, begin) in listOf(
            listOf(2019, 10, 12) to "2019-11-12%2018:33:00",
            listOf(2020, 11, 3) to "2020-12-03%2018:33:00",  // the new month is the old day
            listOf(2021, 2, 3) to "2021-03-03%2018:33:00",   // the new day is the new month
            listOf(2021, 0, 31) to "2021-01-31%2018:33:00",
        )) {
            // Each pick goes to a fresh fragment. The begin keeps the time of day 18:33 and takes
            // the picked date, with the month moved from 0-11 to 01-12, so 2019, 10, 12 gives
            // 2019-11-12.
            DatePickerFragment().onDateSet(DatePicker(RuntimeEnvironment.getApplication()), picked[0], picked[1], picked[2])
            assertEquals("$picked", begin, ManagerChart.recorded_datetime_begin)
            // The end is the moment of the pick, written in the same %20-joined format as the
            // query, so it must parse and lie within 5 s of now.
            val end = SimpleDateFormat("yyyy-MM-dd%20HH:mm:ss").parse(ManagerChart.recorded_datetime_end)!!
            assertTrue(ManagerChart.recorded_datetime_end, abs(end.time - Date().time) < 5000)
        }
    }

    @Test
    fun weatherTriesFiveTimesThenWaitsForAReload() {
        val start = System.currentTimeMillis()
        val phone = Phone().at(48.8566, 2.3522).start(DevicesWifi::class.java)
        // No station near: each try fails, two seconds apart, until none is left.
        assertTrue(phone.until(15000) { ManagerOpenWeather.remaining_tries == 0 })
        // Five tries two seconds apart leave four gaps, so at least 8 s must pass before the count
        // reaches zero.
        assertTrue(System.currentTimeMillis() - start >= 4 * 2000)
        Phone.weather.observe(WeatherService.Station("Paris", 48.86, 2.35, "Europe/Paris", 9.0, 7.0, 11.0, "04n"))
        // A station exists now, but with no tries left GetEverything must not fetch it, so the
        // city stays empty through the 2.5 s wait.
        ManagerOpenWeather.GetEverything(phone.top!!)
        assertTrue(!phone.until(2500) { ManagerOpenWeather.city.isNotEmpty() })
        // The reload gives five tries again.
        phone.click(R.id.devices_search)
        // After the reload the station is fetched, and its weather field ends as "4".
        assertTrue(phone.until(5000) { ManagerOpenWeather.city == "Paris" && ManagerOpenWeather.weather == "4" })
    }
}
