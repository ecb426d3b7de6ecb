package com.ixtevo.android.briowilv2.adapters

/**
 * Holds no state or behavior, and the internal constructor restricts instantiation to this module.
 */
class ManagerMenuCompanionRegularRequestsThread1_9 internal constructor(){}
