/*
 * Click listener that flips ManagerDebug.save_log on each tap and colours the save-log button to
 * match.
 */
package com.ixtevo.android.briowilv2.activities.screens

import android.graphics.Color
import android.view.View

import com.ixtevo.android.briowilv2.ManagerDebug

internal object DebugMenuOnClick22 : View.OnClickListener {
    override fun onClick(v: View) {
        // ACTIONS
        if (ManagerDebug.save_log) {
            ManagerDebug.save_log = false
            DebugMenu.home_debug_save_log.setBackgroundColor(Color.RED)
        } else if (!ManagerDebug.save_log) {
            ManagerDebug.save_log = true
            DebugMenu.home_debug_save_log.setBackgroundColor(Color.GREEN)
        } else {
            DebugMenu.home_debug_save_log.setBackgroundColor(Color.WHITE)
        }
    }
}
