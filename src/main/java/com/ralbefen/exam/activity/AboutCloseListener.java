/*
 * Click handler that closes the about screen by finishing the AboutActivity it holds.
 */
package com.ralbefen.exam.activity;

import android.view.View;

class AboutCloseListener implements android.view.View.OnClickListener {

	final AboutActivity activity;

	AboutCloseListener(AboutActivity aboutactivity) {
		super();
		activity = aboutactivity;
	}

	public void onClick(View view) {
		activity.finish();
	}
}
