// Stand-in for MPAndroidChart's y axis (not the real library): keeps the values it is given.
package com.github.mikephil.charting.c;

import android.graphics.Typeface;

public class l {
    public Typeface typeface;
    public int count;
    public float value;

    public void a(Typeface typeface) {
        this.typeface = typeface;
    }

    public void a(int count) {
        this.count = count;
    }

    public void b(float value) {
        this.value = value;
    }
}
