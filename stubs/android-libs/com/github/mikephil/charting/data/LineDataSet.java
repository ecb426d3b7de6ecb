// A plain stand-in for MPAndroidChart (no registry serves it), written from this app's calls:
// the points of one line and how the line is drawn (straight or smoothed, circles, filled area).
package com.github.mikephil.charting.data;

import android.graphics.drawable.Drawable;

import java.util.List;

public class LineDataSet extends DataSet<Entry> {

    public enum Mode { LINEAR, CUBIC_BEZIER }

    private Mode mode = Mode.LINEAR;
    private boolean drawCircles = true;
    private boolean drawFilled = false;
    private int fillColor;
    private Drawable fillDrawable;
    private boolean gradient = false;
    private int gradientStart;
    private int gradientEnd;

    public LineDataSet(List<Entry> entries, String label) {
        super(entries, label);
        fillColor = getColor();
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public Mode getMode() {
        return mode;
    }

    public void setDrawCircles(boolean enabled) {
        this.drawCircles = enabled;
    }

    public boolean isDrawCirclesEnabled() {
        return drawCircles;
    }

    public void setDrawFilled(boolean filled) {
        this.drawFilled = filled;
    }

    public boolean isDrawFilledEnabled() {
        return drawFilled;
    }

    public void setFillColor(int color) {
        this.fillColor = color;
        this.fillDrawable = null;
    }

    public int getFillColor() {
        return fillColor;
    }

    public void setFillDrawable(Drawable drawable) {
        this.fillDrawable = drawable;
    }

    public Drawable getFillDrawable() {
        return fillDrawable;
    }

    /** The line is drawn with a colour running from startColor (left) to endColor (right). */
    public void setGradientColor(int startColor, int endColor) {
        this.gradient = true;
        this.gradientStart = startColor;
        this.gradientEnd = endColor;
    }

    public boolean hasGradient() {
        return gradient;
    }

    public int getGradientStart() {
        return gradientStart;
    }

    public int getGradientEnd() {
        return gradientEnd;
    }
}
