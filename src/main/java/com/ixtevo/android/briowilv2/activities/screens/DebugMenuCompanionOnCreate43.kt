/*
 * Debug-menu click listener that passes the string "1" to
 * ManagerWebservicesDataProtocol.SendProjecteur, without reading the clicked view.
 */
package com.ixtevo.android.briowilv2.activities.screens

import android.view.View
import com.ixtevo.android.briowilv2.adapters.ManagerWebservicesDataProtocol

object DebugMenuCompanionOnCreate43 : View.OnClickListener {
  override fun onClick(v: View?) {
    ManagerWebservicesDataProtocol.SendProjecteur("1")
  }
}
