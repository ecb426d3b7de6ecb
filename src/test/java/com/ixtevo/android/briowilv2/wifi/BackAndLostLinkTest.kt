/*
 * Checks how DeviceControlActivity answers back and a lost link, after connectOverWifi has opened
 * the light screen. Menus are forced through ManagerMenu.DisplayMenu, and the outcome is read from
 * ManagerMenu.lastChosenMenu or from phone.screen() polled with phone.until.
 */
package com.ixtevo.android.briowilv2.wifi

import com.ixtevo.android.briowilv2.Phone
import com.ixtevo.android.briowilv2.R
import com.ixtevo.android.briowilv2.adapters.ManagerMenu
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The back button on each menu of the Wi-Fi box, and a lost link, both as DeviceControlActivity handles them. */
@RunWith(RobolectricTestRunner::class)
class BackAndLostLinkTest {
    private val phone = connectOverWifi()

    @Test
    fun backLeadsEachMenuToItsParent() {
        // Pairs of (menu shown, menu expected after back), run in order, each from a fresh
        // DisplayMenu; 20 maps to itself, so back there keeps the menu.
        val parents = listOf(-1 to 3, 0 to 3, 3 to 3, 6 to 3, 7 to 6, 10 to 6, 11 to 3, 12 to 2, 13 to 1, 14 to 1, 16 to 3, 18 to 6, 20 to 20)
        for ((menu, parent) in parents) {
            ManagerMenu.DisplayMenu(menu)
            phone.top!!.onBackPressed()
            assertEquals("back from $menu", parent, ManagerMenu.lastChosenMenu)
        }
    }

    @Test
    fun backWhileLoadingLeavesForTheSearch() {
        ManagerMenu.DisplayMenu(ManagerMenu.MENU_LOADING)
        phone.top!!.onBackPressed()
        assertTrue(phone.until(3000) { phone.screen() == "DevicesWifi" })
    }

    @Test
    fun lostLinkTakesTheAppBackToTheSearch() {
        Phone.box.dropClients()
        phone.click(R.id.detail_light_on_off_icon)
        assertTrue(phone.until(15000) { phone.screen() == "DevicesWifi" })
    }
}
