/*
 * Click handler that asks ManagerMenu to display menu number 16.
 */
package com.ixtevo.android.briowilv2.activities.screens

import android.view.View
import com.ixtevo.android.briowilv2.adapters.ManagerMenu

object HistMenuClick : View.OnClickListener {
    override fun onClick(view: View) {
        ManagerMenu.DisplayMenu(16)
    }
}
