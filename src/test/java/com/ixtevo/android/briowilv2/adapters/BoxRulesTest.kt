package com.ixtevo.android.briowilv2.adapters

import com.ixtevo.android.briowilv2.ManagerBluetooth
import com.ixtevo.android.briowilv2.ManagerCCEI
import com.ixtevo.android.briowilv2.adapters.ManagerWebservicesDataProtocol as P
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import java.util.concurrent.CountDownLatch

/** The rules that the Wi-Fi jobs rest on: decoding the box's bytes, telling its variant, quarter hours and the send queue. */
@RunWith(RobolectricTestRunner::class)
class BoxRulesTest {

    private fun chara(vararg bytes: Pair<Int, Int>) =
        (0 until 20).joinToString("") { i -> "%02X ".format(bytes.firstOrNull { it.first == i }?.second ?: 0) }

    @Test
    fun characteristicsDecodeIntoTheFieldsTheScreensRead() {
        ManagerBox.boxConnectedToApp = ManagerBox.BOX_BRIO_WIL_2_FIRMWARE_2
        ManagerCCEI.AnalyseCharacteristic(ManagerCCEI.WIL_CHARACTERISTIC1, chara(12 to 0x50, 13 to 0xFF, 14 to 0x50, 15 to 0xFF, 16 to 0b1000_0010))
        ManagerCCEI.AnalyseCharacteristic(ManagerCCEI.WIL_CHARACTERISTIC2, chara(12 to 5, 14 to 0b1000, 15 to 0b1001_1110, 17 to 0b101))
        ManagerCCEI.AnalyseCharacteristic(ManagerCCEI.WIL_CHARACTERISTIC3, chara(7 to 0b1001_0000))
        ManagerCCEI.AnalyseCharacteristic(ManagerCCEI.WIL_CHARACTERISTIC4, chara(0 to 0x30, 1 to 0x45, 2 to 0x21, 9 to 0x54, 16 to 0b10))
        // etat_TIL bits 1 and 7; mode_fct bit 3; El_conf: mode 10, brightness 11, speed 01, dusk; setting 101; erreur bits 4 and 7; d_sign bit 1
        assertEquals(listOf("1", "1", "05 ", "1", "10", "11", "01", "1", "101", "1", "1", "0", "21 ", "54 ", "0", "1"), listOf(
            P.ET_PROJ, P.ET_COUV, P.color_n, P.wkl_on, P.MF_PROJ1 + P.MF_PROJ0, P.EL_LUM1 + P.EL_LUM0, P.EL_SPD1 + P.EL_SPD0, P.crep_on,
            P.TIL_PRJ2 + P.TIL_PRJ1 + P.TIL_PRJ0, P.ERR_WIFI, P.ERR_RTC, P.ERR_CREP, P.d_hour, P.crep_h, P.SN_LONG, P.SN_LAT))

        ManagerCCEI.AnalyseCharacteristic(ManagerCCEI.WIL_CHARACTERISTIC3, chara().substring(3)) // a cut value is dropped
        assertEquals("1", P.ERR_WIFI)

        // A first-firmware box gives one four-byte value: off (FF), colour, brightness 0D, speed 19
        ManagerBox.boxConnectedToApp = ManagerBox.BOX_BRIO_WIL_1_FIRMWARE_1
        ManagerCCEI.AnalyseCharacteristic(ManagerCCEI.WIL_CHARACTERISTIC1, "FF 07 0D 19 ")
        assertEquals(listOf("0", "07 ", "01", "10"), listOf(P.ET_PROJ, P.color_n, P.EL_LUM1 + P.EL_LUM0, P.EL_SPD1 + P.EL_SPD0))
    }

