/*
 * Finishes the FeedbackActivity it was constructed with whenever the view it is attached to is
 * clicked.
 */
package com.ralbefen.exam.activity;

import android.view.View;

class CloseClickListener implements android.view.View.OnClickListener {

	final FeedbackActivity activity;

	CloseClickListener(FeedbackActivity feedbackactivity) {
		super();
		activity = feedbackactivity;
	}

	public void onClick(View view) {
		activity.finish();
	}
}
