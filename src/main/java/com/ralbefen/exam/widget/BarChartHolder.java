/*
 * Holds the chart and title views of one inflated bar chart row so the row can be reused.
 */
package com.ralbefen.exam.widget;

import android.widget.TextView;

import com.github.mikephil.charting.charts.HorizontalBarChart;

/**
 * 横条的Holder
 */
class BarChartHolder {
    HorizontalBarChart chart;
    TextView title;
}
