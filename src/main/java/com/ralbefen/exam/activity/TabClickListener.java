/*
 * Switches the collection pager to a fixed tab index and recolours the activity's tabTitles so the
 * clicked one differs from the rest.
 */
package com.ralbefen.exam.activity;

import android.graphics.Color;
import android.view.View;

public class TabClickListener implements android.view.View.OnClickListener {

	final CollectionActivity activity;
	private int index;

	public TabClickListener(CollectionActivity collectionactivity, int i) {
		super();
		activity = collectionactivity;
		index = i;
	}

	// 选中的标签黑色，其余绿色
	public void onClick(View view) {
		for (int i = 0; i < activity.tabTitles.length; i++) {
			// The clicked title is set black on every pass, and every other index gets the other
			// colour. For index 1 of three titles, titles 0 and 2 are recoloured and title 1 ends
			// black.
			activity.tabTitles[index].setTextColor(Color.BLACK);
			if (index != i)
				activity.tabTitles[i].setTextColor(-12223488);
		}

		activity.pager.setCurrentItem(index);
	}
}
