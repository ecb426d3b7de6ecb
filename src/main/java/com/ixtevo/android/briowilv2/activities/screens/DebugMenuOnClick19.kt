/*
 * Click listener that posts ManagerMenu.DisplayMenu(19) to the UI thread through the App Center
 * HandlerUtils helper, rather than calling it directly.
 */
package com.ixtevo.android.briowilv2.activities.screens

import android.view.View

import com.ixtevo.android.briowilv2.adapters.ManagerMenu
import com.microsoft.appcenter.utils.HandlerUtils

internal object DebugMenuOnClick19 : View.OnClickListener {
    override fun onClick(v: View) {
        HandlerUtils.runOnUiThread { ManagerMenu.DisplayMenu(19) }
    }
}
