// A plain stand-in for MPAndroidChart (no registry serves it), written from this app's calls:
// a vertical axis, on the left or the right side of the chart.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
