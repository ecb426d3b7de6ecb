/*
 * Another top-menu listener that also requests menu 0, so it acts the same as
 * DetailLightTopMenuClick1.
 */
package com.ixtevo.android.briowilv2.activities.screens

import android.view.View
import com.ixtevo.android.briowilv2.adapters.ManagerMenu

//----------------------- top menu Prog ------------------------------------
internal object DetailLightTopMenuClick2 : View.OnClickListener {
    override fun onClick(v: View?) {
        ManagerMenu.DisplayMenu(0)
    }
}
