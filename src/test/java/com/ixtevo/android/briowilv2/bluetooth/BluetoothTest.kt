/*
 * Drives the app through its Bluetooth path on Robolectric. Every test starts the app through
 * search, and most go on to open the listed box and wait for the light screen. They then check
 * what the box holds through the BoxState taken from Phone.box. The private helpers chain in
 * order: search starts the app and waits for the box button, open clicks it, and connect waits for
 * MENU_LIGHT. Screens are compared by the names Phone.screen returns, and every wait goes through
 * Phone.until, because the link runs on the app's own threads.
 */
package com.ixtevo.android.briowilv2.bluetooth

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.location.LocationManager
import android.provider.Settings
import android.widget.EditText
import com.ixtevo.android.briowilv2.DeviceControlActivity
import com.ixtevo.android.briowilv2.Devices
import com.ixtevo.android.briowilv2.ManagerBluetooth
import com.ixtevo.android.briowilv2.ManagerCCEI
import com.ixtevo.android.briowilv2.Phone
import com.ixtevo.android.briowilv2.R
import com.ixtevo.android.briowilv2.SplashScreen
import com.ixtevo.android.briowilv2.adapters.ManagerBox
import com.ixtevo.android.briowilv2.adapters.ManagerInternalStorage
import com.ixtevo.android.briowilv2.adapters.ManagerMenu
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBluetoothAdapter
import stubs.box.BoxState
import java.io.File

/** The Bluetooth path from the start, against the box stand-in on Robolectric's Bluetooth (Phone.bluetooth). */
@RunWith(RobolectricTestRunner::class)
class BluetoothTest {
    private val phone = Phone()
    /**
     * Shared with Phone.box: the tests change the box directly with apply and read its
     * characteristics back to see what the app wrote.
     */
    private val box: BoxState = Phone.box.state()
    private val adapter = BluetoothAdapter.getDefaultAdapter()
    /**
     * The box records the bonded phone by this Android ID, so bonding is checked by comparing
     * box.bondedTo() with it.
     */
    private val androidId = Settings.Secure.getString(phone.app.contentResolver, Settings.Secure.ANDROID_ID)
    /**
     * The app leaves its reset message in this file, so whether it exists and what it says tell
     * which fault reset the app.
     */
    private val message = File(phone.app.filesDir, ManagerInternalStorage.filename_message)

    @Test
    fun searchListsTheBoxLinksToTheWifiSearchAndOpensTheChosenBox() {
        search()
        phone.click(R.id.devices_go_wifi)
        assertEquals("DevicesWifi", phone.screen())
        phone.click(R.id.devices_go_bluetooth)
        // Going back to the Bluetooth search rebuilds the list, so the box button is awaited again
        // rather than reused.
        assertTrue(phone.until(5000) { phone.screen() == "Devices" && phone.boxButton() != null })
        phone.click(phone.boxButton()!!)
        val intent = phone.top!!.intent
        // The screen name carries the menu after a dash, so only the part before it is compared,
        // together with the device name and address extras of the intent.
        assertEquals(listOf("DeviceControlActivity", box.name(), "A4:CF:12:B3:C4:D5"), listOf(phone.screen().substringBefore("-"),
            intent.getStringExtra(DeviceControlActivity.EXTRAS_DEVICE_NAME), intent.getStringExtra(DeviceControlActivity.EXTRAS_DEVICE_ADDRESS)))
        phone.until(30000) { phone.screen().endsWith("LIGHT") } // the app's threads outlive the test: let the link settle
    }

    @Test
    fun theBoxIsReadIdentifiedAndPairedBeforeTheLightScreenShowsIt() {
        // The projector state is set on the box before connecting, so the light screen must show
        // it from what it reads when the link opens.
        box.apply("{\"sprj\":1}")
        connect()
        assertEquals(ManagerBox.BOX_BRIO_WIL_2_FIRMWARE_2, ManagerBox.boxConnectedToApp)
        assertEquals(androidId, box.bondedTo())
        assertEquals(phone.app.getString(R.string.Light_On), phone.text(R.id.detail_projector_on_off_text))
    }

