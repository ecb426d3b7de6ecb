package com.ixtevo.android.briowilv2.activities.screens

import android.view.View
import com.ixtevo.android.briowilv2.ManagerDebug
import com.ixtevo.android.briowilv2.adapters.ManagerAuthentification

object DebugMenuCompanionOnCreate36 : View.OnClickListener {
  override fun onClick(v: View?) {
    // object{} is used to obtain the name of the current method for the log
    ManagerDebug.syso("ManagerAuthentification.CheckTheCurrentAuthSession()",
      object{}.javaClass.enclosingMethod?.name, DebugMenu.localClassName)
    ManagerAuthentification.CheckTheCurrentAuthSession()
  }
}
