/*
 * Declares an empty class with no members, constructor parameters or behavior.
 */
package com.ixtevo.android.briowilv2.adapters

class ManagerRetrocompatibility
