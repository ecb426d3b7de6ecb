/*
 * Calls SettingsTemperature.AdaptTemp on any click, then shows menu 17, in that order. The clicked
 * view is not read.
 */
package com.ixtevo.android.briowilv2.activities.screens.settings

import android.view.View
import com.ixtevo.android.briowilv2.activities.screens.settings.temperature.SettingsTemperature
import com.ixtevo.android.briowilv2.adapters.ManagerMenu.Companion.DisplayMenu

internal object AdaptTemperatureClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        SettingsTemperature.AdaptTemp()
        DisplayMenu(17)
    }
}
