/*
 * Click listener that sends one fixed custom event name to App Center Analytics on each tap.
 */
package com.ixtevo.android.briowilv2.activities.screens

import android.view.View

import com.microsoft.appcenter.analytics.Analytics

internal object DebugMenuOnClick21 : View.OnClickListener {
    override fun onClick(v: View) {
        Analytics.trackEvent("My custom event")
    }
}
