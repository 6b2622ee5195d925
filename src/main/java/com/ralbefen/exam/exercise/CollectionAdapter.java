/*
 * Feeds a ListView with one row per subject name. Each new row inflates list_category_item and
 * keeps its title view in a CollectionViewHolder stored as the view's tag; a reused row only gets
 * its text set again. The adapter keeps the caller's list reference, so the row count and titles
 * follow whatever the owning fragment put in that list.
 */
package com.ralbefen.exam.exercise;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ralbefen.exam.R;
import com.ralbefen.exam.widget.TextViewWithTypeface;

import java.util.List;

class CollectionAdapter extends BaseAdapter {
    final CollectionFragment fragment;
    private List subjects;
    private Context context;

    public CollectionAdapter(CollectionFragment collectionfragment,
                             List list, Context context) {
        super();
        fragment = collectionfragment;
        subjects = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return subjects.size();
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
        CollectionViewHolder hold;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.list_category_item, null);

            hold = new CollectionViewHolder(this);
            hold.titleView = (TextViewWithTypeface) convertView
                    .findViewById(R.id.category_title);
            hold.titleView.requestLayout();

            convertView.setTag(hold);
        } else {
            hold = (CollectionViewHolder) convertView.getTag();
        }

        // Each element is cast to String, so the list must hold only strings; position runs from 0
        // to getCount() minus one.
        String subject = (String) subjects.get(position);
        hold.titleView.setText(subject);

        return convertView;
    }
}
