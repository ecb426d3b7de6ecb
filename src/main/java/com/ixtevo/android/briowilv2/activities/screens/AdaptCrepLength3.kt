/*
 * Declares an empty class whose constructor is only visible inside its module.
 */
package com.ixtevo.android.briowilv2.activities.screens

class AdaptCrepLength3 internal constructor()
