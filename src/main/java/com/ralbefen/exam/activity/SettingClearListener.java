/*
 * Clear button of the settings clear-data dialog. It shows the success toast and closes the
 * dialog, and does not touch stored data itself.
 */
package com.ralbefen.exam.activity;

import android.view.View;

class SettingClearListener implements android.view.View.OnClickListener {

	final SettingActivity activity;

	SettingClearListener(SettingActivity settingactivity) {
		super();
		activity = settingactivity;
	}

	public void onClick(View view) {
		activity.showToast("数据清理成功");
		activity.clearDataDialog.dismiss();
	}
}
