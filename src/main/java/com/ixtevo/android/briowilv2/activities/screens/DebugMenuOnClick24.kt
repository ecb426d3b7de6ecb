package com.ixtevo.android.briowilv2.activities.screens

import android.view.View

internal object DebugMenuOnClick24 : View.OnClickListener {
    /**
     * The body is empty, so clicking this button does nothing.
     */
    override fun onClick(v: View) {
    }
}
