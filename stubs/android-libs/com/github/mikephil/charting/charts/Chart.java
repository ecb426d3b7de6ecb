// A plain stand-in for MPAndroidChart (no registry serves it), written from this app's calls
// (adapters/ManagerChart.java): a chart view that keeps its data, description, legend and axes,
// and draws the axis labels through each axis's ValueFormatter; LineChart and BarChart draw the data.
// It has no zoom, drag or highlight, so the touch, drag-highlight and auto-scale settings are only
// kept: the y range always follows the data, unless an axis minimum or maximum is set.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

public abstract class Chart<T extends ChartData<?>> extends View {

    private static final int Y_LABELS = 5;
    private static final int X_LABELS = 4;

    private volatile T data;
    private Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private boolean touchEnabled = true;
    private boolean highlightPerDragEnabled = true;
    private boolean autoScaleMinMaxEnabled = false;

    protected final float density;
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final ValueFormatter valueTextFormatter = new ValueFormatter();

    // The content area and the value ranges of the frame being drawn.
    protected final RectF content = new RectF();
    private float xMin, xMax, yMin, yMax;

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        textPaint.setTextSize(11 * density);
    }

    public void setData(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }

    public Description getDescription() {
        return description;
    }

    public void setDescription(Description description) {
        this.description = description;
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setTouchEnabled(boolean enabled) {
        this.touchEnabled = enabled;
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        this.highlightPerDragEnabled = enabled;
    }

    public void setAutoScaleMinMaxEnabled(boolean enabled) {
        this.autoScaleMinMaxEnabled = enabled;
    }

    /** The app sets the data and invalidates from a worker thread: the redraw is posted then. */
    @Override
    public void invalidate() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.invalidate();
        } else {
            postInvalidate();
        }
    }

    /** The x range shown for the data's {xMin, xMax}. */
    protected float[] xRange(float dataMin, float dataMax) {
        return new float[] {dataMin, dataMax};
    }

    /** The y range shown for the data's {yMin, yMax}, before the axes' fixed limits. */
    protected float[] yRange(float dataMin, float dataMax) {
        return new float[] {dataMin, dataMax};
    }

    protected abstract void drawData(Canvas canvas, T data);

    protected float px(float x) {
        return content.left + (x - xMin) / (xMax - xMin) * content.width();
    }

    protected float py(float y) {
        return content.bottom - (y - yMin) / (yMax - yMin) * content.height();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        T d = data;
        if (d == null || d.getEntryCount() == 0) {
            return;
        }
        float[] range = d.getRange();
        float[] xr = xRange(range[0], range[1]);
        float[] yr = yRange(range[2], range[3]);
        xMin = xr[0];
        xMax = xr[1] > xr[0] ? xr[1] : xr[0] + 1;
        yMin = axisLeft.minimumOr(yr[0]);
        yMax = axisLeft.maximumOr(yr[1]);
        if (yMax <= yMin) {
            yMax = yMin + 1;
        }

        float pad = 4 * density;
        float lineHeight = textPaint.getFontSpacing();
        List<Float> yValues = yLabelValues(axisLeft.getGranularity());
        float left = pad + (axisLeft.isEnabled() ? labelWidth(axisLeft, yValues) + pad : 0);
        float right = getWidth() - pad - (axisRight.isEnabled() ? labelWidth(axisRight, yValues) + pad : 0);
        float top = pad + lineHeight / 2 + (xAxis.isEnabled() && xAxis.getPosition() == XAxis.XAxisPosition.TOP ? lineHeight : 0);
        float bottom = getHeight() - pad - lineHeight / 2
                - (xAxis.isEnabled() && xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM ? lineHeight : 0)
                - (legend.isEnabled() ? lineHeight + pad : 0);
        if (right <= left || bottom <= top) {
            return;
        }
        content.set(left, top, right, bottom);

        // Grid lines and y labels.
        paint.setStyle(Paint.Style.STROKE);
        paint.setShader(null);
        paint.setStrokeWidth(density);
        paint.setColor(Color.LTGRAY);
        for (float v : yValues) {
            float y = py(v);
            canvas.drawLine(left, y, right, y, paint);
            if (axisLeft.isEnabled()) {
                drawLabel(canvas, axisLeft, v, left - pad, y + lineHeight / 3, Paint.Align.RIGHT);
            }
            if (axisRight.isEnabled()) {
                drawLabel(canvas, axisRight, v, right + pad, y + lineHeight / 3, Paint.Align.LEFT);
            }
        }
        paint.setColor(Color.GRAY);
        canvas.drawLine(left, bottom, right, bottom, paint);

        // x labels, spread evenly over the range.
        if (xAxis.isEnabled()) {
            float y = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM ? bottom + lineHeight : top - lineHeight / 3;
            for (int i = 0; i < X_LABELS; i++) {
                float v = xMin + i * (xMax - xMin) / (X_LABELS - 1);
                Paint.Align align = i == 0 ? Paint.Align.LEFT : i == X_LABELS - 1 ? Paint.Align.RIGHT : Paint.Align.CENTER;
                drawLabel(canvas, xAxis, v, px(v), y, align);
            }
        }

        // Legend: each data set's colour and label, on one line under the chart.
        if (legend.isEnabled()) {
            float x = left;
            float y = getHeight() - pad;
            textPaint.setTextAlign(Paint.Align.LEFT);
            textPaint.setColor(legend.getTextColor());
            paint.setStyle(Paint.Style.FILL);
            for (Object o : d.getDataSets()) {
                DataSet<?> set = (DataSet<?>) o;
                paint.setColor(set.getColor());
                canvas.drawRect(x, y - lineHeight / 2, x + lineHeight / 2, y, paint);
                x += lineHeight;
                String label = set.getLabel() == null ? "" : set.getLabel();
                canvas.drawText(label, x, y, textPaint);
                x += textPaint.measureText(label) + lineHeight;
            }
        }

        canvas.save();
        canvas.clipRect(content);
        drawData(canvas, d);
        canvas.restore();
    }

    /** About Y_LABELS values from yMin to yMax, their step a multiple of the granularity if set. */
    private List<Float> yLabelValues(float granularity) {
        float step = (yMax - yMin) / (Y_LABELS - 1);
        if (granularity > 0) {
            step = (float) Math.ceil(step / granularity) * granularity;
        }
        List<Float> values = new ArrayList<>();
        float first = (float) Math.ceil(yMin / step) * step;
        for (int i = 0; first + i * step <= yMax + step / 1000; i++) {
            values.add(first + i * step);
        }
        return values;
    }

    private float labelWidth(AxisBase axis, List<Float> values) {
        float width = 0;
        for (float v : values) {
            width = Math.max(width, textPaint.measureText(axis.getValueFormatter().getAxisLabel(v, axis)));
        }
        return width;
    }

    private void drawLabel(Canvas canvas, AxisBase axis, float value, float x, float y, Paint.Align align) {
        textPaint.setTextAlign(align);
        textPaint.setColor(axis.getTextColor());
        canvas.drawText(axis.getValueFormatter().getAxisLabel(value, axis), x, y, textPaint);
    }
}
