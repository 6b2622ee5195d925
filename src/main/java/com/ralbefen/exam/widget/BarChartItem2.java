package com.ralbefen.exam.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.c.j;
import com.github.mikephil.charting.c.k;
import com.github.mikephil.charting.c.l;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.d.f;
import com.ralbefen.exam.R;

public class BarChartItem2 extends ChartItem {
    private String title;
    private Typeface typeface;

    public BarChartItem2(f data, Context c) {
        super(data);
        // Loads the font once per item; throws if the asset is missing.
        typeface = Typeface.createFromAsset(c.getAssets(), "OpenSans-Regular.ttf");
    }

    @Override
    public int getType() {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, Context c) {
        BarChartHolder2 holder;
        if (convertView == null) {
            holder = new BarChartHolder2();
            // Null parent: root layout params in the XML are ignored.
            convertView = LayoutInflater.from(c).inflate(R.layout.list_chart_baritem, null);
            holder.chart = (BarChart) convertView.findViewById(R.id.chart);
            holder.chartTitle = (TextView) convertView.findViewById(R.id.chart_title);
            holder.chart.setDescription("");
            convertView.setTag(holder);
        } else {
            holder = (BarChartHolder2) convertView.getTag();
        }
        // Everything below runs on every bind, because a recycled row may carry another item's
        // title and chart.
        holder.chartTitle.setText(this.title);
        holder.chart.setDrawGridBackground(false);
        holder.chart.setDrawBarShadow(false);
        j xAxis = holder.chart.getXAxis();
        xAxis.a(k.BOTTOM);
        xAxis.a(this.typeface);
        xAxis.a(false);
        xAxis.b(true);
        l  leftAxis = holder.chart.getAxisLeft();
        leftAxis.a(this.typeface);
        leftAxis.a(5);
        leftAxis.b(20.0f);
        l rightAxis = holder.chart.getAxisRight();
        rightAxis.a(this.typeface);
        rightAxis.a(5);
        rightAxis.b(20.0f);
        this.data.a(this.typeface);
        // Cast fails with ClassCastException unless this item was given data of that type.
        holder.chart.setData((BarData) this.data);
        holder.chart.b(700);
        return convertView;
    }

    public void setTitle(String title2) {
        this.title = title2;
    }
}
