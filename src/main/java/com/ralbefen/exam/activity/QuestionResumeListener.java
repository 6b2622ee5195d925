/*
 * Resumes a paused timer on QuestionActivity by clearing paused, resetting the timer base from its
 * displayed text through timeStringToBase, restarting it and closing tipDialog.
 */
package com.ralbefen.exam.activity;

import android.view.View;
import android.view.View.OnClickListener;

class QuestionResumeListener implements OnClickListener {
	final QuestionActivity activity;

	QuestionResumeListener(QuestionActivity questionActivity) {
		activity = questionActivity;
	}

	public void onClick(View v) {
		// The paused check makes taps while the timer runs do nothing, so the base is not reset
		// twice.
		if (activity.paused) {
			activity.paused = false;
			activity.timer.setBase(activity.timeStringToBase(activity.timer
					.getText().toString()));
			activity.timer.start();
			activity.tipDialog.dismiss();
		}
	}
}
