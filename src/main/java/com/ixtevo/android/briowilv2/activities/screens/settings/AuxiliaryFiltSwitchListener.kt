/*
 * Sends each switch change as "1" or "0" through SendSaaf and raises
 * detail_auxiliary_filt_on_off_wait. AuxiliaryFiltResetRunnable lowers the flag switchlag
 * milliseconds later.
 */
package com.ixtevo.android.briowilv2.activities.screens.settings

import android.os.Handler
import android.widget.CompoundButton
import com.ixtevo.android.briowilv2.activities.screens.settings.SettingsMenu.Companion.detail_auxiliary_filt_on_off_wait
import com.ixtevo.android.briowilv2.adapters.ManagerUI.Companion.switchlag
import com.ixtevo.android.briowilv2.adapters.ManagerWebservicesDataProtocol.Companion.SendSaaf

internal object AuxiliaryFiltSwitchListener : CompoundButton.OnCheckedChangeListener {
    /**
     * Built when the object is first used, on that thread's Looper, which the thread must have.
     */
    private val handler = Handler()

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            SendSaaf("1")
            detail_auxiliary_filt_on_off_wait = true
        } else {
            SendSaaf("0")
            detail_auxiliary_filt_on_off_wait = true
        }
        // Removing the pending reset before reposting keeps the flag up until switchlag after the
        // last toggle. With switchlag at 500, toggles at 0 and 300 ms clear it at 800.
        handler.removeCallbacks(AuxiliaryFiltResetRunnable)
        handler.postDelayed(AuxiliaryFiltResetRunnable, switchlag.toLong())
    }
}
