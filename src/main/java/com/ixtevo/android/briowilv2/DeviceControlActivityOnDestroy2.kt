package com.ixtevo.android.briowilv2

/**
 * Carries no state or behaviour; the internal constructor keeps instantiation inside this module.
 */
class DeviceControlActivityOnDestroy2 internal constructor()
