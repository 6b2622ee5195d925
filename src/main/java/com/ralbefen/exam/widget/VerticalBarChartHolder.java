/*
 * Holds the chart and title views of one chart row. VerticalBarChartItem.getView fills it once and
 * reads it back when the row is reused.
 */
package com.ralbefen.exam.widget;

import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;

/**
 * Caches the row's views in its tag so findViewById runs once.
 */
class VerticalBarChartHolder {
    BarChart chart;
    TextView chartTitle;

    VerticalBarChartHolder() {
    }
}
