/*
 * Feeds a ListView with ChartItem rows: the view type and the view for each position both come
 * from the ChartItem stored there, so each item builds or reuses its own row view.
 */
package com.ralbefen.exam.exercise;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.ralbefen.exam.widget.ChartItem;

import java.util.List;

class ChartListAdapter extends ArrayAdapter {
    final RankingFragment fragment;

    public ChartListAdapter(RankingFragment fragment, Context context, List objects) {
        super(context, 0, objects);
        this.fragment = fragment;
    }

    @Override
    public int getItemViewType(int position) {
        // return the views type
        ChartItem ci = (ChartItem)getItem(position);
        return ci.getType();
    }

    @Override
    public int getViewTypeCount() {
        // The ListView requires getItemViewType to return values from 0 up to this count minus
        // one, so every ChartItem type must lie in 0 to 2.
        return 3; // we have 3 different item-types
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // 获取当前要显示的View类型
        ChartItem ci = (ChartItem)getItem(position);
        return ci.getView(position, convertView, getContext());
    }
}
