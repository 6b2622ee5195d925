/*
 * Pager adapter backed by QuestionActivity's fragments list.
 */
package com.ralbefen.exam.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class QuestionPagerAdapter extends FragmentPagerAdapter {

	final QuestionActivity activity;

	public QuestionPagerAdapter(QuestionActivity questionActivity, FragmentManager fm) {
		super(fm);
		activity = questionActivity;
	}

	@Override
	public Fragment getItem(int position) {
		// counter ends up holding the last position the pager asked to build. The pager may ask
		// for offscreen neighbours as well as the shown page.
		activity.counter = position;
		return (Fragment) activity.fragments.get(position);
	}

	@Override
	public int getCount() {
		return activity.fragments.size();
	}
}
