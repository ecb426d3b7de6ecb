/*
 * Checks each control of the light and home screens at both ends: the byte it changes in
 * Phone.box's characteristics, and what the screen then shows. As no test resets the box, tests
 * first bring the mode and the light to what they need with mode and lightOn. Every change goes
 * through tap, which waits for the app to settle, clicks, and polls a predicate on box bytes and
 * views together.
 */
package com.ixtevo.android.briowilv2.wifi

import android.app.TimePickerDialog
import android.content.DialogInterface
import android.content.res.Resources
import android.view.View
import android.widget.ImageView
import android.widget.TimePicker
import com.ixtevo.android.briowilv2.ManagerBluetooth
import com.ixtevo.android.briowilv2.ManagerCCEI
import com.ixtevo.android.briowilv2.Phone
import com.ixtevo.android.briowilv2.R
import com.ixtevo.android.briowilv2.adapters.ManagerBleTcp
import com.ixtevo.android.briowilv2.adapters.ManagerUI
import com.ixtevo.android.briowilv2.adapters.ManagerWebservicesDataProtocol
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * The light screen and the home screen against the box stand-in: each control sends its command, the box
 * applies it, and the screen shows the state that comes back. The box keeps its state for the whole class.
 */
@RunWith(RobolectricTestRunner::class)
class LightScreenTest {
    private val phone = Phone()

    /**
     * Before each test the on/off label must leave "..." within 5 s of connecting, so the box's
     * first state is on screen.
     */
    @Before
    fun connect() = assertTrue(phone.connectWifi() && phone.until(5000) { phone.text(R.id.detail_projector_onoff_text) != "..." })

    @Test
    fun onOffSwitchesTheLight() {
        val on = light()
        tap(R.id.detail_light_on_off_icon) { light() != on && phone.text(R.id.detail_projector_onoff_text) == (if (on) "Off" else "On") }
        // The colour button is dimmed to 0.5 while the light is off and is at 1 while it is on.
        assertEquals(if (on) 0.5f else 1f, view(R.id.detail_light_color_rcplus).alpha)
    }

    @Test
    fun colourAndSequence() {
        lightOn()
        // Byte 12 of characteristic 1 holds the colour or sequence code: deep blue gives 2 and the
        // fast gradient 16. The speed block shows only for a sequence.
        tap(R.id.button_color_deep_blue) { box(1, 12) == 2 && image(R.id.button_color_deep_blue) == R.drawable.color_check }
        assertEquals(View.GONE, view(R.id.detail_light_speed_bloc).visibility)
        tap(R.id.button_sequence_fast_gradient) { box(1, 12) == 16 && image(R.id.button_sequence_fast_gradient) == R.drawable.color_check }
        assertEquals(View.VISIBLE, view(R.id.detail_light_speed_bloc).visibility)
        assertEquals(1f, view(R.id.detail_light_color_rcplus_freeze).alpha)
    }

    @Test
    fun brightnessAndSpeed() {
        lightOn()
        // Bits 2-3 of byte 15 hold the intensity index, and circle2 sets 1: a byte such as 0x04
        // gives (4 shr 2) and 3 = 1, shown as 50%. Bits 4-5 hold the speed, where circle3 sets 2.
        tap(R.id.detail_light_light_circle2) { box(1, 15) shr 2 and 3 == 1 && phone.text(R.id.detail_light_light_text) == "Intensity : 50%" }
        // A sequence comes first, as the speed block only shows for one.
        tap(R.id.button_sequence_slow_rainbow) { box(1, 12) == 17 }
        tap(R.id.detail_light_speed_circle3) { box(1, 15) shr 4 and 3 == 2 && phone.text(R.id.detail_light_speed_text) == "Speed : Fast" }
    }

