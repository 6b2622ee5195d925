/*
 * Cancelling button of the wrong-answer clear dialog; only dismisses it, so nothing is cleared.
 */
package com.ralbefen.exam.activity;

import android.content.DialogInterface;

class WrongDismissListener implements android.content.DialogInterface.OnClickListener {

	final WrongActivity activity;

	WrongDismissListener(WrongActivity wrongActivity) {
		super();
		activity = wrongActivity;
	}

	public void onClick(DialogInterface dialoginterface, int i) {
		dialoginterface.dismiss();
	}
}
