// Stand-in for MPAndroidChart's percent value formatter (not the real library): one decimal and a percent sign.
package com.github.mikephil.charting.formatter;

import java.text.DecimalFormat;

public class PercentFormatter {
    private final DecimalFormat format = new DecimalFormat("0.0");

    /**
     * Unlike the library, this adds no thousands grouping.
     */
    public String format(float value) {
        return format.format(value) + " %";
    }
}
