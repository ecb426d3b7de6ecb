/*
 * An empty class with no members, constructible only inside this module.
 */
package com.ixtevo.android.briowilv2

class DeviceControlActivityMGattUpdateReceiver1OnReceive7 internal constructor()
