/*
 * Timer task that clears MainActivity's static exitPressed flag when it fires.
 */
package com.ralbefen.exam.activity;

import java.util.TimerTask;

class MainResetTask extends TimerTask {
	final MainActivity activity;

	MainResetTask(MainActivity mainActivity) {
		activity = mainActivity;
	}

	public void run() {
		MainActivity.exitPressed = false;
	}
}
