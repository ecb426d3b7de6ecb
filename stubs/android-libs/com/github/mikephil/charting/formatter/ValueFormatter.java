// A plain stand-in for MPAndroidChart (no registry serves it), written from this app's calls:
// turns an axis value into its label; interfaces/ValueFormatter*.kt override getAxisLabel.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

public class ValueFormatter {

    public String getAxisLabel(float value, AxisBase axis) {
        // Whole numbers without ".0", others with at most two decimals.
        if (value == (long) value) {
            return String.valueOf((long) value);
        }
        return String.format(java.util.Locale.ROOT, "%.2f", value);
    }
}
