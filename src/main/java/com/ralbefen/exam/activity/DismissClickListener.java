/*
 * Hides the FeedbackActivity's messageDialog on click and leaves the activity open, unlike
 * CloseClickListener, which finishes it.
 */
package com.ralbefen.exam.activity;

import android.view.View;

class DismissClickListener implements android.view.View.OnClickListener {

	final FeedbackActivity activity;

	DismissClickListener(FeedbackActivity feedbackactivity) {
		super();
		activity = feedbackactivity;
	}

	public void onClick(View view) {
		activity.messageDialog.dismiss();
	}
}
