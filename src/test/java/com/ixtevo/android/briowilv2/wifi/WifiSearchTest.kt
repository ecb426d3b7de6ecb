package com.ixtevo.android.briowilv2.wifi

import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.ixtevo.android.briowilv2.Phone
import com.ixtevo.android.briowilv2.R
import com.ixtevo.android.briowilv2.SplashScreen
import com.ixtevo.android.briowilv2.adapters.ManagerBox
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class WifiSearchTest {

    @Test
    fun searchListsTheBoxAndChoosingItOpensTheLightScreen() {
        ShadowLog.stream = System.out
        val phone = Phone()
        phone.onScreen = { println("SCREEN $it") }
        assertTrue(phone.connectWifi())
        // The box's state came over TCP: a second-generation box, light off at full intensity.
        assertEquals(ManagerBox.BOX_BRIO_WIL_2_FIRMWARE_2, ManagerBox.boxConnectedToApp)
        assertTrue(phone.until(5000) { phone.text(R.id.detail_projector_onoff_text) == "Off" })
        assertEquals("Intensity : 100%", phone.text(R.id.detail_light_light_text))
    }
}

/** From the start, as a user: the Wi-Fi search lists the box; choosing it opens its light screen. */
fun Phone.connectWifi(): Boolean {
    lastResearch("wifi").start(SplashScreen::class.java)
    if (!until(15000) { screen() == "DevicesWifi" && boxButton() != null }) return false
    click(boxButton()!!)
    return until(30000) { screen() == "DeviceControlActivity-MENU_LIGHT" }
}

fun Phone.text(id: Int): String = top!!.findViewById<TextView>(id).text.toString()

private fun Phone.boxButton(): Button? {
    val list = top!!.findViewById<LinearLayout>(R.id.devices_list)
    return (0 until list.childCount).map { list.getChildAt(it) }.filterIsInstance<Button>()
        .firstOrNull { it.text.contains("WiL") }
}
