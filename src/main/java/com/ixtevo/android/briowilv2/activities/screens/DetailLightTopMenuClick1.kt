/*
 * Top-menu listener that asks ManagerMenu to display menu 0 on every click, ignoring which view
 * was clicked.
 */
package com.ixtevo.android.briowilv2.activities.screens

import android.view.View
import com.ixtevo.android.briowilv2.adapters.ManagerMenu

internal object DetailLightTopMenuClick1 : View.OnClickListener {
    //======================= matrix 1 click =======================================
//----------------------- top menu light ------------------------------------
    override fun onClick(v: View?) {
        ManagerMenu.DisplayMenu(0)
    }
}
