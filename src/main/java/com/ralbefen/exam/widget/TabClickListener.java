/*
 * On click, switches the tab strip's pager to the tab position fixed at construction.
 */
package com.ralbefen.exam.widget;

import android.view.View;

class TabClickListener implements View.OnClickListener {
	final PagerSlidingTabStrip tabStrip;
	private final int position;
	TabClickListener(PagerSlidingTabStrip tabStrip, int position) {
		this.tabStrip = tabStrip;
		this.position = position;
	}

	public void onClick(View v) {
		this.tabStrip.pager.setCurrentItem(this.position);
	}
}
