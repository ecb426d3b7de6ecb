/*
 * Behaves like DetailLightLightMenuClick1: it clears programming_menu_chosen and shows the light
 * top line and menu.
 */
package com.ixtevo.android.briowilv2.activities.screens

import android.view.View

//======================= matrix 3 click =======================================
//----------------------- lights menu click ---------------------------
internal object DetailLightLightMenuClick2 : View.OnClickListener {
    override fun onClick(v: View?) {
        DetailLight.programming_menu_chosen = false

        DetailLight.detail_light_top_light_line.visibility = View.VISIBLE
        DetailLight.detail_light_top_prog_line.visibility = View.INVISIBLE

        DetailLight.detail_light_menus_light.visibility = View.VISIBLE
        // The hidden menu is set GONE so it frees its space, while the hidden top line is only
        // INVISIBLE.
        DetailLight.detail_light_menus_prog.visibility = View.GONE
    }
}
