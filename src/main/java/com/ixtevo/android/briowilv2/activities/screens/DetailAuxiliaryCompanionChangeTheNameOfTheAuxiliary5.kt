package com.ixtevo.android.briowilv2.activities.screens

/**
 * Holds no members or state; only code in this module can construct it.
 */
class DetailAuxiliaryCompanionChangeTheNameOfTheAuxiliary5 internal constructor()
