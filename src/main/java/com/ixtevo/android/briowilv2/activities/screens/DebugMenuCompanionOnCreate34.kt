/*
 * Debug-menu click listener that runs ManagerUpdate.Loading() on every click, ignoring the clicked
 * view.
 */
package com.ixtevo.android.briowilv2.activities.screens

import android.view.View
import com.ixtevo.android.briowilv2.adapters.ManagerUpdate

object DebugMenuCompanionOnCreate34 : View.OnClickListener {
  override fun onClick(v: View?) {
    ManagerUpdate.Loading()
  }
}
