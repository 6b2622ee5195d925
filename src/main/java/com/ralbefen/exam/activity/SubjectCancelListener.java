/*
 * Marks the activity as cancelled, reaching it through the SubjectConfirmListener's parent and
 * that parent's activity. It closes no dialog itself.
 */
package com.ralbefen.exam.activity;

import android.view.View;
import android.view.View.OnClickListener;

class SubjectCancelListener implements OnClickListener {
	final SubjectConfirmListener parent;

	SubjectCancelListener(SubjectConfirmListener subjectConfirmListener) {
		parent = subjectConfirmListener;
	}

	public void onClick(View v) {
		parent.parent.activity.cancelled = true;
	}
}
