package com.ixtevo.android.briowilv2.activities.screens.settings

import com.ixtevo.android.briowilv2.activities.screens.settings.SettingsMenu.Companion.settings_force_filtration_wait

// Releases the wait flag once the switch delay has elapsed.
internal object ForceFiltrationResetRunnable : Runnable {
    override fun run() {
        // One shared instance; the listener keeps only the latest delay pending.
        settings_force_filtration_wait = false
    }
}
