/*
 * Lists the entries of CatalogActivity.catalogItems as numbered rows. It reads the activity's list
 * on every call and keeps no copy, so the activity must call notifyDataSetChanged after changing
 * that list. Each row shows a 1-based serial number on a coloured background and the item's
 * description in the app's typeface.
 */
package com.ralbefen.exam.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralbefen.exam.R;
import com.ralbefen.exam.model.ItemInfo;

class CatalogAdapter extends BaseAdapter {

	final CatalogActivity activity;
	private Context context;

	public CatalogAdapter(CatalogActivity catalogActivity, Context context) {
		super();
		activity = catalogActivity;
		this.context = context;
	}

	/**
	 * Typed accessor that CatalogItemClickListener uses to get the clicked entry's id and
	 * description.
	 */
	public ItemInfo getSubject(int i) {
		return (ItemInfo) activity.catalogItems.get(i);
	}

	public int getCount() {
		return activity.catalogItems.size();
	}

	public Object getItem(int i) {
		return getSubject(i);
	}

	public long getItemId(int i) {
		return 0L;
	}

	/**
	 * A recycled row keeps its last colour and text, so every step below runs on each bind, not
	 * only when the row is inflated. The colour repeats every four rows: position 5 gives 5 % 4 =
	 * 1, so it gets orangered.
	 */
	public View getView(int i, View view, ViewGroup viewgroup) {
		CatalogViewHolder catalogViewHolder;
		if (view == null) {
			// With a null parent the inflated root's layout parameters are not applied; the list
			// then lays the row out with default parameters.
			view = LayoutInflater.from(context).inflate(R.layout.list_question_item, null);
				
			catalogViewHolder = new CatalogViewHolder(this);
			catalogViewHolder.serial = (TextView) view.findViewById(R.id.subject_serid);
			catalogViewHolder.title = (TextView) view.findViewById(R.id.subject_title);
			view.setTag(catalogViewHolder);
		} else {
			catalogViewHolder = (CatalogViewHolder) view.getTag();
		}
		// Serial number background cycles through four colors
		if (i % 4 == 0)
			catalogViewHolder.serial.setBackgroundColor(activity.getResources().getColor(R.color.darkorange));
		else if (i % 4 == 1)
			catalogViewHolder.serial.setBackgroundColor(activity.getResources().getColor(R.color.orangered));
		else if (i % 4 == 2)
			catalogViewHolder.serial.setBackgroundColor(activity.getResources().getColor(R.color.paleturquoise));
		else
			catalogViewHolder.serial.setBackgroundColor(activity.getResources().getColor(R.color.cornflowerblue));
		
		ItemInfo item = (ItemInfo) activity.catalogItems.get(i);
		// The displayed serial is 1-based, so position 0 shows "1".
		catalogViewHolder.serial.setText((new StringBuilder()).append("").append(i + 1).toString());
		catalogViewHolder.title.setText(item.getDescription());
		catalogViewHolder.title.setTypeface(activity.app.getTypeface());
		return view;
	}
}
