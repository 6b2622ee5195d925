/*
 * Runnable that calls FeedbackActivity.submitFeedback on whichever thread runs it.
 */
package com.ralbefen.exam.activity;

class FeedbackRunnable implements Runnable {
	final FeedbackActivity activity;

	FeedbackRunnable(FeedbackActivity feedbackActivity) {
		activity = feedbackActivity;
	}

	public void run() {
		activity.submitFeedback();
	}
}
