/*
 * Turns status codes posted by the registration work into UI changes on RegisterActivity: showing
 * its loading dialog, or dismissing it and showing a toast.
 */
package com.ralbefen.exam.activity;

import android.os.Handler;
import android.os.Message;

class RegisterHandler extends Handler {

	final RegisterActivity activity;

	RegisterHandler(RegisterActivity registeractivity) {
		// The no-argument Handler constructor binds to the looper of the creating thread, so this
		// handler must be built on the UI thread for the dialog calls to be valid.
		super();
		activity = registeractivity;
	}

	// Message codes: 2 start, 99 success, 88 failure, 66 user exists, 888 timeout
	public void handleMessage(Message message) {
		switch (message.what) {
		default:
			break;
		case 2:
			activity.loadingDialog.show();
			break;
		
		case 99:
			activity.finish();
			activity.loadingDialog.dismiss();
			activity.showToast("注册成功");
			break;
		case 88:
			activity.loadingDialog.dismiss();
			activity.showToast("注册失败");
			break;
		case 66:
			activity.loadingDialog.dismiss();
			activity.showToast("用户名已存在");
			break;
		case 888:
			activity.loadingDialog.dismiss();
			activity.showToast("连接超时");
			break;
		}
	}
	
	
	

}
