/*
 * Runnable that calls LoginActivity.login on whichever thread executes it.
 */
package com.ralbefen.exam.activity;

class LoginRunnable implements Runnable {
	final LoginActivity activity;

	LoginRunnable(LoginActivity loginActivity) {
		activity = loginActivity;
	}

	public void run() {
		activity.login();
	}
}