    @Test
    fun programmeDuskWeekendAndTimeSlots() {
        // Manual comes first, so mode(1) always turns the programme switch on from manual,
        // whatever an earlier test left.
        mode(0)
        mode(1)
        assertTrue(phone.until(3000) { view(R.id.detail_light_mod_menus).isShown && view(R.id.detail_light_bloc_prevent).isShown })
        tap(R.id.detail_light_prog1_begin) { ShadowDialog.getLatestDialog() is TimePickerDialog }
        // Times are kept in quarter hours: 19:45 is 19*4+3 = 79 in byte 12 of characteristic 0,
        // and the end 03:00 is 3*4 = 12 in byte 13.
        pick(19, 3) { box(0, 12) == 79 && phone.text(R.id.detail_light_prog1_begin_text) == "19:45" }
        tap(R.id.detail_light_prog1_end) { ShadowDialog.getLatestDialog().isShowing }
        pick(3, 0) { box(0, 13) == 12 && phone.text(R.id.detail_light_prog1_end_text) == "03:00" }
        // Delete toggles the slot: first the end byte becomes 255 and the slot dims, then a second
        // tap restores 12.
        tap(R.id.detail_light_prog1_delete) { box(0, 13) == 255 && view(R.id.detail_light_prog1).alpha == 0.5f }
        tap(R.id.detail_light_prog1_delete) { box(0, 13) == 12 && view(R.id.detail_light_prog1).alpha == 1f }
        // Bit 7 of byte 15 is the dusk flag; the dusk marker shows on the start time once the flag
        // goes from 0 to 1.
        val dusk = box(1, 15) shr 7
        tap(R.id.detail_light_sunset) { box(1, 15) shr 7 != dusk && view(R.id.detail_light_prog1_begin_crep).isShown == (dusk == 0) }
        val weekend = box(1, 14) shr 3 and 1
        tap(R.id.detail_light_mod_we) { box(1, 14) shr 3 and 1 != weekend && view(R.id.detail_light_prog1we).isShown == (weekend == 0) }
    }

    @Test
    fun timerLightsUntilItsEndAndTakesADuration() {
        mode(0)
        mode(2)
        assertTrue(phone.until(3000) { view(R.id.detail_light_timer_menus).isShown })
        tap(R.id.detail_filtration_timer_spinner) { ShadowDialog.getLatestDialog() is TimePickerDialog }
        // The timer duration is in quarter hours too: 01:30 is 1*4+2 = 6.
        pick(1, 2) { box(1, 16) == 6 && phone.text(R.id.detail_filtration_timer_spinner_text) == "01:30" }
        assertTrue(light())
        // The stop time comes from bytes 10 and 11 of characteristic 3; for example, 8 and 5 give
        // "Stops at 8:05".
        assertTrue(phone.until(3000) { phone.text(R.id.detail_light_bloc_prevent_text) == "Stops at %d:%02d".format(box(3, 10), box(3, 11)) })
    }

    @Test
    fun homeShowsTheLightAndItsBlocksOpenTheirMenus() {
        mode(0)
        tap(R.id.arrow_light) { phone.screen() == "DeviceControlActivity-MENU_HOME" }
        val on = light()
        assertTrue(phone.until(3000) { phone.text(R.id.home_projector_onoff_text) == (if (on) "On" else "Off") })
        assertEquals(listOf("25%", "50%", "75%", "100%")[box(1, 15) shr 2 and 3], phone.text(R.id.home_light_bloc_circle_text))
        tap(R.id.home_projector_onoff_image) { light() != on && phone.text(R.id.home_projector_onoff_text) == (if (on) "Off" else "On") }
        tap(R.id.home_light_bloc_whole) { phone.screen() == "DeviceControlActivity-MENU_LIGHT" }
        tap(R.id.arrow_light) { phone.screen() == "DeviceControlActivity-MENU_HOME" }
        tap(R.id.dashboard_bloc_title_settings) { phone.screen() == "DeviceControlActivity-MENU_SETTINGS" }
    }

    @Test
    fun aDarkLightTakesNoColourAProgrammeOnlySwitchesOnAndACoverBlocksTheSwitch() {
        if (light()) tap(R.id.detail_light_on_off_icon) { !light() && view(R.id.detail_light_color_rcplus).alpha == 0.5f }
        val colour = box(1, 12)
        // This picks a colour unlike the current code (cyan when it is 3). It is clicked without
        // tap, which would fail because nothing is meant to change.
        phone.click(if (colour == 3) R.id.button_color_cyan else R.id.button_color_blue_lagoon).run(1500)
        assertTrue(ManagerBleTcp.messageQueue.isEmpty() && box(1, 12) == colour)
        mode(1)
        // In programme mode the icon switches the light on, but a second tap queues nothing, and
        // the light is still on 1.5 s later.
        tap(R.id.detail_light_on_off_icon) { light() && phone.text(R.id.detail_projector_onoff_text) == "On" }
        tap(R.id.detail_light_on_off_icon) { ManagerBleTcp.messageQueue.isEmpty() }
        assertTrue(!phone.until(1500) { !light() })
        ManagerWebservicesDataProtocol.ET_COUV = "1" // the box's cover sensor: no command sets it
        phone.click(R.id.detail_light_on_off_icon)
        assertEquals("The cover is on.", ShadowToast.getTextOfLatestToast())
        assertTrue(ManagerBleTcp.messageQueue.isEmpty())
    }

