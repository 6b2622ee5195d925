package com.ralbefen.exam.activity;

import android.content.DialogInterface;

class WrongDismissListener implements android.content.DialogInterface.OnClickListener {

	final WrongActivity activity;

	WrongDismissListener(WrongActivity wronginstructionactivity) {
		super();
		activity = wronginstructionactivity;
	}

	public void onClick(DialogInterface dialoginterface, int i) {
		dialoginterface.dismiss();
	}
}
