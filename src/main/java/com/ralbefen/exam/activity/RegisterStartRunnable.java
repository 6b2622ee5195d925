/*
 * Adapts RegisterActivity.registerRequest to Runnable so whatever runs it invokes that method.
 */
package com.ralbefen.exam.activity;

class RegisterStartRunnable implements Runnable {
	
	final RegisterActivity activity;
	
	RegisterStartRunnable(RegisterActivity registeractivity) {
		super();
		activity = registeractivity;
	}

	public void run() {
		activity.registerRequest();
	}

}
