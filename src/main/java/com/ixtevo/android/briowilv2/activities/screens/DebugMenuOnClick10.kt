/*
 * Click listener that calls ManagerUDP.AskVersionFW on each tap, keeping no state of its own.
 */
package com.ixtevo.android.briowilv2.activities.screens

import android.view.View

import com.ixtevo.android.briowilv2.adapters.ManagerUDP

internal object DebugMenuOnClick10 : View.OnClickListener {
    override fun onClick(v: View) {
        ManagerUDP.AskVersionFW()
    }
}
