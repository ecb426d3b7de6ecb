package com.ixtevo.android.briowilv2.activities.screens.settings

import com.ixtevo.android.briowilv2.activities.screens.settings.SettingsMenu.Companion.detail_auxiliary_priority_wait

// Releases the wait flag once the switch delay has elapsed.
internal object PriorityResetRunnable : Runnable {
    override fun run() {
        // One shared instance; the listener keeps only the latest delay pending.
        detail_auxiliary_priority_wait = false
    }
}
