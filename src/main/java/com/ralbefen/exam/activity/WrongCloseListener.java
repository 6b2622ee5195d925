/*
 * Click handler that closes the wrong-answer screen by finishing WrongActivity.
 */
package com.ralbefen.exam.activity;

import android.view.View;

class WrongCloseListener implements android.view.View.OnClickListener {

	final WrongActivity activity;

	WrongCloseListener(WrongActivity wrongActivity) {
		super();
		activity = wrongActivity;
	}

	public void onClick(View view) {
		activity.finish();
	}
}
