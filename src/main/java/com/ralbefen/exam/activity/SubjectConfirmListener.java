/*
 * Confirm handler for the subject dialog: it sets a SubjectCancelListener on MajorActivity's
 * saving dialog, then calls startDownload.
 */
package com.ralbefen.exam.activity;

import android.view.View;
import android.view.View.OnClickListener;

class SubjectConfirmListener implements OnClickListener {
	final SubjectItemClickListener parent;

	SubjectConfirmListener(SubjectItemClickListener subjectItemClickListener) {
		parent = subjectItemClickListener;
	}

	public void onClick(View v) {
		parent.activity.savingDialog.setCloseListener(new SubjectCancelListener(this));
		parent.activity.startDownload();
	}
}
