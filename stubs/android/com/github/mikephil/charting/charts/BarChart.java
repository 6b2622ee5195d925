// Stand-in for MPAndroidChart's BarChart (not the real library): draws plain bars with their labels and values.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

public class BarChart extends View {
    boolean horizontal;
    private String description = "";
    private boolean drawGridBackground = true;
    private boolean drawBarShadow;
    private final XAxis xAxis = new XAxis();
    /**
     * Neither Y axis is ever drawn in this stub, whereas MPAndroidChart draws the left and right
     * axes with their labels unless they are disabled.
     */
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private BarData data;
    private int duration;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDescription(String description) {
        this.description = description;
        invalidate();
    }

    public void setDrawGridBackground(boolean draw) {
        drawGridBackground = draw;
    }

    public void setDrawBarShadow(boolean draw) {
        drawBarShadow = draw;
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

    public void setData(BarData data) {
        this.data = data;
        invalidate();
    }

    /**
     * In this stub animateY only keeps the duration and redraws at once, unlike MPAndroidChart,
     * which grows the bars over that many milliseconds.
     */
    public void animateY(int millis) {
        duration = millis;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float dp = getResources().getDisplayMetrics().density;
        float w = getWidth(), h = getHeight();
        paint.setTypeface(xAxis.typeface);
        paint.setTextSize(10 * dp);
        if (description.length() > 0) {
            paint.setColor(Color.BLACK);
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description, w - 4 * dp, h - 4 * dp, paint);
        }
        if (data == null || data.xVals.isEmpty()) {
            return;
        }
        int n = data.xVals.size();
        float labelSpace = paint.getTextSize() + 4 * dp;
        if (horizontal) {
            for (String label : data.xVals) {
                labelSpace = Math.max(labelSpace, paint.measureText(label) + 8 * dp);
            }
        }
        float start = horizontal ? labelSpace : 0;
        float bottom = horizontal ? h : h - labelSpace;
        float length = (horizontal ? w - start : bottom) * 0.85f;
        float slot = (horizontal ? bottom : w) / n;
        float max = 0;
        for (BarDataSet set : data.sets) {
            for (BarEntry e : set.entries) {
                max = Math.max(max, e.value);
            }
        }
        if (max <= 0) {
            max = 1;
        }
        if (drawGridBackground) {
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(start, 0, w, bottom, paint);
        }
        paint.setColor(Color.DKGRAY);
        paint.setTextAlign(horizontal ? Paint.Align.RIGHT : Paint.Align.CENTER);
        for (int i = 0; i < n; i++) {
            float mid = i * slot + slot / 2;
            if (horizontal) {
                canvas.drawText(data.xVals.get(i), start - 4 * dp, mid + paint.getTextSize() / 3, paint);
            } else {
                canvas.drawText(data.xVals.get(i), mid, h - 4 * dp, paint);
            }
        }
        paint.setTypeface(data.valueTypeface);
        paint.setTextSize(data.valueTextSize * dp);
        paint.setTextAlign(horizontal ? Paint.Align.LEFT : Paint.Align.CENTER);
        for (int k = 0; k < data.sets.size(); k++) {
            BarDataSet set = data.sets.get(k);
            float gap = slot * set.spacePercent / 100f;
            float thick = (slot - gap) / data.sets.size();
            for (BarEntry e : set.entries) {
                float a = e.xIndex * slot + gap / 2 + k * thick;
                float v = e.value / max * length;
                if (drawBarShadow) {
                    paint.setColor(Color.LTGRAY);
                    drawBar(canvas, start, bottom, a, thick, length);
                }
                paint.setColor(set.color(e.xIndex));
                paint.setAlpha(set.alpha);
                drawBar(canvas, start, bottom, a, thick, v);
                paint.setColor(data.valueTextColor);
                String text = data.text(e.value);
                if (horizontal) {
                    canvas.drawText(text, start + v + 4 * dp, a + thick / 2 + paint.getTextSize() / 3, paint);
                } else {
                    canvas.drawText(text, a + thick / 2, bottom - v - 4 * dp, paint);
                }
            }
        }
    }

    private void drawBar(Canvas canvas, float start, float bottom, float a, float thick, float v) {
        if (horizontal) {
            canvas.drawRect(start, a, start + v, a + thick, paint);
        } else {
            canvas.drawRect(a, bottom - v, a + thick, bottom, paint);
        }
    }
}
