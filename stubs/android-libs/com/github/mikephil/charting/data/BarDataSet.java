// A plain stand-in for MPAndroidChart (no registry serves it), written from this app's calls:
// the bars of one bar data set.
package com.github.mikephil.charting.data;

import java.util.List;

public class BarDataSet extends DataSet<BarEntry> {

    public BarDataSet(List<BarEntry> entries, String label) {
        super(entries, label);
    }
}
