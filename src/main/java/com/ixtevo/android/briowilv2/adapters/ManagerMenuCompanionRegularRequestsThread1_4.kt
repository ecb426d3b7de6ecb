package com.ixtevo.android.briowilv2.adapters

/**
 * Holds no state or behavior; the internal constructor means only this module can create
 * instances.
 */
class ManagerMenuCompanionRegularRequestsThread1_4 internal constructor(){}
