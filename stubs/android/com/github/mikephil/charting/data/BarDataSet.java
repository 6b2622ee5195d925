// Stand-in for MPAndroidChart's BarDataSet (not the real library): bars with a gap and an alpha.
package com.github.mikephil.charting.data;

import java.util.List;

public class BarDataSet extends DataSet<BarEntry> {
    public float spacePercent = 15f;
    /**
     * The library's default highlight alpha is 120, not 255.
     */
    public int alpha = 255;

    public BarDataSet(List<BarEntry> entries, String label) {
        super(entries, label);
    }

    public void setBarSpacePercent(float percent) {
        spacePercent = percent;
    }

    public void setHighLightAlpha(int alpha) {
        this.alpha = alpha;
    }
}
