/*
 * Shows study statistics as a list of three charts: questions done per day over the last seven
 * days, accuracy per day over the same days, and a pie of question counts by type. onViewCreated
 * reads the selected bank id from shared preferences. It loads the weekly records from the
 * question database only when a bank is selected, then calls refreshCharts. refreshCharts builds
 * each chart from the shared records and database fields and hands them to a new ChartAdapter. The
 * chart builders need those fields, so they must run after onViewCreated has set them.
 */
package com.ralbefen.exam.exercise;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.ralbefen.exam.R;
import com.ralbefen.exam.database.QuestionDatabase;
import com.ralbefen.exam.model.ExamRecord;
import com.ralbefen.exam.model.Progress;
import com.ralbefen.exam.widget.VerticalBarChartItem;
import com.ralbefen.exam.widget.ChartItem;
import com.ralbefen.exam.widget.PieChartItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class StatisticsFragment extends Fragment {

	private SharedPreferences preferences;
	private QuestionDatabase database;

	/**
	 * -1 means no bank is selected; records is then empty and database is left unset.
	 */
	private int selectedId;
	private List records;

	//进度柱状图
	private VerticalBarChartItem buildProgressChart()
	{
		//设置数据
		ArrayList xVals = new ArrayList();
		ArrayList yVals = new ArrayList();

		//设置日期显示格式
		SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日");
		//赋值当前日期
		Date dNow = new Date();
		//生成日期-数值映射表
		HashMap mapData = new HashMap();
		ExamRecord record;
		// Keys are the publish time without its first five characters so they can match the date
		// labels built below; a later record with the same key replaces an earlier one.
		for(int i=0;i<records.size();++i)
		{
			record = (ExamRecord)records.get(i);
			mapData.put(record.getPublishTime().substring(5),record.getTotalCount());
		}

		//当前日期向前取值
		Date date;
		// Walks back one day at a time from now: bar index 0 is today and index 6 is six days ago,
		// and a day with no matching record gets a zero bar.
		for(int i=0;i<7;++i)
		{
			// One day is 86,400,000 ms; the largest offset, six days, is 518,400,000 and still
			// fits in an int.
			date = new Date(dNow.getTime()-i*24*60*60*1000);
			String strDate = sdf.format(date);
			if(mapData.containsKey(strDate))
			{
				int total = (Integer)mapData.get(strDate);
				yVals.add(new BarEntry(total,i));
			}
			else
			{
				yVals.add(new BarEntry(0,i));
			}
			xVals.add(strDate);
		}

		BarDataSet set = new BarDataSet(yVals, "做题总数");
		set.setBarSpacePercent(20f);
		set.setColors(ColorTemplate.VORDIPLOM_COLORS);
		set.setHighLightAlpha(255);

		BarData data = new BarData(xVals,set);

		VerticalBarChartItem chartItem = new VerticalBarChartItem(data, getActivity().getApplicationContext());
		chartItem.setTitle("进度统计");
		return chartItem;
	}

	//柱状图
	private VerticalBarChartItem buildAccuracyChart()
	{
		//设置数据
		ArrayList xVals = new ArrayList();
		ArrayList yVals = new ArrayList();

		//设置日期显示格式
		SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日");
		//赋值当前日期
		Date dNow = new Date();
		//生成日期-数值映射表
		HashMap mapData = new HashMap();
		ExamRecord record;
		for(int i=0;i<records.size();++i)
		{
			record = (ExamRecord)records.get(i);
			// Integer percent with truncation: 7 correct out of 9 gives 700 / 9 = 77.
			mapData.put(record.getPublishTime().substring(5),record.getCorrectCount()*100/record.getTotalCount());
		}

		//当前日期向前取值
		Date date;
		for(int i=0;i<7;++i)
		{
			date = new Date(dNow.getTime()-i*24*60*60*1000);
			String strDate = sdf.format(date);
			if(mapData.containsKey(strDate))
			{
				int percent = (Integer)mapData.get(strDate);
				yVals.add(new BarEntry(percent,i));
			}
			else
			{
				yVals.add(new BarEntry(0,i));
			}
			xVals.add(strDate);
		}

		//x轴和y轴数据都有了，下面就可以画柱状图了
		BarDataSet set = new BarDataSet(yVals, "准确率");
		set.setBarSpacePercent(20f);
		set.setColors(ColorTemplate.VORDIPLOM_COLORS);
		set.setHighLightAlpha(255);

		BarData data = new BarData(xVals,set);

		VerticalBarChartItem chartItem = new VerticalBarChartItem(data, getActivity().getApplicationContext());
		chartItem.setTitle("准确率统计");
		return chartItem;
	}

	private PieChartItem buildTypeChart()
	{
		ArrayList yVals = new ArrayList();
		// With no bank selected the pie shows three equal slices of 100 each in place of real
		// counts.
		if(selectedId!=-1)
		{
			//获取题库进度
			Progress p = database.getQuestionCounts();
			yVals.add(new Entry(p.getA1a2Count(),0));
			yVals.add(new Entry(p.getA3a4Count(),1));
			yVals.add(new Entry(p.getB1Count(),2));
		}
		else
		{
			yVals.add(new Entry(100,0));
			yVals.add(new Entry(100,1));
			yVals.add(new Entry(100,2));
		}

		PieDataSet dataSet = new PieDataSet(yVals,"");
		dataSet.setSliceSpace (2f);
		//颜色主题
		dataSet.setColors (ColorTemplate.VORDIPLOM_COLORS);

		// Labels from getTypeLabels line up with entry indexes 0, 1 and 2 set above.
		PieData data = new PieData (
				getTypeLabels(), dataSet );

		PieChartItem chartItem = new PieChartItem(data, getActivity().getApplicationContext());
		chartItem.setTitle("题目类型统计");
		return chartItem;
	}

	private ArrayList getTypeLabels()
	{
		ArrayList lables = new ArrayList();
		lables.add("A1/A2");
		lables.add("A3/A4");
		lables.add("B1");
		return lables;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		return inflater.inflate(R.layout.fagment_statics, null);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState){
		super.onViewCreated(view, savedInstanceState);

		//从SharePreference获取考试信息
		preferences = this.getActivity().getSharedPreferences("SP_EXAMINFO", Context.MODE_PRIVATE);
		selectedId = preferences.getInt("SP_SELECT_ID", -1);

		//未选择题库时，使用空记录
		if(selectedId==-1){
			records = new ArrayList();
		}else{
			//打开题库数据库，读取统计记录
			database = new QuestionDatabase(this.getActivity(),"exam.db3");
			records = database.getWeeklyStatistics();
		}
		refreshCharts();
	}

	public void refreshCharts() {

		// getView returns the layout only after onCreateView has run, so this must be called once
		// the view exists.
		ListView lv = (ListView) getView().findViewById(R.id.listCharts);

		ArrayList<ChartItem> list = new ArrayList<ChartItem>();

		VerticalBarChartItem chartItem = buildProgressChart();
		if(chartItem!=null)
			list.add(chartItem);

		chartItem = buildAccuracyChart();
		if(chartItem!=null)
			list.add(chartItem);

		PieChartItem pieChartItem = buildTypeChart();
		if(pieChartItem!=null)
			list.add(pieChartItem);

		// A new adapter is made on every call, so a refresh replaces the whole chart list.
		ChartAdapter adapter = new ChartAdapter( this,getActivity().getApplicationContext(), list);
		lv.setAdapter(adapter);
		adapter.notifyDataSetChanged();

	}
}
