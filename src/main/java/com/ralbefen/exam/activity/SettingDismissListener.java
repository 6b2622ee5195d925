/*
 * Click handler that closes SettingActivity's prompt dialog without doing anything else.
 */
package com.ralbefen.exam.activity;

import android.view.View;

class SettingDismissListener implements android.view.View.OnClickListener {

	final SettingActivity activity;

	SettingDismissListener(SettingActivity settingactivity) {
		super();
		activity = settingactivity;
	}

	public void onClick(View view) {
		activity.promptDialog.dismiss();
	}
}
