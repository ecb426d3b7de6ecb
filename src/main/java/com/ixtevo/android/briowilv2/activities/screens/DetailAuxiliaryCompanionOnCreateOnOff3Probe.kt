package com.ixtevo.android.briowilv2.activities.screens

// Empty class whose enclosing method is looked up for the debug output
class DetailAuxiliaryCompanionOnCreateOnOff3Probe internal constructor()
