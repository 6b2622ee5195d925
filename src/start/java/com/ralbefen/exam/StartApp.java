/*
 * Drives the app from its launcher screen to whichever screen that screen starts, then reports
 * what that screen shows. It starts the server, runs WelcomeActivity and advances the main looper
 * by 2.5 seconds so its delayed start fires. It then builds the activity named in the recorded
 * intent and prints every visible, non-empty text of the window and of any dialog that is showing.
 * Finally it draws the window at 480 by 800 into a PNG.
 */
package com.ralbefen.exam;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralbefen.exam.activity.WelcomeActivity;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.StandInServer;

/**
 * The README's start command: runs the launcher activity under Robolectric as the Android host does,
 * prints the texts of the screen it reaches and writes target/main-screen.png.
 */
@RunWith(AppRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		StandInServer.start();
		Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		// idleFor runs tasks posted with delays of up to 2500 ms. The next line relies on a start
		// being recorded by then, because getComponent is called on the result.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
		Intent next = shadowOf(welcome).getNextStartedActivity();
		// The class is loaded from the name in the intent and passed the intent itself, so the
		// code does not fix which screen the launcher hands over to.
		Activity main = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("Screen: " + main.getClass().getSimpleName());
		View root = main.getWindow().getDecorView();
		printTexts(root);
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			System.out.println("Dialog:");
			printTexts(dialog.getWindow().getDecorView());
		}
		// Measure and layout must run before draw. With EXACTLY specs the root fills the same 480
		// by 800 area as the bitmap it is drawn into.
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
		Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Picture: target/main-screen.png");
	}

	private static void printTexts(View view) {
		// Returning here also skips every child, so text inside a hidden container is never
		// printed.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
