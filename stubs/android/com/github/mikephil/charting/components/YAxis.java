// Stand-in for MPAndroidChart's y axis (not the real library): keeps the values it is given.
package com.github.mikephil.charting.components;

import android.graphics.Typeface;

public class YAxis {
    public Typeface typeface;
    public int labelCount;
    public float spaceTop;

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }

    public void setLabelCount(int count) {
        // The library clamps this to between 2 and 25; here any count is kept.
        labelCount = count;
    }

    public void setSpaceTop(float percent) {
        spaceTop = percent;
    }
}
