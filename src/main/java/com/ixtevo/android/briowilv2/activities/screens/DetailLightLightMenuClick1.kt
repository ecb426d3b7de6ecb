/*
 * Switches the detail light screen to its light menu: it clears the shared DetailLight flag and
 * swaps which top line and which menu are shown.
 */
package com.ixtevo.android.briowilv2.activities.screens

import android.view.View

//======================= matrix 2 click =======================================
//----------------------- lights menu click ---------------------------
internal object DetailLightLightMenuClick1 : View.OnClickListener {
    override fun onClick(v: View?) {
        DetailLight.programming_menu_chosen = false

        DetailLight.detail_light_top_light_line.visibility = View.VISIBLE
        DetailLight.detail_light_top_prog_line.visibility = View.INVISIBLE

        DetailLight.detail_light_menus_light.visibility = View.VISIBLE
        // GONE, unlike the INVISIBLE above, also takes the programming menu out of layout.
        DetailLight.detail_light_menus_prog.visibility = View.GONE
    }
}
