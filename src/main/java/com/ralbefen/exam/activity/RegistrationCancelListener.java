/*
 * Cancel button of the registration dialog; the only way to close it without a successful
 * registration.
 */
package com.ralbefen.exam.activity;

import android.view.View;

class RegistrationCancelListener implements android.view.View.OnClickListener {

	final RegistrationHelper helper;

	RegistrationCancelListener(RegistrationHelper registrationhelper) {
		super();
		helper = registrationhelper;
	}

	public void onClick(View view) {
		helper.dialog.cancel();
	}
}
