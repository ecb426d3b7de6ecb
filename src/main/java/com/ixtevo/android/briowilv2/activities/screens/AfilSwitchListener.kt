package com.ixtevo.android.briowilv2.activities.screens

import android.os.Handler
import android.widget.CompoundButton
import com.ixtevo.android.briowilv2.adapters.ManagerWebservicesDataProtocol

/**
 * Handler() binds to the calling thread's looper, so the delayed onUpdate runs on the UI thread.
 */
internal object AfilSwitchListener : CompoundButton.OnCheckedChangeListener {
    /**
     * Set the actions to do when the switch is moved
     */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {

        // A setChecked call from code also lands here and sends.
        if(isChecked)
            ManagerWebservicesDataProtocol.SendAfil("1")
        else
            ManagerWebservicesDataProtocol.SendAfil("0")

        //Refresh the screen after one second
        Handler().postDelayed({ DetailFiltration.onUpdate() } , 1000)
    }
}
