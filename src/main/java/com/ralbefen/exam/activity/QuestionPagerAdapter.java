package com.ralbefen.exam.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.n;
import android.support.v4.app.t;

public class QuestionPagerAdapter extends t {

	final QuestionActivity activity;

	public QuestionPagerAdapter(QuestionActivity questionActivity, n fm) {
		super(fm);
		activity = questionActivity;
	}

	@Override
	public Fragment a(int position) {
		activity.counter = position;
		return (Fragment) activity.items.get(position);
	}

	@Override
	public int b() {
		return activity.items.size();
	}
}
