/*
 * Renders one pie chart row in a list, reusing a tagged holder for recycled rows and applying all
 * chart and value styling again on each bind. Values show as white percentages in the typeface
 * loaded in the constructor, and the chart animates on both axes for 900 ms on every bind.
 */
package com.ralbefen.exam.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;
import com.ralbefen.exam.R;

/**
 * 饼形图
 * 
 * 
 */
public class PieChartItem extends ChartItem {

    private Typeface typeface;
    private String title;

    public PieChartItem(com.github.mikephil.charting.data.ChartData data, Context c) {
        super(data);
        typeface = Typeface.createFromAsset(c.getAssets(), "OpenSans-Regular.ttf");
    }

    /**
     * Type code 2 marks pie rows, distinct from the bar item's 0.
     */
    @Override
    public int getType() {
        // 饼形图类型
        return 2;
    }

    @Override
    public View getView(int position, View convertView, Context c) {
        PieChartHolder holder;
        if (convertView == null) {
            holder = new PieChartHolder();
            convertView = LayoutInflater.from(c).inflate(R.layout.list_item_piechart, null);
            holder.chart = (PieChart) convertView.findViewById(R.id.chart);
            holder.title = (TextView) convertView.findViewById(R.id.chart_title);
            convertView.setTag(holder);
        } else {
            // Valid only for rows this item created, since their tag holds a PieChartHolder.
            holder = (PieChartHolder) convertView.getTag();
        }
        // Set on every bind, so a recycled row shows this item's title.
        holder.title.setText(title);

        // 设置是否有标签
        holder.chart.setDescription("");
        // 内圈半径
        holder.chart.setHoleRadius(40f);
        // 透明半径
        holder.chart.setTransparentCircleRadius(57f);
        // The center label is fixed text and does not come from the title.
        holder.chart.setCenterText("题目类型");
        holder.chart.setCenterTextTypeface(typeface);
        holder.chart.setCenterTextSize(18);
        // With percent values on, the chart shows each slice's share, and the PercentFormatter
        // below prints it with a percent sign.
        holder.chart.setUsePercentValues(true);

        // These setters change the data object itself, so the styling stays with it wherever it is
        // drawn.
        data.setValueFormatter(new com.github.mikephil.charting.formatter.PercentFormatter());
        data.setValueTypeface(typeface);
        data.setValueTextSize(11f);
        // 白色
        data.setValueTextColor(Color.WHITE);
        // The data must be PieData, or this cast throws.
        holder.chart.setData((com.github.mikephil.charting.data.PieData) data);

        com.github.mikephil.charting.components.Legend l = holder.chart.getLegend();
        // 设置图例位置
        l.setPosition(com.github.mikephil.charting.components.Legend.LegendPosition.RIGHT_OF_CHART);
        l.setYEntrySpace(0f);
        l.setYOffset(0f);
        holder.chart.animateXY(900, 900);
        return convertView;
    }

    public void setTitle(String titleText) {
        this.title = titleText;
    }
}
