/*
 * Runs once after the tab strip's layout pass and scrolls the strip to the pager's current item.
 */
package com.ralbefen.exam.widget;

import android.view.ViewTreeObserver;

class TabsGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final PagerSlidingTabStrip tabStrip;

	TabsGlobalLayoutListener(PagerSlidingTabStrip tabStrip) {
		this.tabStrip = tabStrip;
	}

	@Override
	public void onGlobalLayout() {
		// Removed first, so later layout passes do not scroll the strip again.
		tabStrip.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		this.tabStrip.currentPosition = this.tabStrip.pager.getCurrentItem();
		this.tabStrip.scrollToChild(this.tabStrip.currentPosition, 0);
	}
}
