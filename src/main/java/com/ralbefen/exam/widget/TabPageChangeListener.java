package com.ralbefen.exam.widget;

import android.support.v4.view.ViewPager;

class TabPageChangeListener implements ViewPager.OnPageChangeListener {
	final PagerSlidingTabStrip tabStrip;

	TabPageChangeListener(PagerSlidingTabStrip tabStrip) {
		this.tabStrip = tabStrip;
	}

	/**
	 * Stores the selected page and restyles the tabs before forwarding to the optional delegate.
	 */
	public void onPageSelected(int paramInt) {
		this.tabStrip.selectedPosition = paramInt;
		this.tabStrip.updateTabStyles();
		if (this.tabStrip.delegatePageListener != null)
			this.tabStrip.delegatePageListener.onPageSelected(paramInt);
	}

	public void onPageScrolled(int paramInt1, float paramFloat, int paramInt2) {
		this.tabStrip.currentPosition = paramInt1;
		this.tabStrip.currentPositionOffset = paramFloat;
		// The offset is the fraction times the current tab's width. For example, 0.5 of a 200px
		// tab scrolls 100px past its start.
		this.tabStrip.scrollToChild(paramInt1, (int) (paramFloat * this.tabStrip.tabsContainer.getChildAt(paramInt1).getWidth()));
		this.tabStrip.invalidate();
		if (this.tabStrip.delegatePageListener != null)
			this.tabStrip.delegatePageListener.onPageScrolled(paramInt1, paramFloat, paramInt2);
	}

	public void onPageScrollStateChanged(int paramInt) {
		// State 0 snaps the strip to the current item with no offset.
		if (paramInt == 0)
			this.tabStrip.scrollToChild(this.tabStrip.pager.getCurrentItem(), 0);
		if (this.tabStrip.delegatePageListener != null)
			this.tabStrip.delegatePageListener.onPageScrollStateChanged(paramInt);
	}
}
