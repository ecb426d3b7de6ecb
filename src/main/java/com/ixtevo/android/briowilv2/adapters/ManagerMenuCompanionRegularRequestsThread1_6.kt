package com.ixtevo.android.briowilv2.adapters

/**
 * Has no members, and its internal constructor keeps instantiation inside this module.
 */
class ManagerMenuCompanionRegularRequestsThread1_6 internal constructor(){}
