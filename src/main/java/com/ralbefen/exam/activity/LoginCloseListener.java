/*
 * Click listener that only finishes its LoginActivity, closing the login screen with no other
 * cleanup.
 */
package com.ralbefen.exam.activity;

import android.view.View;
import android.view.View.OnClickListener;

class LoginCloseListener implements OnClickListener {
	final LoginActivity activity;

	LoginCloseListener(LoginActivity loginActivity) {
		activity = loginActivity;
	}

	public void onClick(View v) {
		activity.finish();
	}
}
