// Stand-in for MPAndroidChart's x axis position (not the real library).
package com.github.mikephil.charting.c;

public enum k {
    BOTTOM
}
