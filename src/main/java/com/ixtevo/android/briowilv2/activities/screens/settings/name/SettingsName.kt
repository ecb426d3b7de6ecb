/*
 * Drives the device-name editing screen; its three lateinit views must be assigned before
 * onCreate, which sets abort to return to menu 6 and validate to return, update the settings label
 * and send the name, while onUpdate does nothing.
 */
package com.ixtevo.android.briowilv2.activities.screens.settings.name

import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import com.ixtevo.android.briowilv2.activities.screens.settings.SettingsMenu
import com.ixtevo.android.briowilv2.adapters.ManagerMenu
import com.ixtevo.android.briowilv2.adapters.ManagerWebservicesDataProtocol

class SettingsName
{
    companion object
    {
        lateinit var detail_settings_edit_name : EditText
        lateinit var detail_settings_edit_name_abort : ImageView
        lateinit var detail_settings_edit_name_valid : Button


        fun onCreate()
        {
            detail_settings_edit_name_abort.setOnClickListener {
                ManagerMenu.DisplayMenu(6)//retour
            }

            detail_settings_edit_name_valid.setOnClickListener {
                ManagerMenu.DisplayMenu(6)//retour
                // Only the shown label gets the "WiL-" prefix; SendName receives the typed text as
                // is, so an empty field shows "WiL-" and sends an empty string.
                SettingsMenu.settings_device_name.text = "WiL-"+detail_settings_edit_name.text.toString()
                ManagerWebservicesDataProtocol.SendName(detail_settings_edit_name.text.toString())
            }
        }

        fun onUpdate()
        {
        }
    }
}
