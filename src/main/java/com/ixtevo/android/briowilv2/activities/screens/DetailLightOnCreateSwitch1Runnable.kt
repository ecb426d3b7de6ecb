/*
 * Runnable that DetailLightOnCreateSwitch1 posts with a delay; when run, it only calls
 * DetailLight.onUpdate.
 */
package com.ixtevo.android.briowilv2.activities.screens

object DetailLightOnCreateSwitch1Runnable : Runnable
{
    override fun run()
    {
        DetailLight.onUpdate()
    }
}
