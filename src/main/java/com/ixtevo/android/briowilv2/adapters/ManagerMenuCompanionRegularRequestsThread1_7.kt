package com.ixtevo.android.briowilv2.adapters

/**
 * Holds no state or behavior; the internal constructor limits creation to this module.
 */
class ManagerMenuCompanionRegularRequestsThread1_7 internal constructor(){}
