/*
 * Calls SettingsDetail.DetectChangeName with index 1 after each edit to the watched text. The
 * other two callbacks do nothing.
 */
package com.ixtevo.android.briowilv2.activities.screens.settings

import android.text.Editable
import android.text.TextWatcher

internal class OnUpdateEditName1 : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable) {
        // Only the index is passed, not the edited text.
        SettingsDetail.DetectChangeName(1)
    }
}
