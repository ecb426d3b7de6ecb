/*
 * Routes a click to one of three menus chosen by the imported status string.
 */
package com.ixtevo.android.briowilv2.activities.screens.settings

import android.view.View
import com.ixtevo.android.briowilv2.adapters.ManagerAuthentification.Companion.alexa_status
import com.ixtevo.android.briowilv2.adapters.ManagerMenu.Companion.DisplayMenu

internal object AlexaStatusClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        // A status other than these three literals, including an empty one, leaves the current
        // menu shown.
        when(alexa_status) {
            "create" -> DisplayMenu(20)
            "connecting" -> DisplayMenu(19)
            "login" -> DisplayMenu(21)
        }
    }
}
