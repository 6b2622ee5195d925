// Stand-in for MPAndroidChart's ColorTemplate (not the real library): a colour palette.
package com.github.mikephil.charting.utils;

import android.graphics.Color;

public class ColorTemplate {
    /**
     * These colours differ from the library's palette.
     */
    public static final int[] VORDIPLOM_COLORS = {Color.rgb(66, 133, 244), Color.rgb(219, 68, 55), Color.rgb(244, 180, 0),
            Color.rgb(15, 157, 88), Color.rgb(171, 71, 188)};
}
