// Stand-in for MPAndroidChart's PieData (not the real library): slice labels and one data set.
package com.github.mikephil.charting.data;

import java.util.List;

public class PieData extends ChartData {
    public final PieDataSet set;

    public PieData(List<String> xVals, PieDataSet set) {
        super(xVals);
        this.set = set;
    }
}
