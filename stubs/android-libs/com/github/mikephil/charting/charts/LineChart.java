// A plain stand-in for MPAndroidChart (no registry serves it), written from this app's calls
// (adapters/ManagerChart.java): draws each LineDataSet as a straight or smoothed line, with its
// filled area, circles and values when the set asks for them.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.List;

/**
 * Draws each line data set as a path with its optional fill, stroke, circles and value labels.
 */
public class LineChart extends Chart<LineData> {

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawData(Canvas canvas, LineData data) {
        for (LineDataSet set : data.getDataSets()) {
            List<Entry> entries = set.getEntries();
            if (entries.isEmpty()) {
                continue;
            }
            Path line = new Path();
            float prevX = px(entries.get(0).getX());
            float prevY = py(entries.get(0).getY());
            line.moveTo(prevX, prevY);
            for (int i = 1; i < entries.size(); i++) {
                float x = px(entries.get(i).getX());
                float y = py(entries.get(i).getY());
                if (set.getMode() == LineDataSet.Mode.CUBIC_BEZIER) {
                    float mid = (prevX + x) / 2;
                    // Both control points sit at the midpoint x, unlike the library, which derives
                    // them from neighbouring points and a cubic intensity.
                    line.cubicTo(mid, prevY, mid, y, x, y);
                } else {
                    line.lineTo(x, y);
                }
                prevX = x;
                prevY = y;
            }

            if (set.isDrawFilledEnabled()) {
                Path fill = new Path(line);
                // Fills down to the content bottom always, unlike the library's default, which
                // stops at zero when the data crosses it.
                fill.lineTo(prevX, content.bottom);
                fill.lineTo(px(entries.get(0).getX()), content.bottom);
                fill.close();
                Drawable drawable = set.getFillDrawable();
                if (drawable != null) {
                    canvas.save();
                    canvas.clipPath(fill);
                    drawable.setBounds((int) content.left, (int) content.top, (int) content.right, (int) content.bottom);
                    drawable.draw(canvas);
                    canvas.restore();
                } else {
                    paint.setShader(null);
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(set.getFillColor());
                    paint.setAlpha(85);
                    canvas.drawPath(fill, paint);
                }
            }

            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(2 * density);
            paint.setColor(set.getColor());
            paint.setShader(set.hasGradient()
                    ? new LinearGradient(content.left, 0, content.right, 0, set.getGradientStart(), set.getGradientEnd(), Shader.TileMode.CLAMP)
                    : null);
            canvas.drawPath(line, paint);
            paint.setShader(null);

            paint.setStyle(Paint.Style.FILL);
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setColor(set.getColor());
            for (Entry e : entries) {
                float x = px(e.getX());
                float y = py(e.getY());
                if (set.isDrawCirclesEnabled()) {
                    canvas.drawCircle(x, y, 3 * density, paint);
                }
                if (set.isDrawValuesEnabled()) {
                    canvas.drawText(valueTextFormatter.getAxisLabel(e.getY(), null), x, y - 5 * density, textPaint);
                }
            }
        }
    }
}
