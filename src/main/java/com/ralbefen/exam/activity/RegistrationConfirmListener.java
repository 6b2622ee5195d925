/*
 * Confirm button of the registration dialog; starts the check of the entered code through
 * verifyCode.
 */
package com.ralbefen.exam.activity;

import android.view.View;

class RegistrationConfirmListener implements android.view.View.OnClickListener {

	final RegistrationHelper helper;

	RegistrationConfirmListener(RegistrationHelper registrationhelper) {
		super();
		helper = registrationhelper;
	}

	public void onClick(View view) {
		helper.verifyCode();
	}
}
