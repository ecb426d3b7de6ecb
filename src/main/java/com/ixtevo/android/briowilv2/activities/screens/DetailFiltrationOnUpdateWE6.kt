/*
 * Declares a class with no members or state, which only code inside this module can construct.
 */
package com.ixtevo.android.briowilv2.activities.screens

class DetailFiltrationOnUpdateWE6 internal constructor()
