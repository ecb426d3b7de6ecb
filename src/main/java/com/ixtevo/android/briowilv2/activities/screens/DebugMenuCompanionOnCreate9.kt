/*
 * Debug-menu click listener that calls ManagerUDP.ResetWiL() on every click, ignoring the clicked
 * view.
 */
package com.ixtevo.android.briowilv2.activities.screens

import android.view.View
import com.ixtevo.android.briowilv2.adapters.ManagerUDP

object DebugMenuCompanionOnCreate9 : View.OnClickListener {
  override fun onClick(v: View?) {
    ManagerUDP.ResetWiL()
  }
}
