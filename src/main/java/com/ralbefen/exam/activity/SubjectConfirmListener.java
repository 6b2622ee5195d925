package com.ralbefen.exam.activity;

import android.content.SharedPreferences;
import android.view.View;
import android.view.View.OnClickListener;

class SubjectConfirmListener implements OnClickListener {
	final SubjectItemClickListener parent;

	SubjectConfirmListener(SubjectItemClickListener subjectItemClickListener) {
		parent = subjectItemClickListener;
	}

	public void onClick(View v) {
		SharedPreferences.Editor editor = parent.activity.prefs.edit();
		editor.putInt("SP_SELECT_ID", parent.activity.state);
		editor.putString("SP_SELECT_NAME", parent.activity.majorName);
		editor.commit();
		parent.activity.savingDialog.setCloseListener(new SubjectRefreshListener(this));
		parent.activity.startWorker();
	}
}
