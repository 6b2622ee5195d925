/*
 * Runs on a background thread and fetches the latest version info. It then posts message 4 to show
 * the update log when the version differs, or reports the app as up to date.
 */
package com.ralbefen.exam.update;

class CheckUpdateTask implements Runnable {

	final UpdateManager manager;

	CheckUpdateTask(UpdateManager updateManager) {
		manager = updateManager;
	}

	@Override
	public void run() {
		//获取最新版本信息
		if(manager.fetchLatestVersion())
		{
			//判断版本号
			if (!manager.newVersion.equals(UpdateManager.currentVersion)) {
				// Any difference in the version strings counts as new; they are compared for
				// equality, not ordered.
				manager.handler.sendEmptyMessage(4);
			} else {
				manager.notifyUpToDate();
			}
			
		}
	}
}
