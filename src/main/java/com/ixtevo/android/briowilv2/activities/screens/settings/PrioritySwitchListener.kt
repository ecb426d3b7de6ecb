/*
 * Sends the switch state as "1" or "0" through SendApri only while lastChosenMenu is 6, and raises
 * detail_auxiliary_priority_wait whenever it sends. PriorityResetRunnable lowers that flag after
 * switchlag milliseconds.
 */
package com.ixtevo.android.briowilv2.activities.screens.settings

import android.os.Handler
import android.widget.CompoundButton
import com.ixtevo.android.briowilv2.activities.screens.settings.SettingsMenu.Companion.detail_auxiliary_priority_wait
import com.ixtevo.android.briowilv2.adapters.ManagerMenu.Companion.lastChosenMenu
import com.ixtevo.android.briowilv2.adapters.ManagerUI.Companion.switchlag
import com.ixtevo.android.briowilv2.adapters.ManagerWebservicesDataProtocol.Companion.SendApri

internal object PrioritySwitchListener : CompoundButton.OnCheckedChangeListener {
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
                SendApri("1")
                detail_auxiliary_priority_wait = true
            }
        } else {
            if(lastChosenMenu==6) {
                SendApri("0")
                detail_auxiliary_priority_wait = true
            }
        }
        // This is posted for every menu; a later change moves the reset back to its own delay.
        handler.removeCallbacks(PriorityResetRunnable)
        handler.postDelayed(PriorityResetRunnable, switchlag.toLong())
    }
}
