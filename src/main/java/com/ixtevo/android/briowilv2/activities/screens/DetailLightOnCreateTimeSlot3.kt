/*
 * Opens ManagerPopup.TimeSlotSelector with the current prog1we begin text and the key "prws".
 */
package com.ixtevo.android.briowilv2.activities.screens

import android.view.View
import com.ixtevo.android.briowilv2.adapters.ManagerPopup

object DetailLightOnCreateTimeSlot3 : View.OnClickListener
{
    override fun onClick(button: View?)
    {
        // Only an alpha of exactly 0.5f on the prog1we view blocks the popup; any other value lets
        // it open.
        if(DetailLight.detail_light_prog1we.alpha != 0.5f)
        {
            ManagerPopup.TimeSlotSelector(DetailLight.detail_light_prog1we_begin_text.text as String, "prws")
        }
    }
}
