package com.ixtevo.android.briowilv2.wifi

import android.widget.Button
import android.widget.LinearLayout
import com.ixtevo.android.briowilv2.DeviceControlActivity
import com.ixtevo.android.briowilv2.Phone
import com.ixtevo.android.briowilv2.R
import com.ixtevo.android.briowilv2.SplashScreen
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
        val phone = Phone().lastResearch("wifi")
        phone.onScreen = { println("SCREEN $it") }
        phone.start(SplashScreen::class.java)
        assertTrue(phone.until(15000) { phone.screen() == "DevicesWifi" && boxButton(phone) != null })
        phone.click(boxButton(phone)!!)
        assertTrue(phone.until(30000) { phone.screen() == "DeviceControlActivity-MENU_LIGHT" })
    }

    private fun boxButton(phone: Phone): Button? {
        val list = phone.top!!.findViewById<LinearLayout>(R.id.devices_list)
        return (0 until list.childCount).map { list.getChildAt(it) }.filterIsInstance<Button>()
            .firstOrNull { it.text.contains("WiL") }
    }
}
