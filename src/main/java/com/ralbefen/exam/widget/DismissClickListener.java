/*
 * Closes the given progress dialog on click; the progress dialog installs one on its close button.
 */
package com.ralbefen.exam.widget;

import android.view.View;

/**
 * 关闭Dialog
 * 
 * 
 */
class DismissClickListener implements android.view.View.OnClickListener {

	final ProgressDialog dialog;

	DismissClickListener(ProgressDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		this.dialog.dismiss();
	}
}
