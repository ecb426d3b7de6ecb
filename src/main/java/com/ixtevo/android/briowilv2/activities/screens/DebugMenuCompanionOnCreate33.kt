/*
 * Debug-menu click listener that runs ManagerUI.Loading() on every click, ignoring the clicked
 * view.
 */
package com.ixtevo.android.briowilv2.activities.screens

import android.view.View
import com.ixtevo.android.briowilv2.adapters.ManagerUI

object DebugMenuCompanionOnCreate33 : View.OnClickListener {
  override fun onClick(v: View?) {
    ManagerUI.Loading()
  }
}
