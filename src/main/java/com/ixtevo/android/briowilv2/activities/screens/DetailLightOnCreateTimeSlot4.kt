/*
 * Opens ManagerPopup.TimeSlotSelector with the current prog1we end text and the key "prwl".
 */
package com.ixtevo.android.briowilv2.activities.screens

import android.view.View
import com.ixtevo.android.briowilv2.adapters.ManagerPopup

object DetailLightOnCreateTimeSlot4 : View.OnClickListener
{
    override fun onClick(button: View?)
    {
        // Only an alpha of exactly 0.5f on the prog1we view blocks the popup; any other value lets
        // it open.
        if(DetailLight.detail_light_prog1we.alpha != 0.5f)
        {
            ManagerPopup.TimeSlotSelector(DetailLight.detail_light_prog1we_end_text.text as String, "prwl")
        }
    }
}
