// A plain stand-in for MPAndroidChart (no registry serves it), written from this app's calls:
// the chart's description; this app only switches it off, and the stand-in draws no text for it.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
