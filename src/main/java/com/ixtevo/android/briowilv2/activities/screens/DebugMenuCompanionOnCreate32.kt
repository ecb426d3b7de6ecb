/*
 * Debug-menu click listener that passes the string "202" to
 * ManagerWebservicesDataProtocol.SendBios, without reading the clicked view.
 */
package com.ixtevo.android.briowilv2.activities.screens

import android.view.View
import com.ixtevo.android.briowilv2.adapters.ManagerWebservicesDataProtocol

object DebugMenuCompanionOnCreate32 : View.OnClickListener {
  override fun onClick(v: View?) {
    ManagerWebservicesDataProtocol.SendBios("202")
  }
}
