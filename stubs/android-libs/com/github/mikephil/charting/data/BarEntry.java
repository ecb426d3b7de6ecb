// A plain stand-in for MPAndroidChart (no registry serves it), written from this app's calls:
// one bar of a bar chart, at x with height y.
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {

    public BarEntry(float x, float y) {
        super(x, y);
    }
}
