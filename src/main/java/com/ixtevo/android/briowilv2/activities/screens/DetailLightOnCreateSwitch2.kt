/*
 * Switch listener that sends SendAprj "1" when checked and "0" when unchecked, then schedules
 * DetailLightOnCreateSwitch2Runnable to refresh the screen.
 */
package com.ixtevo.android.briowilv2.activities.screens

import android.os.Handler
import android.widget.CompoundButton
import com.ixtevo.android.briowilv2.adapters.ManagerWebservicesDataProtocol

object DetailLightOnCreateSwitch2 : CompoundButton.OnCheckedChangeListener
{
    override fun onCheckedChanged(compound_button: CompoundButton?, is_on: Boolean)
    {
        if(is_on) ManagerWebservicesDataProtocol.SendAprj("1")
        else ManagerWebservicesDataProtocol.SendAprj("0")
        // Each toggle posts its own run of the runnable with a 1000 ms delay, so rapid toggles
        // each produce a separate DetailLight.onUpdate call.
        Handler().postDelayed(DetailLightOnCreateSwitch2Runnable, 1000)
    }
}
