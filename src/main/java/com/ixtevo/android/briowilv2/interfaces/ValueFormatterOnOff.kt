package com.ixtevo.android.briowilv2.interfaces

import com.ixtevo.android.briowilv2.ManagerDebug
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.ValueFormatter

class ValueFormatterOnOff : ValueFormatter() {
    override fun getAxisLabel(value: Float, axis: AxisBase?): String {
        // Only an exact 0 maps to Off. Every other value, including negatives, fractions and NaN,
        // is labelled On.
        val ret = when (value) {
            0F -> "Off"
            else -> "On"
        }
        //The anonymous object is only used to look up the enclosing method's name
        ManagerDebug.syso( "The value $value becomes $ret", object: Any() {}.javaClass.enclosingMethod?.name, localClassName)
        return ret
    }

    val localClassName: String = this.javaClass.simpleName
}
