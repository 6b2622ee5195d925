/*
 * Copies pager events into the tab strip's selected and current positions and scrolls and redraws
 * the strip. Each event is then passed to the strip's delegate listener, if one is set.
 */
package com.ralbefen.exam.widget;

import android.support.v4.view.ViewPager;

class TabPageChangeListener implements ViewPager.OnPageChangeListener {
	final PagerSlidingTabStrip tabStrip;

	TabPageChangeListener(PagerSlidingTabStrip tabStrip) {
		this.tabStrip = tabStrip;
	}

	public void onPageSelected(int position) {
		this.tabStrip.selectedPosition = position;
		this.tabStrip.updateTabStyles();
		if (this.tabStrip.delegatePageListener != null)
			this.tabStrip.delegatePageListener.onPageSelected(position);
	}

	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		this.tabStrip.currentPosition = position;
		this.tabStrip.currentPositionOffset = positionOffset;
		// Example: position 2 at offset 0.5 with a 120 px wide tab scrolls to 60 px past tab 2.
		this.tabStrip.scrollToChild(position, (int) (positionOffset * this.tabStrip.tabsContainer.getChildAt(position).getWidth()));
		this.tabStrip.invalidate();
		if (this.tabStrip.delegatePageListener != null)
			this.tabStrip.delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
	}

	public void onPageScrollStateChanged(int state) {
		// When scrolling settles, the strip snaps to the pager's current item with no offset.
		if (state == ViewPager.SCROLL_STATE_IDLE)
			this.tabStrip.scrollToChild(this.tabStrip.pager.getCurrentItem(), 0);
		if (this.tabStrip.delegatePageListener != null)
			this.tabStrip.delegatePageListener.onPageScrollStateChanged(state);
	}
}
