/*
 * Debug-menu click listener that sends ManagerCCEI.ANDROID_ID through
 * ManagerWebservicesDataProtocol.SendBond and brackets the call with ManagerDebug log lines: first
 * a begin marker, then the ID value, then an end marker.
 */
package com.ixtevo.android.briowilv2.activities.screens

import android.view.View
import com.ixtevo.android.briowilv2.ManagerCCEI
import com.ixtevo.android.briowilv2.ManagerDebug
import com.ixtevo.android.briowilv2.adapters.ManagerWebservicesDataProtocol

object DebugMenuCompanionOnCreate6 : View.OnClickListener {
  override fun onClick(v: View?) {
    // object{} is used to obtain the name of the current method for the log
    ManagerDebug.syso("TEST BOND BEGIN",
      object{}.javaClass.enclosingMethod?.name, DebugMenu.localClassName)
    ManagerDebug.syso("TEST BOND ManagerCCEI.ANDROID_ID = " + ManagerCCEI.ANDROID_ID,
      object{}.javaClass.enclosingMethod?.name, DebugMenu.localClassName)
    // The end marker below is logged only after SendBond returns without throwing.
    ManagerWebservicesDataProtocol.SendBond(ManagerCCEI.ANDROID_ID)
    ManagerDebug.syso("TEST BOND END",
      object{}.javaClass.enclosingMethod?.name, DebugMenu.localClassName)
  }
}
