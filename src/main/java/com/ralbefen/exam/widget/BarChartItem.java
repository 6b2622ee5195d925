/*
 * Renders one horizontal bar chart row in a list, inflating and tagging the row on first use and
 * reusing its holder after that. Each bind restyles the axes with the typeface loaded in the
 * constructor, passes the item's data to the chart as bar data, and starts a vertical animation.
 * setTitle must run before getView for the title to appear.
 */
package com.ralbefen.exam.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.ralbefen.exam.R;

/**
 * 横条形图
 * 
 * 
 */
public class BarChartItem extends ChartItem {

    /**
     * Loaded once per item in the constructor from the app's assets, then applied to both Y axes,
     * the X axis and the value labels on each bind.
     */
    private Typeface typeface;
    private String title;

    public BarChartItem(com.github.mikephil.charting.data.ChartData data, Context c) {
        super(data);
        typeface = Typeface.createFromAsset(c.getAssets(), "OpenSans-Regular.ttf");
    }

    @Override
    public int getType() {
        // 横条形图类型
        return 0;
    }

    @Override
    public View getView(int position, View convertView, Context c) {
        BarChartHolder holder;
        if (convertView == null) {
            holder = new BarChartHolder();
            // Inflated with a null parent, so the layout's root layout params are not resolved
            // against a list parent.
            convertView = LayoutInflater.from(c).inflate(R.layout.list_item_barchart, null);
            holder.chart = (HorizontalBarChart) convertView.findViewById(R.id.chart);
            holder.title = (TextView) convertView.findViewById(R.id.chart_title);
            
            // 设置没有标签
            holder.chart.setDescription("");
            convertView.setTag(holder);
        } else {
            // The tag set at inflation carries the holder, so this cast holds only for rows this
            // item type created.
            holder = (BarChartHolder) convertView.getTag();
        }
        // Set on every bind, so a recycled row shows this item's title.
        holder.title.setText(title);

        holder.chart.setDrawGridBackground(false);
        holder.chart.setDrawBarShadow(false);

        com.github.mikephil.charting.components.XAxis xl = holder.chart.getXAxis();
        xl.setPosition(com.github.mikephil.charting.components.XAxis.XAxisPosition.BOTTOM);
        xl.setTypeface(typeface);
        xl.setDrawGridLines(false);
        xl.setDrawAxisLine(true);

        com.github.mikephil.charting.components.YAxis left = holder.chart.getAxisLeft();
        left.setTypeface(typeface);
        left.setLabelCount(5);
        left.setSpaceTop(20f);

        com.github.mikephil.charting.components.YAxis right = holder.chart.getAxisRight();
        right.setTypeface(typeface);
        right.setLabelCount(5);
        right.setSpaceTop(20f);

        data.setValueTypeface(typeface);
        // The data given to the constructor must be BarData, or this cast throws
        // ClassCastException.
        holder.chart.setData((com.github.mikephil.charting.data.BarData) data);
        // Runs on every bind, so a recycled row replays the 700 ms animation each time it is
        // rebound.
        holder.chart.animateY(700);

        return convertView;
    }

    public void setTitle(String titleText) {
        // Call before getView; the next bind shows it.
        title = titleText;
    }
}
