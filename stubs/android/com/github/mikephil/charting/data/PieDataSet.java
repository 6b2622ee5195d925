// Stand-in for MPAndroidChart's PieDataSet (not the real library): slices with a gap between them.
package com.github.mikephil.charting.data;

import java.util.List;

public class PieDataSet extends DataSet<Entry> {
    public float sliceSpace;

    public PieDataSet(List<Entry> entries, String label) {
        super(entries, label);
    }

    /**
     * The library clamps this value; here it is kept as given.
     */
    public void setSliceSpace(float degrees) {
        sliceSpace = degrees;
    }
}
