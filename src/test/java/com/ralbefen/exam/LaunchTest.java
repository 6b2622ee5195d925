/*
 * Checks the cold start. After 2.5 seconds of main-looper time, WelcomeActivity has started
 * MainActivity and is finishing. MainActivity is built from that intent. In this fresh environment
 * it must store a UUID, show the default title, and open a prompt dialog whose message mentions
 * 专业.
 */
package com.ralbefen.exam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.ralbefen.exam.activity.MainActivity;
import com.ralbefen.exam.activity.WelcomeActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

@RunWith(AppRunner.class)
public class LaunchTest {

	@Test
	public void launcherReachesMainWithUuidAndMajorPrompt() {
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		// idleFor runs the tasks delayed by up to 2500 ms, which includes the welcome screen's
		// start of the next activity.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
		Intent next = shadowOf(welcome).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(welcome.isFinishing());

		// The main screen gets the welcome screen's own intent, as the system would deliver it.
		MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		assertNotNull(main.getSharedPreferences("USERINFO", 0).getString("UUID", null));
		assertEquals("医考题库", ((TextView) main.findViewById(R.id.title)).getText().toString());
		Dialog prompt = ShadowDialog.getLatestDialog();
		assertTrue(prompt.isShowing());
		assertTrue(((TextView) prompt.findViewById(R.id.dl_content)).getText().toString().contains("专业"));
	}
}
