// Stand-in for MPAndroidChart's common chart data type (not the real library): x labels and value text style.
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.Typeface;

import com.github.mikephil.charting.formatter.PercentFormatter;

import java.text.DecimalFormat;
import java.util.List;

public abstract class ChartData {
    public final List<String> xVals;
    public Typeface valueTypeface;
    public float valueTextSize = 10f;
    public int valueTextColor = Color.DKGRAY;
    public PercentFormatter formatter;

    protected ChartData(List<String> xVals) {
        this.xVals = xVals;
    }

    public void setValueTypeface(Typeface typeface) {
        valueTypeface = typeface;
    }

    /**
     * The library passes this size to every data set, converted from dp to pixels; here it is kept
     * raw.
     */
    public void setValueTextSize(float textSize) {
        valueTextSize = textSize;
    }

    public void setValueTextColor(int color) {
        valueTextColor = color;
    }

    public void setValueFormatter(PercentFormatter valueFormatter) {
        formatter = valueFormatter;
    }

    public String text(float value) {
        return formatter != null ? formatter.format(value) : new DecimalFormat("0.#").format(value);
    }
}
