package com.ralbefen.exam.widget;

import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;

/**
 * Caches the row's views in its tag so findViewById runs once.
 */
class BarChartHolder2 {
    BarChart chart;
    TextView chartTitle;

    BarChartHolder2() {
    }
}
