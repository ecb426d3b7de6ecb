package com.ixtevo.android.briowilv2.activities.screens

internal object DetailAuxiliaryCompanionOnCreateSwitch1Runnable: Runnable
{
    public override fun run()
    {
        // Posted 1000 ms after a switch click to redraw the screen.
        DetailAuxiliary.onUpdate()
    }
}
