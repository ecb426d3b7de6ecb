/*
 * Empty class with no members that only this module can construct.
 */
package com.ixtevo.android.briowilv2.activities.screens

class DetailLightUpdateMessage1 internal constructor()
