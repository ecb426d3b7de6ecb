// A plain stand-in for MPAndroidChart (no registry serves it), written from this app's calls
// (adapters/ManagerChart.java): draws each BarEntry as a bar from 0 to its value, BarData's bar
// width wide; with fit bars on, the x range takes in the outer halves of the first and last bars.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

public class BarChart extends Chart<BarData> {

    private boolean fitBars = false;

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFitBars(boolean enabled) {
        this.fitBars = enabled;
    }

    @Override
    protected float[] xRange(float dataMin, float dataMax) {
        BarData data = getData();
        float half = fitBars && data != null ? data.getBarWidth() / 2 : 0;
        return new float[] {dataMin - half, dataMax + half};
    }

    @Override
    protected float[] yRange(float dataMin, float dataMax) {
        return new float[] {Math.min(0, dataMin), Math.max(0, dataMax)};
    }

    @Override
    protected void drawData(Canvas canvas, BarData data) {
        float half = data.getBarWidth() / 2;
        paint.setShader(null);
        paint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);
        for (BarDataSet set : data.getDataSets()) {
            paint.setColor(set.getColor());
            textPaint.setColor(set.getColor());
            for (BarEntry e : set.getEntries()) {
                float top = py(Math.max(0, e.getY()));
                canvas.drawRect(px(e.getX() - half), top, px(e.getX() + half), py(Math.min(0, e.getY())), paint);
                if (set.isDrawValuesEnabled()) {
                    canvas.drawText(valueTextFormatter.getAxisLabel(e.getY(), null), px(e.getX()), top - 3 * density, textPaint);
                }
            }
        }
    }
}
