package com.ixtevo.android.briowilv2.wifi

import android.app.AlertDialog
import com.ixtevo.android.briowilv2.Phone
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowDialog

/** Starts the app with Wi-Fi as the last search, chooses the box stand-in and waits for its light screen. */
fun connectOverWifi(): Phone {
    val phone = Phone()
    phone.onScreen = { println("SCREEN $it") }
    assertTrue(phone.connectWifi())
    return phone
}

/** Taps a button of the dialog shown last (AlertDialog.BUTTON_POSITIVE, _NEGATIVE or _NEUTRAL). */
fun Phone.dialogButton(which: Int) = apply {
    (ShadowDialog.getLatestDialog() as AlertDialog).getButton(which).performClick()
    run(0)
}
