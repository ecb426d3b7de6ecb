/*
 * Declares an empty class with no members, constructible only within this module.
 */
package com.ixtevo.android.briowilv2.activities.screens.settings

class SettingsMenuOnUpdateIconFirmware23 internal constructor()