    @Test
    fun boxVariantFollowsWhatTheBoxAnswers() {
        val clock = "30 45 21 03 16 12 25 " + "00 ".repeat(13)
        val cases = listOf(
            Triple(clock, "4", ManagerBox.BOX_BRIO_WIL_2_FIRMWARE_2),                  // a second-generation box runs a clock
            Triple("00 ".repeat(20), "4", ManagerBox.BOX_BRIO_WIL_1_FIRMWARE_2),
            Triple("57 01 2E 50 ", "1", ManagerBox.BOX_BRIO_WIL_1_FIRMWARE_1_5),
            Triple("V1.50", "wifi", ManagerBox.BOX_BRIO_WIL_1_FIRMWARE_1_5),
            Triple("V2.10", "wifi", ManagerBox.BOX_BRIO_WIL_1_FIRMWARE_2),
            Triple("0A 00 00 00 ", "1", ManagerBox.BOX_BRIO_WIL_1_FIRMWARE_1),
            Triple("D18FE", "wifi", ManagerBox.BOX_BRIO_WIL_1_FIRMWARE_1),            // a first-firmware state over Wi-Fi
            Triple("1234", "1", "Brio Wil"))
        for ((value, key, variant) in cases) {
            ManagerBox.boxConnectedToApp = "Brio Wil"
            ManagerBox.GetBrioWilVersion(value, key)
            assertEquals("$key $value", variant, ManagerBox.boxConnectedToApp)
        }
        for (told in listOf(ManagerBox.BOX_BRIO_WIL_1_FIRMWARE_1_5, ManagerBox.BOX_BRIO_WIL_2_FIRMWARE_2, "Tild")) { // a 1.5 or V2 box stays what it is; other boxes are not looked at
            ManagerBox.boxConnectedToApp = told
            ManagerBox.GetBrioWilVersion("00 ".repeat(20), "4")
            assertEquals(told, ManagerBox.boxConnectedToApp)
        }
    }

    /** Light slot rows: start, length, week-end start, week-end length, dusk, week-end on; Monday's and Saturday's lit quarters, hours lit on Monday. */
    @Test
    fun lightSlotsBecomeTheWeekCalendarAndItsMessages() {
        ManagerUI.texts = RuntimeEnvironment.getApplication().resources
        ManagerTime.day = "02" // Monday
        ManagerTime.calendarTime = 0
        P.ET_PROJ = "0"; P.ET_COUV = "0"; P.crep_h = "54 " // dusk 21:00
        val cases = listOf(
            listOf("50 ", "10 ", "50 ", "FF ", "0", "0") to Triple(80..95, 80..95, "4h00"),                    // 20:00 for 4 h
            listOf("50 ", "18 ", "50 ", "FF ", "0", "0") to Triple((0..7) + (80..95), (0..7) + (80..95), "6h00"), // past midnight
            listOf("50 ", "10 ", "20 ", "08 ", "0", "1") to Triple(80..95, 32..39, "4h00"),                    // week-end 8:00 for 2 h
            listOf("50 ", "10 ", "50 ", "FF ", "1", "0") to Triple(84..95, 84..95, "3h00"),                    // from dusk to the end of the slot
            listOf("50 ", "60 ", "50 ", "FF ", "0", "0") to Triple(0..95, 0..95, "24h00"),                     // a whole day
            listOf("50 ", "FF ", "50 ", "FF ", "0", "0") to Triple(listOf(), listOf(), "pas programm"))        // no slot
        for ((fields, expected) in cases) {
            P.prj_on = fields[0]; P.prj_lenght = fields[1]; P.prjw_on = fields[2]; P.prjw_lenght = fields[3]; P.crep_on = fields[4]; P.wkl_on = fields[5]
            ManagerTimeLight.actualiseLightCalendar()
            ManagerTimeLight.getSumOn()
            val cal = ManagerTimeLight.LightCalendar
            assertEquals(fields.toString(), expected.first.toList(), (0..95).filter { cal[it] })
            assertEquals(fields.toString(), expected.second.toList(), (0..95).filter { cal[96 * 5 + it] })
            assertTrue(fields.toString(), ManagerTimeLight.LightCalendarMessageSum.contains(expected.third))
        }
        P.prj_lenght = "10 "
        ManagerTimeLight.actualiseLightCalendar()
        assertEquals("Starts at Monday 20:00", ManagerTimeLight.lightCalendarMessage)
        P.ET_PROJ = "1"; ManagerTime.calendarTime = 85
        ManagerTimeLight.GetNextChangeLightCalendar()
        assertEquals("Stops at Tuesday 00:00", ManagerTimeLight.lightCalendarMessage)
    }

    @Test
    fun timesBecomeQuarterHours() {
        // The phone's clock to the quarter of the week (Monday 0:00 is 0, 08/23/38 minutes start the next quarter)
        for ((time, index) in listOf(listOf("02", "13", "40") to 55, listOf("01", "23", "59") to 671, listOf("04", "08", "07") to 224, listOf("07", "00", "23") to 482)) {
            ManagerTime.day = time[0]; ManagerTime.hours = time[1]; ManagerTime.minutes = time[2]
            ManagerTime.GetCalendarTime()
            assertEquals(time.toString(), index, ManagerTime.calendarTime)
        }
        // A time picked on the quarter wheel (its index 0..3) goes to the box as a quarter count
        ManagerBleTcp.MOD_BLUETOOTH = false; ManagerBleTcp.MOD_WIFI = false
        for ((picked, command) in listOf(Triple(7, 1, "prjs") to "{\"prjs\":29}", Triple(0, 0, "prjl") to "{\"prjl\":0}", Triple(23, 3, "fwe2") to "{\"fwe2\":95}")) {
            ManagerPopup.sendKey = picked.third
            ManagerPopup.TimeToMessage(picked.first, picked.second)
            assertTrue(command, waitFor(2000) { ManagerBleTcp.last_message == command })
        }
    }

