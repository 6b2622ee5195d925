/*
 * Moves from the welcome screen to the main screen by calling goToMain once the animation it is
 * attached to ends. The start and repeat callbacks do nothing.
 */
package com.ralbefen.exam.activity;

import android.view.animation.Animation;

class WelcomeAnimationListener implements Animation.AnimationListener {

	final WelcomeActivity activity;

	WelcomeAnimationListener(WelcomeActivity welcomeactivity) {
		super();
		activity = welcomeactivity;
	}

	public void onAnimationEnd(Animation animation) {
		activity.goToMain();
	}

	public void onAnimationRepeat(Animation animation) {
	}

	public void onAnimationStart(Animation animation) {
	}
}
