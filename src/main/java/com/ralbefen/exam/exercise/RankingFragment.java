/*
 * Shows two bar charts, total questions done and accuracy, as rows of a ListView once the
 * fragment's view exists. Each chart has ten labels Top1 to Top10 and every bar value is 0.
 * loadCharts reads getView(), so it must run only after onCreateView has returned a view.
 */
package com.ralbefen.exam.exercise;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.ralbefen.exam.R;
import com.ralbefen.exam.widget.BarChartItem;
import com.ralbefen.exam.widget.ChartItem;

import java.util.ArrayList;

public class RankingFragment extends Fragment {

    /**
     * 创建做题总数排名图表
     * @return BarChartItem类型的图形
     */
    private BarChartItem createTotalChart() {
        // Top10名次
        String names[] = new String[] {"Top1", "Top2", "Top3", "Top4", "Top5", "Top6", "Top7", "Top8", "Top9",
                "Top10"};

        // X轴数据
        ArrayList<String> xVals = new ArrayList<String>();
        // names has exactly ten entries, so i % names.length equals i and the labels run Top1 to
        // Top10.
        for(int i = 0; i < 10; i++) {
            xVals.add(names[i % names.length]);
        }

        // Y轴数据数组
        ArrayList<com.github.mikephil.charting.data.BarEntry> yVals = new ArrayList<com.github.mikephil.charting.data.BarEntry>();

        for(int i = 0; i < 10; i++) {
            // Y轴数据
            float value = 0;
            // Each bar has height 0 at x index i, giving ten empty bars.
            yVals.add(new com.github.mikephil.charting.data.BarEntry(value,i));
        }

        // 柱形图数据集
        com.github.mikephil.charting.data.BarDataSet set = new com.github.mikephil.charting.data.BarDataSet(yVals, "做题总数");
        // The gap between bars is 35 percent of each bar slot.
        set.setBarSpacePercent(35f);

        ArrayList<com.github.mikephil.charting.data.BarDataSet> dataSets = new ArrayList<com.github.mikephil.charting.data.BarDataSet>();
        dataSets.add(set);

        com.github.mikephil.charting.data.BarData data = new com.github.mikephil.charting.data.BarData(xVals, dataSets);
        data.setValueTextSize(10f);

        // The chart item holds the application context, not the activity.
        BarChartItem barChartItem = new BarChartItem(data, getActivity().getApplicationContext());
        barChartItem.setTitle("做题总数排名（前10名）");
        return barChartItem;
    }

    /**
     * 创建做题准确率排名图表
     * @return BarChartItem类型的图形
     */
    private BarChartItem createAccuracyChart() {
        // Top10名次
        String names[] = new String[] {"Top1", "Top2", "Top3", "Top4", "Top5", "Top6", "Top7", "Top8", "Top9",
                "Top10"};

        // X轴数据
        ArrayList<String> xVals = new ArrayList<String>();
        for(int i = 0; i < 10; i++) {
            xVals.add(names[i % names.length]);
        }

        // Y轴数据数组
        ArrayList<com.github.mikephil.charting.data.BarEntry> yVals = new ArrayList<com.github.mikephil.charting.data.BarEntry>();

        for(int i = 0; i < 10; i++) {
            // Y轴数据
            float value = 0;
            yVals.add(new com.github.mikephil.charting.data.BarEntry(value, i));
        }

        // 柱形图数据集
        com.github.mikephil.charting.data.BarDataSet set = new com.github.mikephil.charting.data.BarDataSet(yVals, "准确率(%)");
        // Same spacing as the total chart, so both rows look alike.
        set.setBarSpacePercent(35f);

        ArrayList<com.github.mikephil.charting.data.BarDataSet> dataSets = new ArrayList<com.github.mikephil.charting.data.BarDataSet>();
        dataSets.add(set);

        com.github.mikephil.charting.data.BarData data = new com.github.mikephil.charting.data.BarData(xVals, dataSets);
        data.setValueTextSize(10f);

        BarChartItem barChartItem = new BarChartItem(data, getActivity().getApplicationContext());
        barChartItem.setTitle("准确率排名（前10名）");

        return barChartItem;
    }

    /**
     * 装配
     * @param inflater LayoutInflater类型
     * @param container ViewGroup类型
     * @param savedInstanceState Bundle类型
     * @return View类型
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With no parent passed, the layout root's own layout parameters are not applied.
        return inflater.inflate(R.layout.fagment_ranking, null);
    }

    /**
     * Fragment创建完成后回调
     * @param view View类型
     * @param savedInstanceState Bundle类型
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Called here because getView() is only non-null after onCreateView has returned.
        loadCharts();
    }

    public void loadCharts() {
        ListView listView = (ListView)getView().findViewById(R.id.listCharts);
        ArrayList<ChartItem> list = new ArrayList<ChartItem>();
        BarChartItem totalChart = createTotalChart();
        // Both creators always return a new object, so these checks never skip a chart.
        if(totalChart != null)
            list.add(totalChart);
        BarChartItem accuracyChart = createAccuracyChart();
        if(accuracyChart != null)
            list.add(accuracyChart);
        // Both rows are BarChartItem, within the three view types ChartListAdapter declares.
        ChartListAdapter adapter = new ChartListAdapter(this, getActivity().getApplicationContext(), list);
        listView.setAdapter(adapter);
    }

}
