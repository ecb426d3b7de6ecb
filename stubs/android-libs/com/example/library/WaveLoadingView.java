// A plain stand-in for the WaveLoadingView library (no registry serves it), written from this
// app's calls (SplashScreen, DevicesWifi, DeviceControlActivity, adapters/ManagerMenu): a view
// filled with water up to its process (0-100 % of its height), whose surface is a moving wave,
// with a text in its middle. It reads no attributes from the layout; the callers set everything.
package com.example.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class WaveLoadingView extends View {

    /** NONE: no outline, the water fills the view's whole rectangle. */
    public enum Shape { NONE }

    private Shape shape = Shape.NONE;
    private int waveColor = Color.rgb(156, 225, 255);
    private int waveBackgroundColor = Color.TRANSPARENT;
    private float waveVelocity = 0.05f;
    private float waveAmplitude = 0.1f;
    private int process = 50;
    private String text = "";
    private float phase = 0f;

    private final Paint wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public WaveLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20, getResources().getDisplayMetrics()));
    }

    public void setShape(Shape shape) {
        this.shape = shape;
        invalidate();
    }

    public void setWaveColor(int color) {
        this.waveColor = color;
        invalidate();
    }

    public void setWaveBackgroundColor(int color) {
        this.waveBackgroundColor = color;
        invalidate();
    }

    /** How far the wave moves each frame, in radians of its sine. */
    public void setWaveVelocity(float velocity) {
        this.waveVelocity = velocity;
        invalidate();
    }

    /** The wave's height, as a fraction of the view's height. */
    public void setWaveAmplitude(float amplitude) {
        this.waveAmplitude = amplitude;
        invalidate();
    }

    /** The water level, in percent of the view's height (kept within 0-100). */
    public void setProcess(int process) {
        this.process = Math.max(0, Math.min(100, process));
        invalidate();
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        if (width == 0 || height == 0) {
            return;
        }
        canvas.drawColor(waveBackgroundColor);

        float level = height * (100 - process) / 100f;
        float amplitude = waveAmplitude * height / 2;
        path.reset();
        path.moveTo(0, height);
        for (int x = 0; x <= width; x += 4) {
            double angle = 2 * Math.PI * x / width + phase;
            path.lineTo(x, (float) (level + amplitude * Math.sin(angle)));
        }
        path.lineTo(width, height);
        path.close();
        wavePaint.setColor(waveColor);
        canvas.drawPath(path, wavePaint);

        if (!text.isEmpty()) {
            canvas.drawText(text, width / 2f, height / 2f - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
        }

        if (waveVelocity != 0) {
            phase = (float) ((phase + waveVelocity) % (2 * Math.PI));
            postInvalidateOnAnimation();
        }
    }
}
