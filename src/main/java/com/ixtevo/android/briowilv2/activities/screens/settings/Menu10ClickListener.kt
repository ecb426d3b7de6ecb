/*
 * Shows menu 10 on any click, without reading the clicked view or any other state.
 */
package com.ixtevo.android.briowilv2.activities.screens.settings

import android.view.View
import com.ixtevo.android.briowilv2.adapters.ManagerMenu.Companion.DisplayMenu

internal object Menu10ClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        DisplayMenu(10)
    }
}
