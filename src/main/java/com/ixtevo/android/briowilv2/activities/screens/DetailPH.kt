/*
 * Companion functions set up arrow_ph so that a click displays ManagerMenu menu 0, the same menu
 * the DetailORP arrow opens, while onUpdate does nothing.
 */
package com.ixtevo.android.briowilv2.activities.screens

import android.view.View
import android.widget.ImageView
import com.ixtevo.android.briowilv2.adapters.ManagerMenu

class DetailPH {
    companion object {

        //======================= detail menu =======================================
        fun onCreate(arrow_ph : ImageView) {
            // arrow_ph click -------------------------
            val detailPHSettingsClick = View.OnClickListener {
                // The listener ignores which view was clicked and always requests menu 0.
                ManagerMenu.DisplayMenu(0)
            }
            // arrow_ph click --------------------------------------
            arrow_ph.setOnClickListener(detailPHSettingsClick)
        }

        //============================= update ========================================
        fun onUpdate() {

        }
    }
}
