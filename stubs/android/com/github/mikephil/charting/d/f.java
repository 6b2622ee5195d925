// Stand-in for MPAndroidChart's common chart data type (not the real library): x labels and value text style.
package com.github.mikephil.charting.d;

import android.graphics.Color;
import android.graphics.Typeface;

import java.text.DecimalFormat;
import java.util.List;

public abstract class f {
    public final List<String> xVals;
    public Typeface valueTypeface;
    public float valueTextSize = 10f;
    public int valueTextColor = Color.DKGRAY;
    public com.github.mikephil.charting.h.f formatter;

    protected f(List<String> xVals) {
        this.xVals = xVals;
    }

    public void a(Typeface typeface) {
        valueTypeface = typeface;
    }

    public void a(float textSize) {
        valueTextSize = textSize;
    }

    public void b(int color) {
        valueTextColor = color;
    }

    public void a(com.github.mikephil.charting.h.f valueFormatter) {
        formatter = valueFormatter;
    }

    public String text(float value) {
        return formatter != null ? formatter.format(value) : new DecimalFormat("0.#").format(value);
    }
}
