/*
 * Confirming button of the wrong-answer clear dialog; tells WrongActivity to clear its records.
 */
package com.ralbefen.exam.activity;

import android.content.DialogInterface;

class WrongConfirmListener implements android.content.DialogInterface.OnClickListener {

	final WrongActivity activity;

	WrongConfirmListener(WrongActivity wrongActivity) {
		super();
		activity = wrongActivity;
	}

	public void onClick(DialogInterface dialoginterface, int i) {
		activity.clearWrongRecords();
	}
}
