/*
 * Renders recent study records as list rows. It reads fragment.records on every call instead of
 * holding its own copy, so after the fragment swaps in a new list, a notifyDataSetChanged is
 * enough to redraw. New rows inflate list_history_item and cache four views in a HistoryViewHolder
 * tag; reused rows only get their text set again.
 */
package com.ralbefen.exam.exercise;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralbefen.exam.R;
import com.ralbefen.exam.model.ExamRecord;
import com.ralbefen.exam.widget.TextViewWithTypeface;

class HistoryAdapter extends BaseAdapter {
    final HistoryFragment fragment;
    private Context context;

    public HistoryAdapter(HistoryFragment fragment, Context context) {
        super();
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public int getCount() {
        return fragment.records.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0L;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HistoryViewHolder hold;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.list_history_item, null);
            hold = new HistoryViewHolder(this);
            hold.titleView = (TextViewWithTypeface) convertView
                    .findViewById(R.id.history_title);
            hold.currentView = (TextView) convertView
                    .findViewById(R.id.txt_curr_item);
            hold.totalView = (TextView) convertView
                    .findViewById(R.id.txt_total_item);
            hold.timeView = (TextView) convertView.findViewById(R.id.publish_time);

            convertView.setTag(hold);
        } else {
            hold = (HistoryViewHolder) convertView.getTag();
        }

        // Elements must be ExamRecord instances, since each one is cast before binding.
        ExamRecord record = (ExamRecord) fragment.records.get(position);
        hold.titleView.setText(record.getTitle());
        // Progress is split across two views: with current index 12 and total 50, the first shows
        // "12" and the second "/50".
        hold.currentView.setText((new StringBuilder()).append(
                record.getCurrentIndex()).toString());
        hold.totalView.setText((new StringBuilder()).append("/").append(
                record.getTotalCount()).toString());
        // The publish time is shown exactly as stored, with no formatting.
        hold.timeView.setText(record.getPublishTime());
        return convertView;
    }

}
