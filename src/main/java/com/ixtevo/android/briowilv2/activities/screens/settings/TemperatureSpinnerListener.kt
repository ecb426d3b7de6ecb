/*
 * When the spinner reports a selection, converts the text of settings_auxiliary_temp's selected
 * item with FromTemperatureToTilda and sends the result through SendTset.
 */
package com.ixtevo.android.briowilv2.activities.screens.settings

import android.view.View
import android.widget.AdapterView
import com.ixtevo.android.briowilv2.activities.screens.settings.SettingsMenu.Companion.settings_auxiliary_temp
import com.ixtevo.android.briowilv2.adapters.ManagerWebservicesDataProtocol.Companion.SendTset
import com.ixtevo.android.briowilv2.models.Converter.Companion.FromTemperatureToTilda

internal class TemperatureSpinnerListener : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // The item comes from settings_auxiliary_temp, not from parent or position, so the sent
        // value depends only on that spinner's current selection.
        SendTset(FromTemperatureToTilda(settings_auxiliary_temp.selectedItem.toString()))
    }
    /**
     * Losing the selection sends nothing.
     */
    override fun onNothingSelected(parent: AdapterView<*>?) {
    }
}
