/*
 * Shows menu 3 when the box name contains "Brio Wil", as both V1 and V2 names do, and menu 0
 * otherwise, including for an empty name.
 */
package com.ixtevo.android.briowilv2.activities.screens.settings

import android.view.View
import com.ixtevo.android.briowilv2.adapters.ManagerBox.Companion.boxConnectedToApp
import com.ixtevo.android.briowilv2.adapters.ManagerMenu.Companion.DisplayMenu

internal object BrioWilMenuClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        if(boxConnectedToApp.contains("Brio Wil")) DisplayMenu(3) else DisplayMenu(0)
    }
}
