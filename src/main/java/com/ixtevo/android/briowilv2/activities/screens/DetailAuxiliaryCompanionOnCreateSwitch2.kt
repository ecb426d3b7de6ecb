package com.ixtevo.android.briowilv2.activities.screens

import android.os.Handler
import android.widget.CompoundButton
import com.ixtevo.android.briowilv2.adapters.ManagerWebservicesDataProtocol

/*++++++++++++++++++++++++++++++++++++++++
 * Listener that sends the switch state as Mapw and refreshes the screen one second later
 ++++++++++++++++++++++++++++++++++++++++*/
internal object DetailAuxiliaryCompanionOnCreateSwitch2 : CompoundButton.OnCheckedChangeListener
{
    /*++++++++++++++++++++++++++++++++++++++++
    * Function listener of the button when it is changed of state
    ++++++++++++++++++++++++++++++++++++++++*/
    override fun onCheckedChanged(button: CompoundButton?, switchState: Boolean)
    {
        // Also called on programmatic setChecked, not only on taps, and each call sends Mapw.
        if (switchState)
        {
            ManagerWebservicesDataProtocol.SendMapw("1")
        }
        if (!switchState)
        {
            ManagerWebservicesDataProtocol.SendMapw("0")
        }
        // Handler() binds to this thread's Looper, so the redraw runs on the UI thread after 1000
        // ms.
        Handler().postDelayed(DetailAuxiliaryCompanionOnCreateSwitch2Runnable, 1000)
    }
}
