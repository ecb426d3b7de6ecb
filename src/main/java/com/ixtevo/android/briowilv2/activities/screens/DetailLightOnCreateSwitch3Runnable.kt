/*
 * Runnable that DetailLightOnCreateSwitch3 posts with a delay; when run, it only calls
 * DetailLight.onUpdate.
 */
package com.ixtevo.android.briowilv2.activities.screens

object DetailLightOnCreateSwitch3Runnable : Runnable
{
    override fun run()
    {
        DetailLight.onUpdate()
    }
}
