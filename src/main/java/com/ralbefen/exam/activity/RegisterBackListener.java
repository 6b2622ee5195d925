/*
 * Click handler that leaves the registration screen by finishing RegisterActivity.
 */
package com.ralbefen.exam.activity;

import android.view.View;

class RegisterBackListener implements android.view.View.OnClickListener {
	
	final RegisterActivity activity;
	
	RegisterBackListener(RegisterActivity registeractivity) {
		super();
		activity = registeractivity;
	}

	public void onClick(View view) {
		activity.finish();
	}
	
	
	
	
	

}
