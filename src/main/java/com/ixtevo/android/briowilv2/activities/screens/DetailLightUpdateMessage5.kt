/*
 * Empty class with no members and a module-internal constructor.
 */
package com.ixtevo.android.briowilv2.activities.screens

class DetailLightUpdateMessage5 internal constructor()
