package com.ixtevo.android.briowilv2.activities.screens

import android.view.View
import com.ixtevo.android.briowilv2.adapters.ManagerMenu

/*++++++++++++++++++++++++++++++++++++++++
 * Listener that displays menu 1
 ++++++++++++++++++++++++++++++++++++++++*/
internal object DetailAuxiliaryCompanionOnCreateEditName1 : View.OnClickListener {

    /*++++++++++++++++++++++++++++++++++++++++
     * Function that is executed when the user click on the button
     ++++++++++++++++++++++++++++++++++++++++*/
    override fun onClick(view: View?) {
        // The clicked view is ignored, so any button given this listener shows menu 1.
        ManagerMenu.DisplayMenu(1)
        // Nothing is saved; the editor is closed and the label keeps the stored name.
        DetailAuxiliary.closeEditName()
    }
}
