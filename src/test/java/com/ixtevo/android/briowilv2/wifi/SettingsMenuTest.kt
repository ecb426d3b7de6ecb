/*
 * Opens the settings menu from the light screen after connectOverWifi and checks each row against
 * Phone.box. A typed name and Wi-Fi credentials reach the box, a tap asks for the version again,
 * and the connection rows restart the app on the matching search. Dialogs are driven through
 * dialogButton on the dialog shown last. Results are awaited with phone.until, as the box answers
 * later.
 */
package com.ixtevo.android.briowilv2.wifi

import android.app.AlertDialog
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.ixtevo.android.briowilv2.Phone
import com.ixtevo.android.briowilv2.R
import com.ixtevo.android.briowilv2.adapters.ManagerInternalStorage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SettingsMenuTest {
    private val phone = connectOverWifi()
    /**
     * This handle is read again at each assertion, so changes the app makes on the box show
     * through.
     */
    private val box = Phone.box.state()

    private fun text(id: Int) = phone.top!!.findViewById<TextView>(id).text.toString()

    @Test
    fun renameSendsTheNameToTheBox() {
        phone.click(R.id.detail_projector_settings_title)
        assertEquals("DeviceControlActivity-MENU_SETTINGS", phone.screen())
        // The first tap on the edit row brings up a dialog, which is confirmed; only the second
        // tap opens the edit-name menu.
        phone.click(R.id.settings_device_name_go_edit_name)
        phone.dialogButton(AlertDialog.BUTTON_POSITIVE)
        phone.click(R.id.settings_device_name_go_edit_name)
        assertEquals("DeviceControlActivity-MENU_SETTINGS_EDIT_NAME", phone.screen())
        phone.top!!.findViewById<EditText>(R.id.detail_settings_edit_name).setText("Pool")
        phone.click(R.id.detail_settings_edit_name_valid)
        // The typed "Pool" reaches the box as "WiL-Pool", and the app returns to settings showing
        // that name.
        assertTrue(phone.until(5000) { box.name() == "WiL-Pool" })
        assertEquals("DeviceControlActivity-MENU_SETTINGS", phone.screen())
        assertEquals("WiL-Pool", text(R.id.settings_device_name))
    }

    @Test
    fun boxVersionAsksTheBoxAgain() {
        phone.click(R.id.detail_projector_settings_title)
        assertEquals("Brio Wil 2 v2.10 (15/03/24)", text(R.id.settings_box_version))
        // The box's firmware changes without the app asking; the label only updates after the tap
        // makes the app ask for the version again.
        box.apply("{\"bios\":200}") // the box has updated itself meanwhile
        phone.click(R.id.settings_box_version)
        assertTrue(phone.until(5000) { text(R.id.settings_box_version) == "Brio Wil 2 v2.11 (20/01/25)" })
    }

    @Test
    fun newWifiNetworkSendsTheCredentialsThenSearchesAgain() {
        phone.click(R.id.detail_projector_settings_title).click(R.id.settings_connection)
        assertEquals("DeviceControlActivity-MENU_SETTINGS_CONNECTION", phone.screen())
        // The neutral button of the Wi-Fi row's dialog leads to the credentials dialog, which
        // getLatestDialog then returns.
        phone.click(R.id.settings_connection_go_wifi).dialogButton(AlertDialog.BUTTON_NEUTRAL)
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.send_wifi_infos_dialog_fragment_username).setText("HomeNet")
        dialog.findViewById<EditText>(R.id.send_wifi_infos_dialog_fragment_password).setText("s3cret!")
        phone.dialogButton(AlertDialog.BUTTON_POSITIVE)
        // The credentials reach the box first; only then does the app leave for the Wi-Fi search
        // screen.
        assertTrue(phone.until(5000) { box.ssid() == "HomeNet" && box.password() == "s3cret!" })
        assertTrue(phone.until(5000) { phone.screen() == "DevicesWifi" })
    }

    @Test
    fun bluetoothChoiceRestartsOnTheBluetoothSearch() {
        phone.click(R.id.detail_projector_settings_title).click(R.id.settings_connection)
        phone.click(R.id.settings_connection_go_ble).dialogButton(AlertDialog.BUTTON_POSITIVE)
        assertTrue(phone.until(5000) { phone.screen() == "Devices" })
        // The choice is also written, as "bluetooth", to the file named by filename_last_research
        // in the app's files directory.
        assertEquals("bluetooth", File(phone.app.filesDir, ManagerInternalStorage.filename_last_research).readText().trim())
    }

    @Test
    fun disconnectRestartsOnTheWifiSearch() {
        phone.click(R.id.detail_projector_settings_title).click(R.id.settings_disconnect)
        assertTrue(phone.until(5000) { phone.screen() == "DevicesWifi" })
    }

    /**
     * The link and the box's ID show; the frost, light type, temperature offset and auxiliary rows are for other boxes
     * (their screens are wired for a "Tild" box only), and the switch row opens its menu.
     */
    @Test
    fun settingsShowTheLinkAndIdAndOnlyTheRowsOfThisBox() {
        phone.click(R.id.detail_projector_settings_title)
        assertEquals(listOf("Wi-Fi", "ID : " + box.mac()), listOf(text(R.id.settings_connection_text), text(R.id.settings_id)))
        // These four rows are hidden for this box.
        for (id in listOf(R.id.settings_hg_go, R.id.settings_light_go, R.id.settings_auxiliary_temp_go, R.id.settings_auxiliary_type_go))
            assertEquals(View.GONE, phone.top!!.findViewById<View>(id).visibility)
        phone.click(R.id.settings_switch_go)
        assertEquals("DeviceControlActivity-MENU_SETTINGS_SWITCH", phone.screen())
    }
}
