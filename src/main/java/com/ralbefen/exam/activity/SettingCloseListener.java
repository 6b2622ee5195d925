/*
 * Click handler that closes the settings screen by finishing SettingActivity.
 */
package com.ralbefen.exam.activity;

import android.view.View;

class SettingCloseListener implements android.view.View.OnClickListener {
	final SettingActivity activity;

	SettingCloseListener(SettingActivity settingactivity) {
		super();
		activity = settingactivity;
	}

	public void onClick(View view) {
		activity.finish();
	}
}
