// Stand-in for MPAndroidChart's legend position (not the real library).
package com.github.mikephil.charting.c;

public enum f {
    RIGHT_OF_CHART
}