    @Test
    fun onlyACommandThatFollowsATouchOrSkipsTheCheckIsSent() {
        phone.until(5000) { settled() }
        val colour = box(1, 12)
        val other = if (colour == 5) 6 else 5
        // With userIsInteracting false, SendPrcn does not reach the box within 1.5 s; the same
        // code sent through SendMessageToCCEIDevice with true does reach it within 3 s.
        ManagerUI.userIsInteracting = false
        ManagerWebservicesDataProtocol.SendPrcn("$other")
        assertTrue(!phone.until(1500) { box(1, 12) != colour })
        ManagerBleTcp.SendMessageToCCEIDevice("{\"prcn\":$other}", true)
        assertTrue(phone.until(3000) { box(1, 12) == other })
    }

    /** Byte [i] of the box's characteristic [c] (0 to 3), as the box holds it now. */
    private fun box(c: Int, i: Int) = Phone.box.state().characteristics()[c][i].toInt() and 0xFF
    private fun light() = box(0, 16) shr 1 and 1 == 1
    private fun lightOn() { if (!light()) tap(R.id.detail_light_on_off_icon) { view(R.id.detail_light_color_rcplus).alpha == 1f } }
    /** The light's mode (0 manual, 1 programme, 2 timer), set with the programme tab's switches. */
    private fun mode(m: Int) {
        tap(R.id.detail_light_top_prog_text) { view(R.id.detail_light_menus_prog).isShown }
        val now = box(1, 15) and 3
        // The programme switch enters programme mode or leaves it for manual; every other change
        // uses the timer switch. So going from 1 to 0 taps the programme switch, while going from
        // 2 to 0, or into 2, taps the timer switch.
        if (now != m) tap(if (m == 1 || m == 0 && now == 1) R.id.detail_light_mod_prog_on_off else R.id.detail_light_timer_prog_on_off) { box(1, 15) and 3 == m }
    }
    /**
     * The app's three characteristic values are compared with the box's first three
     * characteristics, formatted as "%02X " per byte; for example, bytes 0x0A, 0xFF give "0A FF ".
     */
    private fun settled() = ManagerBleTcp.messageQueue.isEmpty() && !ManagerBluetooth.prevents_message_sending &&
        listOf(ManagerCCEI.characteristic1Value, ManagerCCEI.characteristic2Value, ManagerCCEI.characteristic3Value) ==
        state().map { c -> c.joinToString("") { "%02X ".format(it) } }
    private fun view(id: Int): View = phone.top!!.findViewById(id)
    private fun image(id: Int) = shadowOf((view(id) as ImageView).drawable).createdFromResId

    /**
     * A tap once the app has settled, as a user who reads the screen before the next tap: no command queued or
     * sent in the last 250 ms, and the state the app decoded last is the box's (the clock's characteristic aside).
     * A command can still be lost when the app's own background requests reach its send queue at the same moment
     * (ManagerBleTcp's lists are shared by both threads unguarded): where the box then stands as it stood, the
     * user taps again, twice at most.
     */
    private fun tap(id: Int, shows: () -> Boolean) {
        for (attempt in 1..3) {
            phone.until(5000) { settled() }
            val before = state()
            phone.click(id)
            if (phone.until(6000, shows)) return
            // If the box has changed but the screen never showed it, another tap would act on the
            // new state, so the test fails instead of retrying.
            if (state() != before) break
        }
        fail("after a tap on ${phone.top!!.resources.getResourceEntryName(id)}")
    }
    /**
     * The bytes become lists so that == compares their contents rather than array identity.
     */
    private fun state() = Phone.box.state().characteristics().take(3).map { it.toList() }

    /** Sets the time slot dialog's wheels (the minute wheel counts quarters) and confirms. */
    private fun pick(hour: Int, quarter: Int, shows: () -> Boolean) {
        val dialog = ShadowDialog.getLatestDialog() as TimePickerDialog
        val picker = dialog.findViewById<TimePicker>(Resources.getSystem().getIdentifier("timePicker", "id", "android"))
        picker.hour = hour
        picker.minute = quarter
        phone.click(dialog.getButton(DialogInterface.BUTTON_POSITIVE))
        assertTrue("after the dialog", phone.until(6000, shows))
    }
}
