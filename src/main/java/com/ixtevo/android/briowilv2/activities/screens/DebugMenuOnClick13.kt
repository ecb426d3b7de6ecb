/*
 * Click listener that points firmware lookups at a new root URL taken from a debug text field, or
 * at the built-in default when the field is empty. It first clears the four cached last-version
 * fields in ManagerUpdate. It then sets ManagerUpdate.URLroot and stores the same string through
 * ManagerInternalStorage under filename_url_firmware, with the control activity as context.
 */
package com.ixtevo.android.briowilv2.activities.screens

import android.view.View

import com.ixtevo.android.briowilv2.ManagerDebug
import com.ixtevo.android.briowilv2.adapters.ManagerInternalStorage
import com.ixtevo.android.briowilv2.adapters.ManagerUI
import com.ixtevo.android.briowilv2.adapters.ManagerUpdate

internal object DebugMenuOnClick13 : View.OnClickListener {
    override fun onClick(v: View) {
        // RESET LAST VERSION PARAMS
        ManagerUpdate.firmwareLastVersionGenericURL = ""
        ManagerUpdate.firmwareLastVersionGeneric = ""
        ManagerUpdate.firmwareLastVersionSpecificURL = ""
        ManagerUpdate.firmwareLastVersionSpecific = ""

        // IF NEW URL IS EMPTY, DEFAULT URL ELSE IS SPECIFIC URL
        if (DebugMenu.home_debug_new_url.getText().toString().length == 0) {
            // The anonymous object's enclosing method name, onClick here, is passed as the log
            // label; the numbers 1 to 4 show which branch and step logged.
            ManagerDebug.syso("ManagerUpdate.URLroot 1 = DEFAULT", object : Any() {}.javaClass.enclosingMethod?.name, DebugMenu.localClassName)
            ManagerUpdate.URLroot = "https://firmware-host.example"
            ManagerInternalStorage.SaveData("https://firmware-host.example", ManagerInternalStorage.filename_url_firmware, ManagerUI.thisDeviceControlActivity)
            ManagerDebug.syso("ManagerUpdate.URLroot 2 = " + ManagerUpdate.URLroot, object : Any() {}.javaClass.enclosingMethod?.name, DebugMenu.localClassName)
        } else {
            ManagerDebug.syso("ManagerUpdate.URLroot 3 = CUSTOM", object : Any() {}.javaClass.enclosingMethod?.name, DebugMenu.localClassName)
            ManagerUpdate.URLroot = DebugMenu.home_debug_new_url.getText().toString()
            ManagerInternalStorage.SaveData(DebugMenu.home_debug_new_url.getText().toString(), ManagerInternalStorage.filename_url_firmware, ManagerUI.thisDeviceControlActivity)
            ManagerDebug.syso("ManagerUpdate.URLroot 4 = " + ManagerUpdate.URLroot, object : Any() {}.javaClass.enclosingMethod?.name, DebugMenu.localClassName)
        }
    }
}
