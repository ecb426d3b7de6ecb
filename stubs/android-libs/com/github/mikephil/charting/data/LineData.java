// A plain stand-in for MPAndroidChart (no registry serves it), written from this app's calls:
// the lines that a LineChart shows.
package com.github.mikephil.charting.data;

public class LineData extends ChartData<LineDataSet> {

    public LineData(LineDataSet... dataSets) {
        super(dataSets);
    }
}
