// Stand-in for MPAndroidChart's x axis (not the real library): keeps the values it is given.
package com.github.mikephil.charting.c;

import android.graphics.Typeface;

public class j {
    public k position = k.BOTTOM;
    public Typeface typeface;
    public boolean flagA;
    public boolean flagB;

    public void a(k position) {
        this.position = position;
    }

    public void a(Typeface typeface) {
        this.typeface = typeface;
    }

    public void a(boolean value) {
        flagA = value;
    }

    public void b(boolean value) {
        flagB = value;
    }
}
