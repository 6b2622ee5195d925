/*
 * Turns posted what-codes into dialog and toast changes on FeedbackActivity. The no-argument
 * Handler constructor binds to the Looper of the thread that built it, so the UI calls run on that
 * thread.
 */
package com.ralbefen.exam.activity;

import android.os.Handler;
import android.os.Message;

class FeedbackHandler extends Handler {

	final FeedbackActivity activity;

	FeedbackHandler(FeedbackActivity feedbackactivity) {
		super();
		activity = feedbackactivity;
	}

	// Message codes: 1 error, 2 show loading, 3 close loading, 7 success, 8 failure
	public void handleMessage(Message message) {
		// Codes not listed fall to default and are ignored. Codes 7 and 8 leave the loading dialog
		// as it is.
		switch (message.what) {
		default:
			break;
		case 1:
			activity.loadingDialog.dismiss();
			activity.showToast("反馈异常");
			break;
		case 2:
			activity.loadingDialog.show();
			break;
		case 3:
			activity.loadingDialog.dismiss();
			break;
		case 7:
			activity.messageDialog.show();
			break;
		case 8:
			activity.showToast("提交失败");
			break;
		}
	}
}
