/*
 * Click listener for a debug button that calls ManagerMenu.DisplayMenu with 0 directly, without
 * posting to the UI thread first.
 */
package com.ixtevo.android.briowilv2.activities.screens

import android.view.View

import com.ixtevo.android.briowilv2.adapters.ManagerMenu

/**
 * ********************
 *
 * ON CLICK ACTION
 *
 * ********************
 */
internal object DebugMenuOnClick1 : View.OnClickListener {
    override fun onClick(v: View) {
        // DISPLAY MENU
        ManagerMenu.DisplayMenu(0)
    }
}
