/*
 * Ignores every click and touches neither the view nor any shared state.
 */
package com.ixtevo.android.briowilv2.activities.screens.settings

import android.view.View

internal object EmptyClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        // Empty
    }
}
