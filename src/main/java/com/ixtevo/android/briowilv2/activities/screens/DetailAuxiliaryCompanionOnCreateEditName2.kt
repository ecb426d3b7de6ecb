package com.ixtevo.android.briowilv2.activities.screens

import android.app.Activity
import android.view.View
import com.ixtevo.android.briowilv2.adapters.ManagerInternalStorage
import com.ixtevo.android.briowilv2.adapters.ManagerMenu
import com.ixtevo.android.briowilv2.adapters.ManagerUI

/*++++++++++++++++++++++++++++++++++++++++
 * Methods when the user click on the save name button
 ++++++++++++++++++++++++++++++++++++++++*/
internal object DetailAuxiliaryCompanionOnCreateEditName2 : View.OnClickListener {

    /*++++++++++++++++++++++++++++++++++++++++
     * Function that is executed when the user click on the button
     ++++++++++++++++++++++++++++++++++++++++*/
    override fun onClick(view: View?) {
        // Menu 1 is shown before saving, so it still appears if the save throws.
        ManagerMenu.DisplayMenu(1)
        // Throws if the name field is null or the activity is not an Activity.
        ManagerInternalStorage.SaveData(DetailAuxiliary.detail_auxiliary_edit_name!!.text
                .toString(), ManagerInternalStorage.filename_auxiliary_name, ManagerUI.thisDeviceControlActivity)
        // Runs only after SaveData returns, so a throw above skips the rename.
        DetailAuxiliary.ChangeTheNameOfTheAuxiliary()
        DetailAuxiliary.closeEditName()
    }
}
