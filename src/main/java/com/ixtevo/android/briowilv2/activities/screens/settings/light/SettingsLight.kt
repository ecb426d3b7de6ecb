/*
 * Drives a settings screen for choosing one of four light modes. Its views are lateinit properties
 * of the companion, so each must be assigned before onCreate or onUpdate runs, or Kotlin throws
 * UninitializedPropertyAccessException. onCreate only registers click listeners: the back arrow
 * returns to menu 6 and each mode row opens a confirmation popup with that row's index. onUpdate
 * reads three protocol fields and shows the check mark for the mode they encode, so it must be
 * called again whenever those fields change.
 */
package com.ixtevo.android.briowilv2.activities.screens.settings.light

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.ixtevo.android.briowilv2.adapters.ManagerMenu
import com.ixtevo.android.briowilv2.adapters.ManagerPopup
import com.ixtevo.android.briowilv2.adapters.ManagerUI
import com.ixtevo.android.briowilv2.adapters.ManagerWebservicesDataProtocol

class SettingsLight
{
    companion object
    {
        val localClassName = "SettingsLight"
        lateinit var arrow_settings_lights : LinearLayout
        lateinit var menu_settings_lights : LinearLayout

        lateinit var settings_lights_rcplus : LinearLayout
        lateinit var settings_lights_rcplus_check : ImageView
        lateinit var settings_lights_mono : LinearLayout
        lateinit var settings_lights_mono_check : ImageView
        lateinit var settings_lights_monodim : LinearLayout
        lateinit var settings_lights_monodim_check : ImageView
        lateinit var settings_lights_micro : LinearLayout
        lateinit var settings_lights_micro_check : ImageView


    fun onCreate() {

        arrow_settings_lights.setOnClickListener {
            ManagerMenu.DisplayMenu(6)//retour
        }

        // Indices run rcplus 0, mono 1, monodim 2, micro 3, the same order as the codes 000, 001,
        // 010, 011 that onUpdate maps back to these rows.
        settings_lights_rcplus.setOnClickListener {
            ManagerPopup.confirmGoLight(ManagerUI.thisDeviceControlActivity as Context, 0)
        }
        settings_lights_mono.setOnClickListener {
           ManagerPopup.confirmGoLight(ManagerUI.thisDeviceControlActivity as Context, 1)
        }
        settings_lights_monodim.setOnClickListener {
            ManagerPopup.confirmGoLight(ManagerUI.thisDeviceControlActivity as Context, 2)
        }
        settings_lights_micro.setOnClickListener {
            ManagerPopup.confirmGoLight(ManagerUI.thisDeviceControlActivity as Context, 3)
        }
    }

        fun onUpdate()
        {
            // PRJ2 comes first, so PRJ2 "0", PRJ1 "1" and PRJ0 "1" give "011", which marks micro.
            val actual = ManagerWebservicesDataProtocol.TIL_PRJ2+ManagerWebservicesDataProtocol.TIL_PRJ1+ManagerWebservicesDataProtocol.TIL_PRJ0

            // All marks are hidden first so at most one stays visible; codes 100, 101 or any
            // unmatched value leave none shown.
            settings_lights_mono_check.visibility = View.GONE
            settings_lights_monodim_check.visibility = View.GONE
            settings_lights_rcplus_check.visibility = View.GONE
            settings_lights_micro_check.visibility = View.GONE

            // mark the light mode currently reported by the device
            when(actual)
            {
                "000" -> settings_lights_rcplus_check.visibility = View.VISIBLE
                "001" -> settings_lights_mono_check.visibility = View.VISIBLE
                "010" -> settings_lights_monodim_check.visibility = View.VISIBLE
                "011" -> settings_lights_micro_check.visibility = View.VISIBLE
                "100" -> {}
                "101" -> {}
            }
        }

    }
}
