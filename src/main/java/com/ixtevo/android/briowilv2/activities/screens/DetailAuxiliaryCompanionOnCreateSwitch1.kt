package com.ixtevo.android.briowilv2.activities.screens

import android.os.Handler
import android.view.View
import com.ixtevo.android.briowilv2.adapters.ManagerWebservicesDataProtocol

/*++++++++++++++++++++++++++++++++++++++++
 * Listener that toggles MF_AUX and refreshes the screen one second later
 ++++++++++++++++++++++++++++++++++++++++*/
internal object DetailAuxiliaryCompanionOnCreateSwitch1 : View.OnClickListener
{
    /*++++++++++++++++++++++++++++++++++++++++
    * Function that is executed when the user click on the button
    ++++++++++++++++++++++++++++++++++++++++*/
    override fun onClick(view: View?)
    {
        // Any MF_AUX other than "0" or "1" sends nothing, but the refresh below is still posted.
        if(ManagerWebservicesDataProtocol.MF_AUX == "0")
        {
            ManagerWebservicesDataProtocol.SendMaux("1")
        }
        else if(ManagerWebservicesDataProtocol.MF_AUX == "1")
        {
            ManagerWebservicesDataProtocol.SendMaux("0")
        }
        // Handler() binds to this thread's Looper, so the redraw runs on the UI thread after 1000
        // ms.
        Handler().postDelayed(DetailAuxiliaryCompanionOnCreateSwitch1Runnable, 1000)
    }
}
