package com.ralbefen.exam.activity;

import android.support.v4.view.bn;

class WrongPageChangeListener implements bn {

	final WrongActivity activity;

	WrongPageChangeListener(WrongActivity wronginstructionactivity) {
		super();
		activity = wronginstructionactivity;
	}

	// Selected tab title turns black, the others green
	public void  a(int i) {
		for (int j = 0; j < activity.tabTitleViews.length; j++) {
			activity.tabTitleViews[i].setTextColor(-16777216);
			if (i != j)
				activity.tabTitleViews[j].setTextColor(-12223488);
		}

	}

	public void a(int i, float f, int j) {
	}

	public void b(int i) {
	}
}
