/*
 * Companion holding a mutable name string and two hooks that run no code.
 */
package com.ixtevo.android.briowilv2.activities.screens

class HomeORP {
    companion object {
        var localClassName = "HomeORP"

        fun onCreate() {

        }

        fun onUpdate() {}
    }
}
