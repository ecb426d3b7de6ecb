/*
 * Companion functions wire the given arrow_orp image so that a click shows ManagerMenu menu 0,
 * while onUpdate does nothing.
 */
package com.ixtevo.android.briowilv2.activities.screens

import android.view.View
import android.widget.ImageView
import com.ixtevo.android.briowilv2.adapters.ManagerMenu

class DetailORP {
    companion object {
        //======================= detail menu =======================================
        fun onCreate(arrow_orp : ImageView) {

            // arrow_orp click -------------------
            val detailORPSettingsClick = View.OnClickListener {
                ManagerMenu.DisplayMenu(0)
            }
            // Setting a listener replaces any earlier one, so repeated onCreate calls do not stack
            // handlers.
            arrow_orp.setOnClickListener(detailORPSettingsClick)
        }

        //============================= update ========================================
        fun onUpdate() {

        }
    }
}
