/*
 * An empty class whose only member is its internal constructor.
 */
package com.ixtevo.android.briowilv2.adapters

class ConfirmGoLightThreadMarker3 internal constructor()
