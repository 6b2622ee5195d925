/*
 * Closes the manager's "already latest" version dialog when its confirm button is pressed.
 */
package com.ralbefen.exam.update;

import android.view.View;
import android.view.View.OnClickListener;

class DismissDialogListener implements OnClickListener {

	final UpdateManager manager;

	DismissDialogListener(UpdateManager updateManager) {
		manager = updateManager;
	}

	@Override
	public void onClick(View v) {
		manager.versionDialog.dismiss();
	}
}
