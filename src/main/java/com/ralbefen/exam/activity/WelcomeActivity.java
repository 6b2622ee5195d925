/*
 * Splash screen that fades its inflated root view from 0.3 to full opacity over 2000 ms, with a
 * WelcomeAnimationListener attached to the animation.
 */
package com.ralbefen.exam.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;

import com.ralbefen.exam.R;

public class WelcomeActivity extends Activity {
	private View rootView;
	private AlphaAnimation splashAnimation;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		rootView = View.inflate(this, R.layout.activity_welcome, null);
		setContentView(rootView);
		startSplashAnimation();
	}
	private void startSplashAnimation() {
		splashAnimation = new AlphaAnimation(0.3f, 1.0f);
		splashAnimation.setDuration(2000);
		rootView.startAnimation(splashAnimation);
		splashAnimation.setAnimationListener(new WelcomeAnimationListener(this));
	}
	/**
	 * Starts MainActivity and finishes the splash, so Back does not return to it.
	 */
	final void goToMain() {
		com.b.a.a.a_2.a(true);
		startActivity(new Intent(this, MainActivity.class));
		finish();
	}
}
