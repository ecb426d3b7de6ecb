/*
 * Checked-change listener that sends SendMprj "2" when turned on and "0" when turned off.
 */
package com.ixtevo.android.briowilv2.activities.screens

import android.widget.CompoundButton
import com.ixtevo.android.briowilv2.adapters.ManagerWebservicesDataProtocol

object DetailLightOnCreateTimer1 : CompoundButton.OnCheckedChangeListener
{
    override fun onCheckedChanged(compound_button: CompoundButton?, is_on: Boolean)
    {
        // Unlike DetailLightOnCreateSwitch1, which sends "1" on the same command, it posts no
        // delayed DetailLight.onUpdate afterwards.
        if(is_on) ManagerWebservicesDataProtocol.SendMprj("2")
        else ManagerWebservicesDataProtocol.SendMprj("0")
    }
}
