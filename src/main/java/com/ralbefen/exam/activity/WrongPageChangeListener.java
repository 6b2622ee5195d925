/*
 * Recolours WrongActivity's tab titles when the pager settles on a page, mirroring
 * WrongTabClickListener. Scroll callbacks are ignored.
 */
package com.ralbefen.exam.activity;

import android.graphics.Color;
import android.support.v4.view.ViewPager;

class WrongPageChangeListener implements ViewPager.OnPageChangeListener {

	final WrongActivity activity;

	WrongPageChangeListener(WrongActivity wrongActivity) {
		super();
		activity = wrongActivity;
	}

	// Selected tab title turns black, the others green
	public void onPageSelected(int i) {
		// Selected page i must index tabTitleViews. With page 2 of three selected, tab 2 is black
		// and tabs 0 and 1 get the other colour.
		for (int j = 0; j < activity.tabTitleViews.length; j++) {
			activity.tabTitleViews[i].setTextColor(Color.BLACK);
			if (i != j)
				activity.tabTitleViews[j].setTextColor(-12223488);
		}

	}

	public void onPageScrolled(int i, float f, int j) {
	}

	public void onPageScrollStateChanged(int i) {
	}
}
