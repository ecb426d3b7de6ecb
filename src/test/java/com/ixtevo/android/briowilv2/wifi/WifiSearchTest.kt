/*
 * Runs the whole Wi-Fi path once: connectWifi searches, lists and chooses the box. The test then
 * checks the box type the app recognised and the light state on screen.
 */
package com.ixtevo.android.briowilv2.wifi

import com.ixtevo.android.briowilv2.Phone
import com.ixtevo.android.briowilv2.R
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
        // Robolectric's log goes to standard output, so the app's Log calls show in the test
        // output.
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
