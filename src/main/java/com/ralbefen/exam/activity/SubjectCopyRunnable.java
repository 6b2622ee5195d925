/*
 * Runs MajorActivity.copyDatabase and then waits one second. Because the sleep is inside the try,
 * an exception from either step is printed and reported as MSG_COPY_FAILED through the activity's
 * handler.
 */
package com.ralbefen.exam.activity;

class SubjectCopyRunnable implements Runnable {
	final MajorActivity activity;

	SubjectCopyRunnable(MajorActivity majorActivity) {
		activity = majorActivity;
	}

	public void run() {
		try {
			activity.copyDatabase();
			Thread.sleep(1000);
		} catch (Exception e) {
			e.printStackTrace();
			activity.handler.sendEmptyMessage(MajorActivity.MSG_COPY_FAILED);
		}
	}
}
