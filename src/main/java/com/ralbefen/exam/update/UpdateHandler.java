/*
 * Turns the worker threads' message codes into UI actions. Code 1 updates the progress bar, 2
 * closes it and installs, 3 shows a network error and closes it, 4 shows the update log and 5
 * shows the up-to-date dialog. Any other code is ignored.
 */
package com.ralbefen.exam.update;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class UpdateHandler extends Handler {
	
	final UpdateManager manager;
	
	UpdateHandler(UpdateManager updateManager) {
		manager = updateManager;
	}
	
	@Override
	public void handleMessage(Message msg) {
		
		switch (msg.what) {
			case 1:
				// downloadPercent is written by the download thread; this reads whatever value it
				// last stored.
				manager.progressDialog.setProgress(manager.downloadPercent);
				break;
			case 2:
				//关闭下载进度窗口
				manager.progressDialog.dismiss();
				//调用隐式意图，打开安装程序
				manager.installApk();
				break;
			case 3:
				//提示网络异常，关闭下载进度窗口
				Toast.makeText(manager.context, "网络异常", Toast.LENGTH_SHORT).show();
				manager.progressDialog.dismiss();
				break;
			case 4:
				//提示更新日志
				manager.showUpdateLog();
				break;
			case 5:
				//提示版本信息
				manager.versionDialog.show();
				break;
		}
	}
}
