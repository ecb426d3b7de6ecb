/*
 * Click listener that calls ManagerDebug.send_log_to_ccei on each tap, adding no checks of its
 * own.
 */
package com.ixtevo.android.briowilv2.activities.screens

import android.view.View

import com.ixtevo.android.briowilv2.ManagerDebug

internal object DebugMenuOnClick23 : View.OnClickListener {
    override fun onClick(v: View) {
        ManagerDebug.send_log_to_ccei()
    }
}
