/*
 * Labels each axis value in whole degrees Celsius, cutting off the fraction: 21.7 becomes 21°C.
 */
package com.ixtevo.android.briowilv2.interfaces

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.ValueFormatter

class ValueFormatterTemp : ValueFormatter() {
    override fun getAxisLabel(value: Float, axis: AxisBase?): String {
        return "${value.toInt()}°C"
    }
}
