/*
 * Tests the bank picker reached from the main screen's menu. openMajor builds MainActivity, opens
 * the menu and builds MajorActivity from the recorded intent. It then waits until the list panel
 * shows or a toast appears, since the list is fetched from the server started before each test.
 * Tapping a row opens a confirm dialog whose OK starts a download. Tests then check the toast, the
 * stored SP_SELECT_ID and whether MainActivity was started.
 */
package com.ralbefen.exam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ralbefen.exam.activity.MainActivity;
import com.ralbefen.exam.activity.MajorActivity;
import com.ralbefen.exam.database.QuestionDatabase;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StandInServer;

@RunWith(AppRunner.class)
public class MajorJobTest {

	@Before
	public void server() throws Exception {
		StandInServer.start();
	}

	/**
	 * The condition is checked before each idle, and asserted once more after the loop, so a
	 * condition that becomes true at the deadline still passes.
	 */
	static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean() && System.currentTimeMillis() < end;) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		assertTrue(done.getAsBoolean());
	}

	/** Opens MajorActivity from the main screen's menu 专业 and waits for its list. */
	static MajorActivity openMajor() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.top_head).performClick();
		main.findViewById(R.id.major_btn).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(MajorActivity.class.getName(), intent.getComponent().getClassName());
		MajorActivity major = Robolectric.buildActivity(MajorActivity.class, intent).setup().get();
		View panel = major.findViewById(R.id.panel_major);
		// Either outcome ends the wait: the panel shows the loaded list, or a toast reports the
		// failure.
		waitFor(() -> panel.getVisibility() == View.VISIBLE || ShadowToast.getTextOfLatestToast() != null);
		return major;
	}

	static ListView list(MajorActivity major) {
		ListView list = (ListView) major.findViewById(R.id.mListView);
		// populateItems lays out the adapter's rows as children, so getChildAt can return them.
		shadowOf(list).populateItems();
		return list;
	}

	/** Taps the bank at position and returns the confirm dialog. */
	static Dialog tap(ListView list, int position) {
		// The position is passed as both the position and the id.
		list.performItemClick(list.getChildAt(position), position, position);
		return ShadowDialog.getLatestDialog();
	}

	static String content(Dialog dialog) {
		return ((TextView) dialog.findViewById(R.id.dl_content)).getText().toString();
	}

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	@Test
	public void confirmedBankIsDownloadedAndOpensMain() throws Exception {
		MajorActivity major = openMajor();
		ListView list = list(major);
		// The server offers two banks, and each row carries its section header.
		assertEquals(2, list.getCount());
		View first = list.getChildAt(0), second = list.getChildAt(1);
		assertEquals("医师资格", text(first, R.id.section_text));
		assertEquals("临床执业医师", text(first, R.id.item_title));
		assertEquals("护士资格", text(second, R.id.section_text));
		assertEquals("护士执业资格", text(second, R.id.item_title));

		Dialog confirm = tap(list, 0);
		// With no bank stored, the confirm text names the chosen bank and ends with a space.
		assertEquals("您确定安装《临床执业医师》么？ ", content(confirm));
		confirm.findViewById(R.id.btn_ok).performClick();
		// The download runs off the main thread, so the test polls until a start is recorded. peek
		// leaves that start in place for the get below.
		waitFor(() -> shadowOf(major).peekNextStartedActivity() != null);
		Intent next = shadowOf(major).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

		SharedPreferences prefs = major.getSharedPreferences("SP_EXAMINFO", 0);
		// The chosen bank's id is saved once the install succeeds.
		assertEquals(TestBank.BANK_ID, prefs.getInt("SP_SELECT_ID", -1));
		MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		assertEquals(TestBank.BANK_NAME, text(main.getWindow().getDecorView(), R.id.title));
		// The copied bank carries its questions and the extra columns the catalog reads.
		assertFalse(new QuestionDatabase(main, "exam.db3").getSingleChoiceQuestions(101).isEmpty());
	}

	@Test
	public void confirmTextFollowsTheStoredBank() throws Exception {
		TestBank.install(RuntimeEnvironment.getApplication());
		// With a bank installed, row 0 gives the update wording and row 1 gives the change-subject
		// wording.
		assertTrue(content(tap(list(openMajor()), 0)).startsWith("您确定更新试题库么？"));
		assertTrue(content(tap(list(openMajor()), 1)).startsWith("您确定更换其它科目的题库么？"));
	}

	@Test
	public void closingTheProgressDialogCancelsTheDownload() throws Exception {
		MajorActivity major = openMajor();
		Dialog confirm = tap(list(major), 0);
		// The progress dialog is only reachable through the private savingDialog field.
		Field saving = MajorActivity.class.getDeclaredField("savingDialog");
		saving.setAccessible(true);
		// The download thread first posts to the main queue: holding the queue's lock keeps it
		// before its first read until the close button has been pressed.
		synchronized (Looper.getMainLooper().getQueue()) {
			confirm.findViewById(R.id.btn_ok).performClick();
			((Dialog) saving.get(major)).findViewById(R.id.img_close).performClick();
		}
		// Cancelling shows its toast, closes the dialog and starts no screen.
		waitFor(() -> "下载已经取消！".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(((Dialog) saving.get(major)).isShowing());
		assertNull(shadowOf(major).getNextStartedActivity());
		// Nothing was installed, so the choice is still unset and the main screen starts.
		assertEquals(-1, major.getSharedPreferences("SP_EXAMINFO", 0).getInt("SP_SELECT_ID", -1));
		// The main screen must still build with no bank chosen.
		Robolectric.buildActivity(MainActivity.class).setup();
	}

	@Test
	public void failedCopyShowsItsMessageAndInstallsNothing() throws Exception {
		MajorActivity major = openMajor();
		// A folder stands where the bank file goes, so the copy cannot write it.
		major.getDatabasePath("exam.db3").mkdirs();
		tap(list(major), 0).findViewById(R.id.btn_ok).performClick();
		waitFor(() -> "加载题库失败，请重新下载！".equals(ShadowToast.getTextOfLatestToast()));
		// An extra idle runs anything posted together with the failure toast before the checks.
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(major).getNextStartedActivity());
		assertEquals(-1, major.getSharedPreferences("SP_EXAMINFO", 0).getInt("SP_SELECT_ID", -1));
		// The failure leaves no dialog showing.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void listFetchFailureShowsItsMessage() throws Exception {
		// The stand-in refuses the sort list while its data file is away.
		Path sorts = Paths.get("stubs/data/sorts.txt"), away = Paths.get("stubs/data/sorts.txt.away");
		MajorActivity major;
		// The file is moved back in finally, so a failing openMajor does not leave it missing for
		// later tests.
		Files.move(sorts, away);
		try {
			major = openMajor();
		} finally {
			Files.move(away, sorts);
		}
		assertEquals("获取考试科目失败！", ShadowToast.getTextOfLatestToast());
		// After the failure the list panel stays GONE.
		assertEquals(View.GONE, major.findViewById(R.id.panel_major).getVisibility());
	}
}
