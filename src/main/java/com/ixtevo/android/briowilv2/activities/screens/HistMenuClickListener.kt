package com.ixtevo.android.briowilv2.activities.screens

import android.view.View
import com.ixtevo.android.briowilv2.adapters.ManagerMenu

/**
 * Ignores which view was clicked and always displays menu 12.
 */
internal object HistMenuClickListener: View.OnClickListener {

    /**
     * Set the actions to do on hist menu click
     */
    override fun onClick(view: View) {

        ManagerMenu.DisplayMenu(12)
    }
}
