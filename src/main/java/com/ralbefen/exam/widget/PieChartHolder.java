/*
 * Holds the chart and title views of one inflated pie chart row so the row can be reused.
 */
package com.ralbefen.exam.widget;

import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;

/**
 * 饼图Holder
 * 
 */
class PieChartHolder {
    PieChart chart;
    TextView title;
}
