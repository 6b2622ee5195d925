package com.ralbefen.exam.activity;

import android.support.v4.app.Fragment;

public class CWQuestionPagerAdapter extends android.support.v4.app.t  {
	
	final CWQuestionActivity activity;
	
	public CWQuestionPagerAdapter(CWQuestionActivity cwquestionactivity, android.support.v4.app.n fragmentmanager) {
		super(fragmentmanager);
		activity = cwquestionactivity;
	}

	public Fragment a(int i) {
		activity.questionIndex = i;
		return (Fragment) activity.pages.get(i);
	}

	public int b() {
		return activity.pages.size();
	}
}
