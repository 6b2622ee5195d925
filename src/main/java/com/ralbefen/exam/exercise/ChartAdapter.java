/*
 * Feeds a list of chart items to a list view. Each item builds its own row view and reports its
 * own view type, so rows of the same chart kind are recycled together.
 */
package com.ralbefen.exam.exercise;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.ralbefen.exam.widget.ChartItem;

import java.util.List;

class ChartAdapter extends ArrayAdapter<ChartItem> {

	final StatisticsFragment fragment;

	public ChartAdapter(StatisticsFragment fragment, Context context, List<ChartItem> objects) {
		super(context, 0, objects);
		this.fragment = fragment;
	}

	@Override
	public int getItemViewType(int position) {
		// return the views type
		ChartItem ci = getItem(position);
		return ci.getType();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// 按position取数据
		ChartItem i = getItem(position);
		return i.getView(position, convertView, getContext());
	}

	@Override
	public int getViewTypeCount() {
		// Every ChartItem.getType value must lie from 0 to 2, because the list view needs view
		// types below this count.
		return 3; // 这个控件类型的个数
	}
}
