/*
 * Companion with a mutable localClassName set to "HomeAuxiliary" and two hooks that do nothing.
 */
package com.ixtevo.android.briowilv2.activities.screens

class HomePH {
    companion object {
        var localClassName = "HomeAuxiliary"

        fun onCreate() {

        }

        fun onUpdate() {}
    }
}
