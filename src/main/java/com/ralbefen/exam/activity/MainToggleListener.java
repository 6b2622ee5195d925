/*
 * Click listener that flips MainActivity's sliding menu, based on isOpen at click time: an open
 * menu is closed and a closed one is opened.
 */
package com.ralbefen.exam.activity;

import android.view.View;
import android.view.View.OnClickListener;

class MainToggleListener implements OnClickListener {
	final MainActivity activity;

	MainToggleListener(MainActivity mainActivity) {
		activity = mainActivity;
	}

	public void onClick(View v) {
		if (activity.slidingMenu.isOpen())
			activity.slidingMenu.close();
		else
			activity.slidingMenu.open();
	}
}
