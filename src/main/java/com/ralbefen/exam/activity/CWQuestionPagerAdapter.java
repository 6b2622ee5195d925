/*
 * Feeds a ViewPager the fragments already built in CWQuestionActivity.pages, one page per entry.
 */
package com.ralbefen.exam.activity;

import android.support.v4.app.Fragment;

public class CWQuestionPagerAdapter extends android.support.v4.app.FragmentPagerAdapter  {
	
	final CWQuestionActivity activity;
	
	public CWQuestionPagerAdapter(CWQuestionActivity cwquestionactivity, android.support.v4.app.FragmentManager fragmentmanager) {
		super(fragmentmanager);
		activity = cwquestionactivity;
	}

	/**
	 * FragmentPagerAdapter calls this only the first time a position's fragment is needed, so
	 * questionIndex holds the last page created rather than the page on screen.
	 */
	public Fragment getItem(int i) {
		activity.questionIndex = i;
		return (Fragment) activity.pages.get(i);
	}

	public int getCount() {
		return activity.pages.size();
	}
}
