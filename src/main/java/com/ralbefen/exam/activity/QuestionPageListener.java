/*
 * Page listener for QuestionActivity that holds paging at index 9 and beyond unless shiyongMode is
 * 1.
 */
package com.ralbefen.exam.activity;

import android.support.v4.view.ViewPager;

class QuestionPageListener implements ViewPager.OnPageChangeListener {
	final QuestionActivity activity;

	QuestionPageListener(QuestionActivity questionActivity) {
		activity = questionActivity;
	}

	@Override
	public void onPageSelected(int position) {
		
	}

	@Override
	public void onPageScrolled(int pos, float percent, int i) {
		
		// When a scroll from index 9 or later passes 0.2 of a page, the pager is set back to pos
		// and a registration dialog is shown.
		if (pos >= 9 && activity.shiyongMode != 1 && percent > 0.2) {
			activity.pager.setCurrentItem(pos);
			RegistrationHelper registrationHelper = new RegistrationHelper(activity);
			registrationHelper.showDialog();
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
