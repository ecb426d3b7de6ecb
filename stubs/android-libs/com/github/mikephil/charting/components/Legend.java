// A plain stand-in for MPAndroidChart (no registry serves it), written from this app's calls:
// the legend, which names each data set (its colour and label) under the chart while enabled.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
