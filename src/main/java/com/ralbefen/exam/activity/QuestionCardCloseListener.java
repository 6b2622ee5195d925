/*
 * Click listener that finishes QuestionCardActivity with the default transition, since none is
 * overridden here.
 */
package com.ralbefen.exam.activity;

import android.view.View;
import android.view.View.OnClickListener;

class QuestionCardCloseListener implements OnClickListener {
	final QuestionCardActivity activity;

	QuestionCardCloseListener(QuestionCardActivity questionCardActivity) {
		activity = questionCardActivity;
	}

	public void onClick(View v) {
		activity.finish();
	}
}
