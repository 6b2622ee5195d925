// Stand-in for MPAndroidChart's legend (not the real library): keeps the values it is given.
package com.github.mikephil.charting.components;

public class Legend {
    public enum LegendPosition {
        RIGHT_OF_CHART
    }

    public LegendPosition position;
    public float yOffset;
    public float yEntrySpace;

    public void setPosition(LegendPosition position) {
        this.position = position;
    }

    /**
     * The library converts this and the entry space from dp to pixels; here they are kept raw.
     */
    public void setYOffset(float value) {
        yOffset = value;
    }

    public void setYEntrySpace(float value) {
        yEntrySpace = value;
    }
}
