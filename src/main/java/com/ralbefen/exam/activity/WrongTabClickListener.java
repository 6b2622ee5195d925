/*
 * Tab click handler bound to one tab index. It recolours the tab titles the same way
 * WrongPageChangeListener does and moves the pager to that tab.
 */
package com.ralbefen.exam.activity;

import android.graphics.Color;
import android.view.View;

public class WrongTabClickListener implements android.view.View.OnClickListener {

	final WrongActivity activity;
	private int index;

	public WrongTabClickListener(WrongActivity wrongActivity, int i) {
		
		 super();
		 index = 0;
		activity = wrongActivity;
		index = i;
	}

	public void onClick(View view) {
		// index must be a valid position in tabTitleViews. Clicking tab 0 of three makes it black
		// and gives tabs 1 and 2 the other colour.
		for (int i = 0; i < activity.tabTitleViews.length; i++) {
			activity.tabTitleViews[index].setTextColor(Color.BLACK);
			if (index != i)
				activity.tabTitleViews[i].setTextColor(-12223488);
		}

		activity.viewPager.setCurrentItem(index);
	}
}
