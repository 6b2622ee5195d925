// Stand-in for MPAndroidChart's data set base (not the real library): entries, label and colours.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.List;

public abstract class DataSet<T extends Entry> {
    public final List<T> entries;
    public final String label;
    private int[] colors = {Color.GRAY};

    protected DataSet(List<T> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    public void setColors(int[] colors) {
        this.colors = colors;
    }

    public int color(int index) {
        return colors[index % colors.length];
    }
}
