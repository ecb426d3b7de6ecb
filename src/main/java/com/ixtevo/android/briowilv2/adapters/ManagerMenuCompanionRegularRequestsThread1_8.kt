package com.ixtevo.android.briowilv2.adapters

/**
 * Has no members; code outside this module can name the type but cannot construct it.
 */
class ManagerMenuCompanionRegularRequestsThread1_8 internal constructor(){}
