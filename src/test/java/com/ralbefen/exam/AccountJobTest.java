/*
 * Exercises the account, feedback and settings screens end to end against the server that is
 * started before each test. Each test builds activities with Robolectric, fills fields through
 * type and clicks views. It then reads back toasts, dialogs, shared preferences and recorded
 * intents. Background work is awaited by polling: await idles the main looper, checks a condition
 * and sleeps, so results posted from other threads get delivered. toastAfter compares toast counts
 * rather than texts, so an identical toast shown a second time still counts as new.
 */
package com.ralbefen.exam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import com.ralbefen.exam.activity.AboutActivity;
import com.ralbefen.exam.activity.FeedbackActivity;
import com.ralbefen.exam.activity.LoginActivity;
import com.ralbefen.exam.activity.MainActivity;
import com.ralbefen.exam.activity.RegisterActivity;
import com.ralbefen.exam.activity.SettingActivity;
import com.ralbefen.exam.widget.ProgressDialog;

import java.io.File;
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
public class AccountJobTest {
	/**
	 * Application context, used to reach the connectivity service, the package manager and
	 * preferences written before a screen is built.
	 */
	Context context = RuntimeEnvironment.getApplication();

	@Before
	public void server() throws Exception {
		StandInServer.start();
	}

	/**
	 * Polls for up to about 10 seconds. Each round first idles the main looper so posted results
	 * run, then checks done, so a condition that already holds returns without sleeping. Past the
	 * deadline the assertion fails with "timed out".
	 */
	static void await(BooleanSupplier done) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean())
				return;
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(50);
		}
	}

	/** Clicks the view and returns the text of the toast it leads to. */
	static String toastAfter(Activity a, int id) throws InterruptedException {
		// The count is taken before the click, so a toast shown earlier, even one with the same
		// text, cannot satisfy the wait.
		int n = ShadowToast.shownToastCount();
		a.findViewById(id).performClick();
		await(() -> ShadowToast.shownToastCount() > n);
		return ShadowToast.getTextOfLatestToast();
	}

	static void type(Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}

	/**
	 * Builds a fresh RegisterActivity and fills every field without submitting. The same password
	 * goes into both password boxes, and email and real name are fixed, so callers vary only name,
	 * password and mobile.
	 */
	static RegisterActivity register(String name, String pw, String mobile) {
		RegisterActivity r = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		type(r, R.id.edit_username, name);
		type(r, R.id.editpass, pw);
		type(r, R.id.editpass_confirm, pw);
		type(r, R.id.editmobile, mobile);
		type(r, R.id.editemail, "doc@mail.com");
		type(r, R.id.editxingming, "张三");
		return r;
	}

	/**
	 * The app's dialogs put their message in the view with id dl_content.
	 */
	static String content(Dialog d) {
		return ((TextView) d.findViewById(R.id.dl_content)).getText().toString();
	}

	@Test
	public void registerFromLoginThenLoginStoresUserAndOpensMain() throws Exception {
		// nanoTime keeps the name new, so repeated runs against the same server do not hit the
		// taken-name refusal.
		String name = "doc" + System.nanoTime();
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(R.id.login_zuce_tv).performClick();
		// The click only records an intent. The RegisterActivity used below is built separately by
		// register.
		assertEquals(RegisterActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
		RegisterActivity r = register(name, "secret1", "13812345678");
		assertEquals("注册成功", toastAfter(r, R.id.logon_activity_btn));
		// A successful registration finishes the register screen.
		assertTrue(r.isFinishing());

		type(login, R.id.login_user, name);
		type(login, R.id.login_passwd, "secret1");
		login.findViewById(R.id.login_activity_btn).performClick();
		// Login answers in the background, so the test waits for the login screen to finish before
		// reading what it stored.
		await(login::isFinishing);
		SharedPreferences sp = login.getSharedPreferences("USERINFO", 0);
		assertEquals(name, sp.getString("USER_NAME", null));
		// USER_ID must equal element 1 of the server's record for this name.
		assertEquals(StandInServer.start().users.get(name)[1], sp.getString("USER_ID", null));
		// The stored password is the md5 of the typed text, not the text itself.
		assertEquals(LoginActivity.md5("secret1"), sp.getString("PASSWORD", null));
		assertEquals(1, sp.getInt("IS_ONLINE", 0));
		assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void registerRefusesTakenNameAndBadMobile() throws Exception {
		String name = "taken" + System.nanoTime();
		assertEquals("注册成功", toastAfter(register(name, "pw", "15912345678"), R.id.logon_activity_btn));
		// The same name a second time is refused even though every other field is valid.
		assertEquals("用户名已存在", toastAfter(register(name, "pw", "15912345678"), R.id.logon_activity_btn));
		// A mobile number beginning with 199 is accepted too.
		assertEquals("注册成功", toastAfter(register("new" + System.nanoTime(), "pw", "19912345678"), R.id.logon_activity_btn));
		// Ten digits instead of eleven: the registration is refused and the screen stays open.
		RegisterActivity bad = register("other" + System.nanoTime(), "pw", "1591234567");
		assertEquals("手机号不正确", toastAfter(bad, R.id.logon_activity_btn));
		assertFalse(bad.isFinishing());
	}

	@Test
	public void loginRefusesWrongPasswordAndTooLongOne() throws Exception {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(login, R.id.login_user, "nobody");
		type(login, R.id.login_passwd, "wrong");
		assertEquals("用户名与密码不匹配", toastAfter(login, R.id.login_activity_btn));
		// 31 characters, one above the limit of 30 named in the toast, gives the length message
		// rather than the mismatch message.
		type(login, R.id.login_passwd, "x".repeat(31));
		assertEquals("密码长度不能大于30", toastAfter(login, R.id.login_activity_btn));
		assertFalse(login.isFinishing());
		// Neither refusal marks the user as online.
		assertEquals(0, login.getSharedPreferences("USERINFO", 0).getInt("IS_ONLINE", 0));
	}

	@Test
	public void feedbackRefusedOfflineOrLoggedOutOrTooLongThenSent() throws Exception {
		FeedbackActivity f = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo online = cm.getActiveNetworkInfo();
		// With a null active network, the first click reports no connection, before any login
		// check.
		shadowOf(cm).setActiveNetworkInfo(null);
		assertEquals("当前的网络连接不可用", toastAfter(f, R.id.feedxinxi));
		// Restoring the original network info lets the next click reach the login check.
		shadowOf(cm).setActiveNetworkInfo(online);
		assertEquals("请先登录", toastAfter(f, R.id.feedxinxi));

		TestBank.login(context);
		// A new feedback screen is built after TestBank.login.
		f = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
		// 201 characters trigger the too-long toast.
		type(f, R.id.feed, "题".repeat(201));
		assertEquals("当前文本过长...", toastAfter(f, R.id.feedxinxi));
		type(f, R.id.feed, "第三章答案有误，请核对。");
		f.findViewById(R.id.feedxinxi).performClick();
		// Success is shown as a dialog rather than a toast, so the wait is for the latest dialog
		// to hold a dl_content view.
		await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.dl_content) != null);
		assertTrue(content(ShadowDialog.getLatestDialog()).contains("感谢"));
	}

	@Test
	public void activationCodeRefusedAndTrialKept() throws Exception {
		SettingActivity s = Robolectric.buildActivity(SettingActivity.class).setup().get();
		s.findViewById(R.id.activate_set).performClick();
		Dialog d = ShadowDialog.getLatestDialog();
		assertTrue(d.isShowing());
		((TextView) d.findViewById(R.id.regist_num)).setText("ABCD-1234");
		// The wait counts toasts as toastAfter does, but the button lives in the dialog rather
		// than in the activity.
		int n = ShadowToast.shownToastCount();
		d.findViewById(R.id.btn_confirm).performClick();
		await(() -> ShadowToast.shownToastCount() > n);
		assertEquals("注册码不正确", ShadowToast.getTextOfLatestToast());
		// A wrong code leaves shiyongban in the preferences "shiyong" at 0, and the dialog stays
		// open for another try.
		assertEquals(0, s.getSharedPreferences("shiyong", 0).getInt("shiyongban", 0));
		assertTrue(d.isShowing());
	}

	@Test
	public void updateNewerDownloadsAndRefusesUnsignedPackageThenUpToDate() throws Exception {
		SettingActivity s = Robolectric.buildActivity(SettingActivity.class).setup().get();
		s.findViewById(R.id.update_set).performClick();
		// The version check answers in the background. Its first dialog carries the change log.
		await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		Dialog log = ShadowDialog.getLatestDialog();
		assertTrue(content(log).contains("新增历年真题"));
		// Pressing OK replaces the log dialog with a ProgressDialog for the download.
		log.findViewById(R.id.btn_ok).performClick();
		Dialog progress = ShadowDialog.getLatestDialog();
		assertTrue(progress instanceof ProgressDialog && progress.isShowing());
		int n = ShadowToast.shownToastCount();
		await(() -> ShadowToast.shownToastCount() > n);
		// This download ends with the network error toast. The progress dialog closes, no screen
		// is started and no apk is left in external storage.
		assertEquals("网络异常", ShadowToast.getTextOfLatestToast());
		assertFalse(progress.isShowing());
		assertNull(shadowOf(s).getNextStartedActivity());
		assertFalse(new File(Environment.getExternalStorageDirectory(), "examapp/examapp_question.apk").exists());

		// The installed app at the stand-in's version 1.1: nothing to update.
		shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).versionName = "1.1";
		s.findViewById(R.id.update_set).performClick();
		// The wait is for any dialog other than the progress one, because until the check answers,
		// the latest dialog is still the progress dialog.
		await(() -> ShadowDialog.getLatestDialog() != progress);
		assertTrue(content(ShadowDialog.getLatestDialog()).startsWith("已是最新版本，当前版本：1.1"));
	}

	@Test
	public void settingsEntriesOpenWhatTheyName() throws Exception {
		// UUID is written before the screen is built, so the uuid entry can show it.
		context.getSharedPreferences("USERINFO", 0).edit().putString("UUID", "uuid-42").commit();
		SettingActivity s = Robolectric.buildActivity(SettingActivity.class).setup().get();
		s.findViewById(R.id.display_set).performClick();
		// Only the intent is checked; the system display settings component is never resolved.
		assertEquals("com.android.settings.DisplaySettings", shadowOf(s).getNextStartedActivity().getComponent().getClassName());
		s.findViewById(R.id.clear_set).performClick();
		Dialog ask = ShadowDialog.getLatestDialog();
		assertEquals("确定要清空所有数据", content(ask));
		ask.findViewById(R.id.btn_ok).performClick();
		// Confirming clears the data, shows the toast and closes the dialog within the click, so
		// no wait is needed.
		assertEquals("数据清理成功", ShadowToast.getTextOfLatestToast());
		assertFalse(ask.isShowing());
		s.findViewById(R.id.uuid_set).performClick();
		assertEquals("你的UUID为：\nuuid-42", content(ShadowDialog.getLatestDialog()));
		s.findViewById(R.id.feedback_set).performClick();
		assertEquals(FeedbackActivity.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
		// With shiyongban set to 1, the activate entry shows a toast instead of the code dialog it
		// opened while the value was 0.
		s.getSharedPreferences("shiyong", 0).edit().putInt("shiyongban", 1).commit();
		assertEquals("该题库已经是激活状态！", toastAfter(s, R.id.activate_set));

		s.findViewById(R.id.about_set).performClick();
		Intent about = shadowOf(s).getNextStartedActivity();
		assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());
		// The about screen is built from the recorded intent and shows version name 1.0 in this
		// test.
		AboutActivity a = Robolectric.buildActivity(AboutActivity.class, about).setup().get();
		assertEquals("1.0", ((TextView) a.findViewById(R.id.banbenhao)).getText().toString());
		a.findViewById(R.id.jingshi).performClick();
		Intent link = shadowOf(a).getNextStartedActivity();
		// The link opens through ACTION_VIEW with an http uri, and the hotline through ACTION_DIAL
		// with a tel uri. Neither intent is resolved.
		assertEquals(Intent.ACTION_VIEW, link.getAction());
		assertEquals("http", link.getData().getScheme());
		a.findViewById(R.id.rexian).performClick();
		Intent dial = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel", dial.getData().getScheme());
	}
}
