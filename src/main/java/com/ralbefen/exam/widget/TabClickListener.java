package com.ralbefen.exam.widget;

import android.view.View;

class TabClickListener implements View.OnClickListener {
	final PagerSlidingTabStrip tabStrip;
	private final int position;
	TabClickListener(PagerSlidingTabStrip paramPagerSlidingTabStrip, int position) {
		this.tabStrip = paramPagerSlidingTabStrip;
		this.position = position;
	}

	public void onClick(View paramView) {
		// Each tab keeps its own index and moves the pager to that page.
		this.tabStrip.pager.setCurrentItem(this.position);
	}
}
