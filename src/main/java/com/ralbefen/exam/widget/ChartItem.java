/*
 * Base for list rows that draw a chart: subclasses keep the shared chart data, report a row type
 * code and build or rebind a row view.
 */
package com.ralbefen.exam.widget;

import android.content.Context;
import android.view.View;

/**
 * 图表元素
 * 
 * 
 */
public abstract class ChartItem {

    protected com.github.mikephil.charting.data.ChartData data;

    public ChartItem(com.github.mikephil.charting.data.ChartData data) {
        this.data = data;
    }

    // 返回类型
    public abstract int getType();

    public abstract View getView(int position, View convertView, Context c);
}
