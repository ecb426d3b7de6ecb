/*
 * Opens the time slot popup, passing it the timer text currently shown on the detail screen
 * together with the fixed tag "pret".
 */
package com.ixtevo.android.briowilv2.activities.screens

import android.view.View
import com.ixtevo.android.briowilv2.adapters.ManagerPopup

//======================= popup timer selector =================================
internal object DetailLightTimerSelectorClick : View.OnClickListener {
    override fun onClick(view: View?) {
        val timerSelectorTimerValue: String =
            DetailLight.detail_filtration_timer_spinner_text.text as String
        ManagerPopup.TimeSlotSelector(timerSelectorTimerValue, "pret")
    }
}
