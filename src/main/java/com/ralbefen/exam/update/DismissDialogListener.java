package com.ralbefen.exam.update;

import android.view.View;
import android.view.View.OnClickListener;

class DismissDialogListener implements OnClickListener {

	final UpdateManager manager;

	DismissDialogListener(UpdateManager paramUpdateManager) {
		manager = paramUpdateManager;
	}

	@Override
	public void onClick(View paramView) {
		manager.versionDialog.dismiss();
	}
}
