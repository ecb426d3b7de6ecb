package com.ixtevo.android.briowilv2.adapters

/**
 * Holds no state or behavior; the type is public, but only this module can construct it.
 */
class ManagerMenuCompanionRegularRequestsThread1_5 internal constructor(){}
