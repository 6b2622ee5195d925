/*
 * Reacts to a message code from the settings work. Code 3 dismisses the activity's dialog and
 * shows the success toast. Other codes are ignored. The handler binds to the looper of the thread
 * that creates it.
 */
package com.ralbefen.exam.activity;

import android.os.Handler;
import android.os.Message;

class SettingHandler extends Handler {

	final SettingActivity activity;

	SettingHandler(SettingActivity settingactivity) {
		super();
		activity = settingactivity;
	}

	public void handleMessage(Message message) {
		switch (message.what) {
		default:
			break;
		
		case 3:
			activity.dialog.dismiss();
			activity.showToast("数据清理成功");
			break;
		}
	}
	
	
	

}
