/*
 * Counterpart of the light menu listeners: it sets programming_menu_chosen and shows the
 * programming top line and menu while hiding the light ones.
 */
package com.ixtevo.android.briowilv2.activities.screens

import android.view.View

//----------------------- prog menu click -----------------------------
internal object DetailLightProgMenuClick1 : View.OnClickListener {
    override fun onClick(v: View?) {
        DetailLight.programming_menu_chosen = true

        DetailLight.detail_light_top_light_line.visibility = View.INVISIBLE
        DetailLight.detail_light_top_prog_line.visibility = View.VISIBLE

        // The light menu is set GONE and leaves the layout, but the light top line above only
        // turns INVISIBLE.
        DetailLight.detail_light_menus_light.visibility = View.GONE
        DetailLight.detail_light_menus_prog.visibility = View.VISIBLE
    }
}
