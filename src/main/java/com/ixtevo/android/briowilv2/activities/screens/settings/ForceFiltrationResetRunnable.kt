package com.ixtevo.android.briowilv2.activities.screens.settings

import com.ixtevo.android.briowilv2.activities.screens.settings.SettingsMenu.Companion.settings_force_filtration_wait

// Releases the wait flag once the switch delay has elapsed.
internal object ForceFiltrationResetRunnable : Runnable {
    override fun run() {
        // This is one shared instance, so the first delay to expire clears the flag.
        settings_force_filtration_wait = false
    }
}
