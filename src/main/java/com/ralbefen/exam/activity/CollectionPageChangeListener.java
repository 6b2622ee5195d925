/*
 * Keeps the collection screen's tab titles in step with the pager by recolouring them when a page
 * is selected; scroll callbacks are ignored.
 */
package com.ralbefen.exam.activity;

import android.graphics.Color;
import android.support.v4.view.ViewPager;

class CollectionPageChangeListener implements ViewPager.OnPageChangeListener {

	final CollectionActivity activity;

	CollectionPageChangeListener(CollectionActivity collectionactivity) {
		super();
		activity = collectionactivity;
	}

	// Selected tab title turns black, the others green
	public void onPageSelected(int i) {
		// Page i must be a valid index of tabTitles. With three tabs and page 1 selected, tab 1
		// turns black and tabs 0 and 2 get the other colour.
		for (int j = 0; j < activity.tabTitles.length; j++) {
			activity.tabTitles[i].setTextColor(Color.BLACK);
			if (i != j)
				activity.tabTitles[j].setTextColor(-12223488);
		}

	}

	public void onPageScrolled(int i, float f, int j) {
	}

	public void onPageScrollStateChanged(int i) {
	}
}
