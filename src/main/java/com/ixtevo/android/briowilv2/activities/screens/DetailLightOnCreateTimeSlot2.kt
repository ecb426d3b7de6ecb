/*
 * Opens ManagerPopup.TimeSlotSelector with the current prog1 end text and the key "prjl".
 */
package com.ixtevo.android.briowilv2.activities.screens

import android.view.View
import com.ixtevo.android.briowilv2.adapters.ManagerPopup

object DetailLightOnCreateTimeSlot2 : View.OnClickListener
{
    override fun onClick(button: View?)
    {
        // Only an alpha of exactly 0.5f on the prog1 view blocks the popup; any other value lets
        // it open.
        if(DetailLight.detail_light_prog1.alpha != 0.5f)
        {
            ManagerPopup.TimeSlotSelector(DetailLight.detail_light_prog1_end_text.text as String, "prjl")
        }
    }
}
