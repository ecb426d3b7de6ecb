package com.ixtevo.android.briowilv2.activities.screens

import android.view.View
import com.ixtevo.android.briowilv2.adapters.ManagerPopup

/**
 * A row at exactly alpha 0.5 counts as disabled. The cast throws if the slot text is not a plain
 * String.
 */
internal object Prog2weBeginSlotClick : View.OnClickListener {
    /**
     * Set the actions to do when the button is clicked
     */
    override fun onClick (view: View) {

        //If button is not disable
        if(DetailFiltration.detail_filtration_prog2we.alpha != 0.5F) {

            //Get the time on the text slot
            val time = DetailFiltration.detail_filtration_prog2we_begin_text.text as String

            //Display the slot selecter
            ManagerPopup.TimeSlotSelector(time, "fws2")
        }
    }
}