    @Test
    fun lightScreenCommandsAreWrittenToTheBoxAndItsNotificationsUpdateTheScreen() {
        box.apply("{\"sprj\":0}")
        connect()
        assertTrue(tap(R.id.detail_light_on_off_icon) { phone.text(R.id.detail_projector_on_off_text) == phone.app.getString(R.string.Light_On) })
        // Byte 16 of the first characteristic holds etat_TIL, and mask 2 tests its bit 1, which
        // shows the command reached the box and not only the screen.
        assertTrue(box.characteristics()[0][16].toInt() and 2 != 0) // etat_TIL: the projector is on
    }

    @Test
    fun debugMenuReadsACharacteristicSendsAKeyValueAndBonds() {
        connect()
        // The debug menu opens after eleven taps on the same view.
        repeat(11) { phone.click(R.id.go_to_debug) }
        assertEquals("DeviceControlActivity-MENU_DEBUG", phone.screen())
        box.apply("{\"prcn\":5}") // changed from elsewhere: nothing is notified
        // The box changed prcn without notifying, so only this explicit refresh brings
        // characteristic 2 up to date. The wait compares the app's copy with the box's bytes in
        // the spaced hex form.
        phone.click(R.id.home_debug_charac_2_actualise)
        assertTrue(phone.until(2000) { ManagerCCEI.characteristic2Value == spaced(box.characteristics()[1]) })
        phone.top!!.findViewById<EditText>(R.id.send_message_key).setText("prcn")
        phone.top!!.findViewById<EditText>(R.id.send_message_value).setText("7")
        phone.click(R.id.home_debug_send_message_ble)
        // Byte 12 of characteristic 2 carries prcn, so a 7 there shows the key/value pair was
        // written to the box.
        assertTrue(phone.until(2000) { box.characteristics()[1][12] == 7.toByte() })
        // The box is first bound to a different id and then put in pairing mode, so the bond
        // button must take it over for this phone and return to the light screen.
        boundToAnotherPhone()
        box.pressPairingButton()
        phone.click(R.id.home_debug_bond)
        assertTrue(phone.until(3000) { box.bondedTo() == androidId && phone.screen() == "DeviceControlActivity-MENU_LIGHT" })
    }

    @Test
    fun waterHistoryReadsTheReadServiceTwoHundredTimesOnce() {
        connect()
        phone.click(R.id.home_weather_retry)
        assertEquals("DeviceControlActivity-MENU_CHART_WATER_TEMP", phone.screen())
        // Counting starts from the reads already made, so the reads done while connecting are left
        // out.
        val before = phone.bluetooth.readServiceReads()
        val start = System.currentTimeMillis()
        phone.click(R.id.chart_water_temp_test_ble).run(1600)
        // The click must hand control back within 10 s, even though the 200 reads take far longer.
        assertTrue("the screen is held", System.currentTimeMillis() - start < 10000)
        assertTrue(phone.until(40000) { phone.bluetooth.readServiceReads() - before >= 200 }) // 1.5 s, then 200 reads 140 ms apart
        assertTrue(phone.until(2000) { !ManagerBluetooth.BluetoothDataRecoveryForHistory })
        // Once the history flag drops, the count must stand at exactly 200, so no further batch
        // follows.
        assertEquals(200, phone.bluetooth.readServiceReads() - before)
    }

    @Test
    fun aBoxBoundToAnotherPhoneShowsThePairingScreenUntilItsButtonIsPressed() {
        boundToAnotherPhone()
        open()
        // While the box is bound to another phone, the app stops on the bonding menu and
        // ManagerCCEI.bound stays false.
        assertTrue(phone.until(30000) { phone.screen() == "DeviceControlActivity-MENU_BONDING" })
        assertFalse(ManagerCCEI.bound)
        box.pressPairingButton()
        assertTrue(phone.until(5000) { phone.screen() == "DeviceControlActivity-MENU_LIGHT" })
        assertEquals(androidId, box.bondedTo())
    }

    @Test
    fun withoutBluetoothNothingIsFoundUntilTheUserSwitchesItOn() {
        // With Bluetooth unsupported, the search finds nothing within its shorter 5 s wait.
        ShadowBluetoothAdapter.setIsBluetoothSupported(false)
        search(found = false)
        ShadowBluetoothAdapter.setIsBluetoothSupported(true)
        // Bluetooth is supported but switched off: a new search must ask the system through
        // ACTION_REQUEST_ENABLE and list no box until that request returns RESULT_OK.
        shadowOf(adapter).setEnabled(false)
        phone.click(R.id.search_again)
        assertTrue(phone.until(3000) { phone.top is Devices })
        val ask = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
        assertTrue(shadowOf(phone.top).peekNextStartedActivityForResult().intent.filterEquals(ask))
        assertTrue(phone.boxButton() == null)
        shadowOf(adapter).setEnabled(true) // the system screen switches it on
        shadowOf(phone.top).receiveResult(ask, Activity.RESULT_OK, null)
        assertTrue(phone.until(3000) { phone.boxButton() != null })
    }

