/*
 * Click handler that asks WrongActivity to confirm before its records are cleared.
 */
package com.ralbefen.exam.activity;

import android.view.View;

class WrongActionListener implements android.view.View.OnClickListener {

	final WrongActivity activity;

	WrongActionListener(WrongActivity wrongActivity) {
		super();
		activity = wrongActivity;
	}

	public void onClick(View view) {
		activity.showClearConfirm();
	}
}
