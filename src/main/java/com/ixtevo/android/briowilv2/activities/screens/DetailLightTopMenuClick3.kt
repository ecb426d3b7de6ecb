/*
 * Top-menu listener that displays ManagerMenu menu 6, while the other two top-menu listeners show
 * menu 0.
 */
package com.ixtevo.android.briowilv2.activities.screens

import android.view.View
import com.ixtevo.android.briowilv2.adapters.ManagerMenu

//----------------------- top menu timer --------------------------
internal object DetailLightTopMenuClick3 : View.OnClickListener {

    override fun onClick(v: View?) {
        ManagerMenu.DisplayMenu(6)
    }
}
