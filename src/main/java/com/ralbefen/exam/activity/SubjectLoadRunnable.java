package com.ralbefen.exam.activity;

class SubjectLoadRunnable implements Runnable {
	final MajorActivity activity;

	SubjectLoadRunnable(MajorActivity majorActivity) {
		activity = majorActivity;
	}

	public void run() {
		try {
			activity.copyDatabase();
			Thread.sleep(1000);
		} catch (Exception e) {
			e.printStackTrace();
			activity.handler.sendEmptyMessage(111);
		}
	}
}
