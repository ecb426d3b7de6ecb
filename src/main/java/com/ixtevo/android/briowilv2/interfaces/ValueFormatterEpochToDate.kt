/*
 * Turns chart axis values into labels by truncating each float to a whole number and passing it to
 * UtilsJava.FromEpochToAxis, logging the raw value and the axis first.
 */
package com.ixtevo.android.briowilv2.interfaces

import com.ixtevo.android.briowilv2.ManagerDebug
import com.ixtevo.android.briowilv2.models.UtilsJava
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.ValueFormatter

class ValueFormatterEpochToDate : ValueFormatter() {
    override fun getAxisLabel(value: Float, axis: AxisBase?): String {
        //The anonymous objects are only used to look up the enclosing method's name
        ManagerDebug.syso("value = $value", object : Any() {}.javaClass.enclosingMethod?.name, localClassName)
        ManagerDebug.syso("axis = $axis", object : Any() {}.javaClass.enclosingMethod?.name, localClassName)
        // toLong drops the fraction, so 12.9 is passed as 12.
        return UtilsJava.FromEpochToAxis(value.toLong())
    }

    val localClassName: String = this.javaClass.simpleName
}
