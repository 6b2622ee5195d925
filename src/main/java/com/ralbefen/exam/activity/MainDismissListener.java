/*
 * Click listener that dismisses MainActivity's dialog field, which must already be created when
 * the click arrives.
 */
package com.ralbefen.exam.activity;

import android.view.View;
import android.view.View.OnClickListener;

class MainDismissListener implements OnClickListener {
	final MainActivity activity;

	MainDismissListener(MainActivity mainActivity) {
		activity = mainActivity;
	}

	public void onClick(View v) {
		activity.dialog.dismiss();
	}
}
