package com.ixtevo.android.briowilv2.interfaces

import com.ixtevo.android.briowilv2.ManagerDebug
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.ValueFormatter

class ValueFormatter4Modes : ValueFormatter() {
    override fun getAxisLabel(value: Float, axis: AxisBase?): String {
        // Values 0–3 name the modes; any other value falls through to the second match.
        var ret = when (value) {
            0F -> "Off"
            1F -> "On"
            2F -> "Prog"
            3F -> "Auto"
            else -> "ERROR"
        }
        //Shifted axis positions map to the same mode labels
        ret = when (value) {
            -0.19999999F -> "Off"
            // Shifted positions are 0.8 × mode − 0.2 (mode 2 → 1.4) and must match exactly.
            0.6F -> "On"
            1.4000001F -> "Prog"
            2.2F -> "Auto"
            else -> ret
        }
        //The anonymous object is only used to look up the enclosing method's name
        ManagerDebug.syso( "The value $value becomes $ret", object: Any() {}.javaClass.enclosingMethod?.name, localClassName)
        return ret
    }

    val localClassName: String = this.javaClass.simpleName
}
