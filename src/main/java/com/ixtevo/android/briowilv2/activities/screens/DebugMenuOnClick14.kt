/*
 * Click listener that empties the four cached last-version fields in ManagerUpdate, then requests
 * the generic and then the specific last version again.
 */
package com.ixtevo.android.briowilv2.activities.screens

import android.view.View

import com.ixtevo.android.briowilv2.adapters.ManagerUpdate

internal object DebugMenuOnClick14 : View.OnClickListener {
    override fun onClick(v: View) {
        // RESET LAST VERSION PARAMS
        ManagerUpdate.firmwareLastVersionGenericURL = ""
        ManagerUpdate.firmwareLastVersionGeneric = ""
        ManagerUpdate.firmwareLastVersionSpecificURL = ""
        ManagerUpdate.firmwareLastVersionSpecific = ""

        // REQUEST LAST VERSION PARAMS
        ManagerUpdate.GetFirmwareLastVersionGeneric()
        ManagerUpdate.GetFirmwareLastVersionSpecific()
    }
}
