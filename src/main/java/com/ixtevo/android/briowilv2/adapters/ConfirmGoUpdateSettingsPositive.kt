package com.ixtevo.android.briowilv2.adapters

import android.content.DialogInterface

object ConfirmGoUpdateSettingsPositive : DialogInterface.OnClickListener {
    /**
     * The menu is switched before NeedUpdate is called, and both run on every confirm.
     */
    override fun onClick(dialog: DialogInterface?, which: Int) {
                // To go to the update display
                ManagerMenu.DisplayMenu(6)
                // Force us to go through the code for the update anyway
                ManagerUpdate.NeedUpdate(ManagerUI.thisDeviceControlActivity)
    }
}
