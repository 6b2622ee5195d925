/*
 * Renders a ChartItem's data as a vertical bar chart row in a list. getView inflates a row or
 * reuses one, styles the chart and axes with the OpenSans font, and attaches the data with a 700
 * ms vertical animation. If setTitle is not called before the row is bound, the title is set to
 * null and shows empty.
 */
package com.ralbefen.exam.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.ChartData;
import com.ralbefen.exam.R;

public class VerticalBarChartItem extends ChartItem {
    private String title;
    private Typeface typeface;

    public VerticalBarChartItem(ChartData data, Context c) {
        super(data);
        // Loads the font once per item; throws if the asset is missing.
        typeface = Typeface.createFromAsset(c.getAssets(), "OpenSans-Regular.ttf");
    }

    @Override
    public int getType() {
        // Always 0, so every instance reports the same row type.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, Context c) {
        VerticalBarChartHolder holder;
        if (convertView == null) {
            holder = new VerticalBarChartHolder();
            // Null parent: root layout params in the XML are ignored.
            convertView = LayoutInflater.from(c).inflate(R.layout.list_chart_baritem, null);
            holder.chart = (BarChart) convertView.findViewById(R.id.chart);
            holder.chartTitle = (TextView) convertView.findViewById(R.id.chart_title);
            // An empty description hides the chart's default description text. It is set only when
            // the row is created because it never differs between items.
            holder.chart.setDescription("");
            convertView.setTag(holder);
        } else {
            holder = (VerticalBarChartHolder) convertView.getTag();
        }
        // Everything below runs on every bind, because a recycled row may carry another item's
        // title and chart.
        holder.chartTitle.setText(this.title);
        holder.chart.setDrawGridBackground(false);
        holder.chart.setDrawBarShadow(false);
        XAxis xAxis = holder.chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTypeface(this.typeface);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        YAxis leftAxis = holder.chart.getAxisLeft();
        leftAxis.setTypeface(this.typeface);
        // Both axes get 5 labels and 20 units of top space, so the highest bar does not touch the
        // top edge.
        leftAxis.setLabelCount(5);
        leftAxis.setSpaceTop(20.0f);
        YAxis rightAxis = holder.chart.getAxisRight();
        rightAxis.setTypeface(this.typeface);
        rightAxis.setLabelCount(5);
        rightAxis.setSpaceTop(20.0f);
        // data comes from ChartItem through super(data). The value typeface is set on the data
        // object itself, so it holds wherever that object is drawn.
        this.data.setValueTypeface(this.typeface);
        // Cast fails with ClassCastException unless this item was given data of that type.
        holder.chart.setData((BarData) this.data);
        // The animation reruns on every bind, including when a recycled row scrolls back into
        // view.
        holder.chart.animateY(700);
        return convertView;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
