/*
 * Checks the round trip of the internal-storage helpers. SaveData writes a value under one of
 * ManagerInternalStorage's file names, and LoadData reads that file back into the matching field
 * on ManagerInternalStorage.
 */
package com.ixtevo.android.briowilv2.adapters

import android.app.Activity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ManagerInternalStorageTest {

    /**
     * A set-up Activity is built because SaveData and LoadData both take it to reach the app's
     * storage.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun savedValueIsReadBackAndEmptyValueSavesTheDefault() {
        ManagerInternalStorage.SaveData("wifi", ManagerInternalStorage.filename_last_research, activity)
        ManagerInternalStorage.LoadData(ManagerInternalStorage.filename_last_research, activity)
        assertEquals("wifi", ManagerInternalStorage.last_research)

        // An empty string is saved on purpose: reading it back must give the default name
        // "Auxiliary", not an empty one.
        ManagerInternalStorage.SaveData("", ManagerInternalStorage.filename_auxiliary_name, activity)
        ManagerInternalStorage.LoadData(ManagerInternalStorage.filename_auxiliary_name, activity)
        assertEquals("Auxiliary", ManagerInternalStorage.auxiliary_name)
    }
}
