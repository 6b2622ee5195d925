// Stand-in for MPAndroidChart's PieChart (not the real library): draws plain pie slices with their labels and values.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

public class PieChart extends View {
    private String description = "";
    private float holeRadius = 50f;
    private float transparentCircleRadius = 55f;
    private String centerText = "";
    private Typeface centerTextTypeface;
    private float centerTextSize = 12f;
    private boolean usePercentValues;
    private PieData data;
    private final Legend legend = new Legend();
    private int durationX, durationY;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadius = percent;
    }

    public void setCenterText(String text) {
        centerText = text;
    }

    public void setCenterTextTypeface(Typeface typeface) {
        centerTextTypeface = typeface;
    }

    public void setCenterTextSize(float sp) {
        centerTextSize = sp;
    }

    public void setUsePercentValues(boolean use) {
        usePercentValues = use;
    }

    public void setData(PieData data) {
        this.data = data;
        invalidate();
    }

    /**
     * The legend returned here is never drawn in this stub, unlike MPAndroidChart, which draws an
     * enabled legend beside the pie.
     */
    public Legend getLegend() {
        return legend;
    }

    /**
     * In this stub animateXY only stores both durations and redraws at once, unlike
     * MPAndroidChart, which sweeps the slices in over those times.
     */
    public void animateXY(int millisX, int millisY) {
        durationX = millisX;
        durationY = millisY;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float dp = getResources().getDisplayMetrics().density;
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        float r = Math.min(cx, cy) - 4 * dp;
        if (r <= 0) {
            return;
        }
        if (data != null && data.set != null) {
            PieDataSet set = data.set;
            float total = 0;
            for (Entry e : set.entries) {
                total += e.value;
            }
            RectF oval = new RectF(cx - r, cy - r, cx + r, cy + r);
            float angle = -90;
            float labelRadius = r * (1 + transparentCircleRadius / 100f) / 2;
            paint.setTypeface(data.valueTypeface);
            paint.setTextSize(data.valueTextSize * dp);
            paint.setTextAlign(Paint.Align.CENTER);
            for (int i = 0; total > 0 && i < set.entries.size(); i++) {
                Entry e = set.entries.get(i);
                float sweep = e.value / total * 360f;
                paint.setColor(set.color(i));
                if (sweep > set.sliceSpace) {
                    canvas.drawArc(oval, angle + set.sliceSpace / 2, sweep - set.sliceSpace, true, paint);
                }
                double mid = Math.toRadians(angle + sweep / 2);
                float x = cx + (float) Math.cos(mid) * labelRadius;
                float y = cy + (float) Math.sin(mid) * labelRadius;
                paint.setColor(data.valueTextColor);
                if (e.xIndex < data.xVals.size()) {
                    canvas.drawText(data.xVals.get(e.xIndex), x, y, paint);
                }
                canvas.drawText(data.text(usePercentValues ? e.value / total * 100f : e.value), x,
                        y + paint.getTextSize(), paint);
                angle += sweep;
            }
        }
        paint.setColor(Color.argb(100, 255, 255, 255));
        canvas.drawCircle(cx, cy, r * transparentCircleRadius / 100f, paint);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, cy, r * holeRadius / 100f, paint);
        paint.setColor(Color.BLACK);
        paint.setTypeface(centerTextTypeface);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, centerTextSize,
                getResources().getDisplayMetrics()));
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(centerText, cx, cy + paint.getTextSize() / 3, paint);
        if (description.length() > 0) {
            paint.setTextSize(10 * dp);
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description, getWidth() - 4 * dp, getHeight() - 4 * dp, paint);
        }
    }
}
