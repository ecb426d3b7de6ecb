package com.ixtevo.android.briowilv2.wifi

import android.app.AlertDialog
import android.widget.Button
import android.widget.LinearLayout
import com.ixtevo.android.briowilv2.Phone
import com.ixtevo.android.briowilv2.R
import com.ixtevo.android.briowilv2.SplashScreen
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowDialog

/** Starts the app with Wi-Fi as the last search, chooses the box stand-in and waits for its light screen. */
fun connectOverWifi(): Phone {
    val phone = Phone().lastResearch("wifi")
    phone.onScreen = { println("SCREEN $it") }
    phone.start(SplashScreen::class.java)
    assertTrue(phone.until(15000) { phone.screen() == "DevicesWifi" && boxButton(phone) != null })
    phone.click(boxButton(phone)!!)
    assertTrue(phone.until(30000) { phone.screen() == "DeviceControlActivity-MENU_LIGHT" })
    return phone
}

private fun boxButton(phone: Phone): Button? {
    val list = phone.top!!.findViewById<LinearLayout>(R.id.devices_list) ?: return null
    return (0 until list.childCount).map { list.getChildAt(it) }.filterIsInstance<Button>().firstOrNull { it.text.contains("WiL") }
}

/** Taps a button of the dialog shown last (AlertDialog.BUTTON_POSITIVE, _NEGATIVE or _NEUTRAL). */
fun Phone.dialogButton(which: Int) = apply {
    (ShadowDialog.getLatestDialog() as AlertDialog).getButton(which).performClick()
    run(0)
}
