// Stand-in for MPAndroidChart's x axis (not the real library): keeps the values it is given.
package com.github.mikephil.charting.components;

import android.graphics.Typeface;

public class XAxis {
    public enum XAxisPosition {
        BOTTOM
    }

    /**
     * The library defaults to TOP, with grid and axis lines drawn; here the default is BOTTOM,
     * with neither drawn.
     */
    public XAxisPosition position = XAxisPosition.BOTTOM;
    public Typeface typeface;
    public boolean drawGridLines;
    public boolean drawAxisLine;

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }

    public void setDrawGridLines(boolean value) {
        drawGridLines = value;
    }

    public void setDrawAxisLine(boolean value) {
        drawAxisLine = value;
    }
}
