// Stand-in for MPAndroidChart's BarData (not the real library): x labels and bar data sets.
package com.github.mikephil.charting.data;

import java.util.Collections;
import java.util.List;

public class BarData extends ChartData {
    public final List<BarDataSet> sets;

    public BarData(List<String> xVals, List<BarDataSet> sets) {
        super(xVals);
        this.sets = sets;
    }

    public BarData(List<String> xVals, BarDataSet set) {
        this(xVals, Collections.singletonList(set));
    }
}
