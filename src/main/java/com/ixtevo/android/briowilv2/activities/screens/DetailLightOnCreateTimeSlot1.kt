/*
 * Opens ManagerPopup.TimeSlotSelector with the current prog1 begin text and the key "prjs".
 */
package com.ixtevo.android.briowilv2.activities.screens

import android.view.View
import com.ixtevo.android.briowilv2.adapters.ManagerPopup

object DetailLightOnCreateTimeSlot1 : View.OnClickListener
{
    override fun onClick(button: View?)
    {
        // Only an alpha of exactly 0.5f blocks the popup; any other value, 1f or otherwise, lets
        // it open.
        if(DetailLight.detail_light_prog1.alpha != 0.5f)
        {
            ManagerPopup.TimeSlotSelector(DetailLight.detail_light_prog1_begin_text.text as String, "prjs")
        }
    }
}
