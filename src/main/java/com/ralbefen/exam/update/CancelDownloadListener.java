/*
 * Handles the progress dialog's close button by setting the manager's cancel flag, which the
 * download loop checks after each chunk it writes.
 */
package com.ralbefen.exam.update;

import android.view.View;
import android.view.View.OnClickListener;

class CancelDownloadListener implements OnClickListener {

	final UpdateManager manager;
	
	CancelDownloadListener(UpdateManager updateManager) {
		manager = updateManager;
	}
	
	@Override
	public void onClick(View v) {
		//发出取消请求，关闭
		manager.isCancel = true;
	}
}
