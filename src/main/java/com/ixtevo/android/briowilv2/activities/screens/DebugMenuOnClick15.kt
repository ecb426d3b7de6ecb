/*
 * Click listener that restores the default firmware root in three places: the debug text field,
 * ManagerUpdate.URLroot and the stored value under filename_url_firmware, which is the entry
 * DebugMenuOnClick13 also writes. Unlike DebugMenuOnClick13, it leaves the cached last-version
 * fields as they are.
 */
package com.ixtevo.android.briowilv2.activities.screens

import android.view.View

import com.ixtevo.android.briowilv2.ManagerDebug
import com.ixtevo.android.briowilv2.adapters.ManagerInternalStorage
import com.ixtevo.android.briowilv2.adapters.ManagerUI
import com.ixtevo.android.briowilv2.adapters.ManagerUpdate

internal object DebugMenuOnClick15 : View.OnClickListener {
    override fun onClick(v: View) {
        // RESET URL
        ManagerDebug.syso("ManagerUpdate.URLroot 5 = DEFAULT", object : Any() {}.javaClass.enclosingMethod?.name, DebugMenu.localClassName)
        DebugMenu.home_debug_new_url.setText("https://firmware-host.example")
        ManagerUpdate.URLroot = "https://firmware-host.example"
        ManagerInternalStorage.SaveData("https://firmware-host.example", ManagerInternalStorage.filename_url_firmware, ManagerUI.thisDeviceControlActivity)
        ManagerDebug.syso("ManagerUpdate.URLroot 6 = " + ManagerUpdate.URLroot, object : Any() {}.javaClass.enclosingMethod?.name, DebugMenu.localClassName)
    }
}