    /** Filtration week-end slots all stay on Saturday, switching the week-end off is a change, and the combined calendar follows. */
    @Test
    fun filtrationWeekEndSlotsAddUpAndFollowTheWeekEndSwitch() {
        ManagerUI.texts = RuntimeEnvironment.getApplication().resources
        P.MF_FILT1 = "0"; P.MF_FILT0 = "1"
        P.filw1_plg = "1"; P.pw1_on = "20"; P.pw1_off = "28" // 8:00 to 10:00
        P.filw2_plg = "1"; P.pw2_on = "40"; P.pw2_off = "48" // 16:00 to 18:00
        fun saturday(calendar: BooleanArray) = (0..95).filter { calendar[96 * 5 + it] }
        for ((weekEnd, lit) in listOf("1" to (32..39) + (64..71), "0" to listOf<Int>())) {
            P.wkf_on = weekEnd
            ManagerTimeFiltration.actualiseFiltrationCalendar()
            ManagerTime.GetCombinedCalendar()
            assertEquals(weekEnd, lit, saturday(ManagerTimeFiltration.FiltrationCalendar))
            assertEquals(weekEnd, lit, saturday(ManagerTime.CalendarAuxFilt))
        }
    }

    @Test
    fun sendQueueSpacesCommandsAndHoldsEightAtMost() {
        ManagerBleTcp.MOD_BLUETOOTH = false; ManagerBleTcp.MOD_WIFI = false
        waitFor(2000) { !ManagerBleTcp.emptying_the_buffer }
        ManagerBleTcp.last_message = ""
        val sent = ArrayList<Pair<String, Long>>()
        val watch = { ManagerBleTcp.last_message.let { if (it.isNotEmpty() && sent.lastOrNull()?.first != it) sent.add(it to System.currentTimeMillis()) } }
        ManagerBleTcp.SendMessageToCCEIDevice("m0", true)
        waitFor(1000) { watch(); sent.isNotEmpty() }
        Thread.sleep(100) // m0 is out, the queue waits before the next one
        for (i in 1..10) ManagerBleTcp.SendMessageToCCEIDevice("m$i", true)
        assertTrue(waitFor(6000) { watch(); !ManagerBleTcp.emptying_the_buffer })
        assertEquals((0..8).map { "m$it" }, sent.map { it.first })
        assertTrue(sent.zipWithNext().all { it.second.second - it.first.second >= 390 })

        // Callers on several threads at once: each command is sent once
        ShadowLog.clear()
        val go = CountDownLatch(1)
        (0 until 8).map { i -> Thread { go.await(); ManagerBleTcp.SendMessageToCCEIDevice("c$i", true) }.apply { start() } }.also { go.countDown() }.forEach { it.join() }
        assertTrue(waitFor(6000) { !ManagerBleTcp.emptying_the_buffer && ManagerBleTcp.messageQueue.isEmpty() })
        assertEquals((0 until 8).map { "SendMessage(c$it, true)" }, ShadowLog.getLogs().map { it.msg }.filter { it.startsWith("SendMessage(c") }.sorted())

        // Over Wi-Fi, a checked command needs the user's touch and 250 ms since the last one
        ManagerWifiInfo.WaitBoxRespond = false
        fun send(touch: Boolean, skip: Boolean = false): Boolean {
            ManagerUI.userIsInteracting = touch
            ManagerTCP.SendMessageToCCEIDevice("{\"bios\":252}", skip)
            return ManagerWifiInfo.WaitBoxRespond.also { ManagerWifiInfo.WaitBoxRespond = false }
        }
        ManagerBluetooth.prevents_message_sending = false
        assertEquals(listOf(true, false, true), listOf(send(true), send(true), send(false, skip = true)))
        Thread.sleep(300)
        assertEquals(false, send(false))
        Thread.sleep(300)
        assertTrue(send(true))
    }

    private fun waitFor(millis: Long, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + millis
        while (!done()) { if (System.currentTimeMillis() > end) return false; Thread.sleep(5) }
        return true
    }
}
