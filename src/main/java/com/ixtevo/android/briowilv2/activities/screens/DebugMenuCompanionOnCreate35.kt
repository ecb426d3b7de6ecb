/*
 * Debug-menu click listener that signs the current user out through Amplify Auth and logs either
 * the success or the error under the AuthQuickstart tag.
 */
package com.ixtevo.android.briowilv2.activities.screens

import android.util.Log
import android.view.View
import com.amplifyframework.core.Amplify

object DebugMenuCompanionOnCreate35 : View.OnClickListener {
  override fun onClick(v: View?) {
    Amplify.Auth.signOut(
      { Log.i("AuthQuickstart", "Signed out successfully") },
      { error -> Log.e("AuthQuickstart", error.toString()) }
    )
  }
}
