/*
 * Sends the switch state as "1" or "0" through SendCmff only while lastChosenMenu is 6, and raises
 * settings_force_filtration_wait whenever it sends. ForceFiltrationResetRunnable lowers that flag
 * after switchlag milliseconds.
 */
package com.ixtevo.android.briowilv2.activities.screens.settings

import android.os.Handler
import android.widget.CompoundButton
import com.ixtevo.android.briowilv2.activities.screens.settings.SettingsMenu.Companion.settings_force_filtration_wait
import com.ixtevo.android.briowilv2.adapters.ManagerMenu.Companion.lastChosenMenu
import com.ixtevo.android.briowilv2.adapters.ManagerUI.Companion.switchlag
import com.ixtevo.android.briowilv2.adapters.ManagerWebservicesDataProtocol.Companion.SendCmff

internal object ForceFiltrationSwitchListener : CompoundButton.OnCheckedChangeListener {
    /**
     * Created on first use of the object, on the calling thread's Looper, which that thread must
     * have.
     */
    private val handler = Handler()

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            // With lastChosenMenu at any other value, for example 5, a toggle sends nothing and
            // leaves the flag as it was.
            if(lastChosenMenu==6) {
                SendCmff("1")
                settings_force_filtration_wait = true
            }
        } else {
            if(lastChosenMenu==6) {
                SendCmff("0")
                settings_force_filtration_wait = true
            }
        }
        // This is posted for every menu; a later change moves the reset back to its own delay.
        handler.removeCallbacks(ForceFiltrationResetRunnable)
        handler.postDelayed(ForceFiltrationResetRunnable, switchlag.toLong())
    }
}
