/*
 * Click listener that calls ManagerUDP.FailWifiConnect on each tap, passing nothing and keeping no
 * state.
 */
package com.ixtevo.android.briowilv2.activities.screens

import android.view.View

import com.ixtevo.android.briowilv2.adapters.ManagerUDP

internal object DebugMenuOnClick11 : View.OnClickListener {
    override fun onClick(v: View) {
        ManagerUDP.FailWifiConnect()
    }
}
