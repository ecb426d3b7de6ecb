package com.ixtevo.android.briowilv2.wifi

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.ixtevo.android.briowilv2.Phone
import com.ixtevo.android.briowilv2.R
import com.ixtevo.android.briowilv2.activities.screens.HomeTop
import com.ixtevo.android.briowilv2.adapters.ManagerMenu
import com.ixtevo.android.briowilv2.adapters.ManagerUpdate
import com.ixtevo.android.briowilv2.adapters.ManagerWebservicesDataProtocol
import com.ixtevo.android.briowilv2.models.ModelUDPServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The hidden debug menu over Wi-Fi: how it opens, its menus, and the controls that speak to the box. */
@RunWith(RobolectricTestRunner::class)
class DebugMenuTest {
    private val phone = connectOverWifi()
    private val box = Phone.box.state()

    /** From the light screen home, where only the eleventh tap on the version opens the menu (counted from a fresh start). */
    private fun openDebug() {
        HomeTop.go_to_debug_tap = 0
        phone.click(R.id.arrow_light)
        repeat(10) { phone.click(R.id.go_to_debug) }
        assertEquals("DeviceControlActivity-MENU_HOME", phone.screen())
        phone.click(R.id.go_to_debug)
        assertEquals("DeviceControlActivity-MENU_DEBUG", phone.screen())
    }

    /** Taps a control, then leaves the 250 ms that the app keeps between two checked commands. */
    private fun tap(id: Int, done: () -> Boolean) = assertTrue(phone.click(id).until(5000, done)).also { phone.run(300) }

    @Test
    fun eleventhTapOpensItEveryControlIsWiredAndTheMenuButtonsShowTheirMenus() {
        openDebug()
        val menu = phone.top!!.findViewById<ViewGroup>(R.id.menu_debug)
        fun buttons(v: View): List<View> = if (v is ViewGroup) (0 until v.childCount).flatMap { buttons(v.getChildAt(it)) } else listOf(v)
        val unwired = buttons(menu).filter { it is Button && !it.hasOnClickListeners() }
        assertEquals(listOf<View>(), unwired)
        for ((id, shown) in listOf(R.id.home_debug_see_loading to ManagerMenu.MENU_LOADING, R.id.home_debug_see_bond to ManagerMenu.MENU_BONDING,
                R.id.home_debug_see_alexa_create to ManagerMenu.MENU_SETTINGS_ALEXA_CREATE, R.id.arrow_debug to ManagerMenu.MENU_HOME)) {
            ManagerMenu.DisplayMenu(ManagerMenu.MENU_DEBUG)
            phone.click(id)
            assertEquals(shown, ManagerMenu.lastChosenMenu)
        }
    }

    @Test
    fun lightAndBiosControlsReachTheBoxAndComeBack() {
        openDebug()
        fun projector() = (box.characteristics()[0][16].toInt() shr 1) and 1
        tap(R.id.home_debug_sprj1) { projector() == 1 && ManagerWebservicesDataProtocol.ET_PROJ == "1" }
        tap(R.id.home_debug_proj255) { projector() == 0 && ManagerWebservicesDataProtocol.ET_PROJ == "0" }
        tap(R.id.home_debug_send_bios_200) { box.firmware() == "570211200125" && !ManagerUpdate.updating }
        tap(R.id.home_debug_send_bios_252) { ManagerUpdate.firmwareVersion == "02.11" }
    }

    @Test
    fun udpControlsReachTheBox() {
        openDebug()
        ModelUDPServer.list_of_wifi_device_names_found.clear()
        tap(R.id.home_debug_udp_v) { ModelUDPServer.list_of_wifi_device_names_found.any { it.startsWith("V2.") } } // its version joins the found names
        val warning = phone.top!!.findViewById<View>(R.id.home_error_ERR_WIFI)
        tap(R.id.home_debug_udp_f) { ((box.characteristics()[2][7].toInt() shr 4) and 1) == 1 && warning.visibility == View.GONE }
        tap(R.id.home_debug_sprj1) { warning.visibility == View.VISIBLE } // the next state tells the app, whose home screen shows it
    }
}