    @Test
    fun aLostLinkIsRetriedBeforeAMenuAndResetsTheAppDuringOne() {
        open()
        // Waits until all five characteristics are known while the app is still on the loading
        // menu, so the first drop falls before any menu is shown.
        assertTrue(phone.until(30000) { ManagerBluetooth.mGattCharacteristics!!.size == 5 && ManagerMenu.lastChosenMenu == ManagerMenu.MENU_LOADING })
        phone.bluetooth.disconnect()
        // A drop before a menu is retried: the app reconnects and reaches the light screen without
        // writing a reset message.
        assertTrue(phone.until(30000) { phone.screen() == "DeviceControlActivity-MENU_LIGHT" })
        assertFalse(message.exists())
        phone.bluetooth.disconnect()
        // A second drop while a menu is shown sends the app back to the device list and saves the
        // lost-connection text in the message file.
        assertTrue(phone.until(10000) { phone.screen() == "Devices" })
        assertEquals(phone.app.getString(R.string.Reset_Connection_Lost), message.readText().trim())
    }

    @Test
    fun checkAllResetsTheAppWithTheMessageOfEachFault() {
        connect()
        val activity = phone.top as DeviceControlActivity
        val location = shadowOf(phone.app.getSystemService(LocationManager::class.java))
        // Each case holds an expected message, a fault to cause and its undo. The first case
        // causes nothing and expects no message file.
        val cases = listOf<Triple<String, () -> Unit, () -> Unit>>(
            Triple("", {}, {}),
            Triple(phone.app.getString(R.string.Reset_Connection_Lost_Bluetooth), { shadowOf(adapter).setEnabled(false) }, { shadowOf(adapter).setEnabled(true) }),
            Triple(phone.app.getString(R.string.Reset_Connection_Lost_Airplane), { Settings.System.putInt(phone.app.contentResolver, Settings.Global.AIRPLANE_MODE_ON, 1) },
                { Settings.System.putInt(phone.app.contentResolver, Settings.Global.AIRPLANE_MODE_ON, 0) }),
            Triple(phone.app.getString(R.string.Reset_Connection_Lost_GPS), { location.setLocationEnabled(false) }, { location.setLocationEnabled(true) }))
        for ((expected, fault, mend) in cases) {
            // Deleting the file first means each case is judged only by what CheckAll writes for
            // it.
            message.delete()
            fault()
            activity.CheckAll()
            // The fault is undone right after CheckAll so that the next case starts from a working
            // phone.
            mend()
            assertEquals(expected, if (message.exists()) message.readText().trim() else "")
        }
    }

    /** Starts the app (the last search is Bluetooth, the app's default) and waits for the box in the list. */
    private fun search(found: Boolean = true) {
        phone.start(SplashScreen::class.java)
        // When no box is expected the wait is cut to 5 s, since the assertion then has to run out
        // the whole timeout.
        assertEquals(found, phone.until(if (found) 15000 else 5000) { phone.screen() == "Devices" && phone.boxButton() != null })
    }

    private fun open() { search(); phone.click(phone.boxButton()!!) }

    /**
     * Binding the box to a different id makes it count as bound to another phone.
     */
    private fun boundToAnotherPhone() { box.pressPairingButton(); box.apply("{\"bond\":0123456789abcdef}") }

    private fun connect() { open(); assertTrue(phone.until(30000) { phone.screen() == "DeviceControlActivity-MENU_LIGHT" }) }

    /** Taps as a user does until the screen answers (the app drops a command sent while another has just gone). */
    private fun tap(id: Int, done: () -> Boolean) = (1..3).any { phone.click(id); phone.until(2000, done) }

    /**
     * Formats bytes the way the app stores characteristics: two upper-case hex digits and a space
     * for each byte, so 7 becomes "07 ".
     */
    private fun spaced(bytes: ByteArray) = bytes.joinToString("") { "%02X ".format(it) }
}
