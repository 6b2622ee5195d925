/*
 * Tests the main screen's pages and side menu, with and without an installed bank. Answers are
 * recorded by building QuestionActivity for chapter 101 and clicking a radio button on the wanted
 * page. A MainActivity built afterwards reads those answers into its statistics, history and
 * ranking fragments. Chart contents are checked by reading the data field of the chart views in
 * each fragment's list, and menu clicks by the intent they record. Tests needing a bank call
 * TestBank.install first, and login-dependent ones also call TestBank.login.
 */
package com.ralbefen.exam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.ralbefen.exam.activity.MainActivity;
import com.ralbefen.exam.activity.QuestionActivity;
import com.ralbefen.exam.exercise.HistoryFragment;
import com.ralbefen.exam.exercise.RankingFragment;
import com.ralbefen.exam.exercise.StatisticsFragment;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppRunner.class)
public class MainJobTest {
	/**
	 * Chapter id sent as SUBJECT. The history row's intent must carry the same value back.
	 */
	static final int CHAPTER = 101;
	/**
	 * Menu items that need a bank and a login. With no bank they go to MajorActivity; with a bank
	 * but no login they show the login prompt.
	 */
	static final int[] GATED = {R.id.exercise_btn, R.id.real_btn, R.id.favorite_btn, R.id.wrong_btn};
	final Context app = RuntimeEnvironment.getApplication();

	/**
	 * Runs everything due on the main looper, so fragments and posted work settle before
	 * assertions.
	 */
	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Answers question number n (from 1) of the chapter with the given letter, as the question screen does. */
	static void answer(int n, int radio) {
		// The bundle matches what the question screen is opened with: title, chapter and TYPE 1,
		// all under the PARAMS extra.
		Bundle b = new Bundle();
		b.putString("SUBJECT_TITLE", "第一章 细胞的基本功能");
		b.putInt("SUBJECT", CHAPTER);
		b.putInt("TYPE", 1);
		QuestionActivity q = Robolectric.buildActivity(QuestionActivity.class, new Intent().putExtra("PARAMS", b)).setup().get();
		((ViewPager) q.findViewById(R.id.question_pager)).setCurrentItem(n - 1, false);
		// Idling lets the pager create the fragment for page n - 1 before it is looked up.
		idle();
		// Pager fragments are found by the tag FragmentPagerAdapter gives them,
		// android:switcher:<pager id>:<position>. Clicking the radio records the answer as the
		// question screen does.
		q.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.question_pager + ":" + (n - 1)).getView().findViewById(radio).performClick();
	}

	/**
	 * Returns the first attached fragment of the type, or fails with the type's simple name when
	 * none is attached.
	 */
	static Fragment fragment(FragmentActivity a, Class<?> type) {
		for (Fragment f : a.getSupportFragmentManager().getFragments())
			if (type.isInstance(f))
				return f;
		throw new AssertionError(type.getSimpleName());
	}

	/** The data a chart stand-in in row `pos` of the fragment's list was given. */
	static Object chartData(Fragment f, int pos) throws Exception {
		ListView lv = (ListView) f.getView().findViewById(R.id.listCharts);
		// Row pos is built through the adapter with no view to reuse, and the chart is taken from
		// it.
		View chart = lv.getAdapter().getView(pos, null, lv).findViewById(R.id.chart);
		Class<?> type = chart.getClass();
		// Walks up to the class whose direct superclass is View, because the data field is
		// declared there and getDeclaredField does not search superclasses.
		while (type.getSuperclass() != View.class)
			type = type.getSuperclass();
		Field data = type.getDeclaredField("data");
		data.setAccessible(true);
		return data.get(chart);
	}

	/**
	 * Values are kept in entry order, so comparisons check each bar's position as well as its
	 * value.
	 */
	static List<Float> values(List<? extends Entry> entries) {
		List<Float> v = new ArrayList<>();
		for (Entry e : entries)
			v.add(e.value);
		return v;
	}

	static List<Float> bars(Fragment f, int pos) throws Exception {
		// Values of the first data set of the bar chart in row pos.
		return values(((BarData) chartData(f, pos)).sets.get(0).entries);
	}

	static MainActivity main() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Idling after setup lets the fragments finish loading before callers read them.
		idle();
		return main;
	}

	/** Clicks a menu item; returns the class of the screen it opened, or null. */
	static String click(MainActivity main, int id) {
		main.findViewById(id).performClick();
		Intent next = shadowOf(main).getNextStartedActivity();
		// getShortClassName gives the name relative to the package, which gives strings such as
		// ".activity.MajorActivity". Null means the click started nothing, for example when it
		// showed a dialog.
		return next == null ? null : next.getComponent().getShortClassName();
	}

	@Test
	public void statisticsCountTodaysAnswersAndTypes() throws Exception {
		TestBank.install(app);
		answer(1, R.id.radioC); // right
		answer(2, R.id.radioA); // wrong
		// The main screen is built after answering, so its statistics include both answers.
		Fragment stats = fragment(main(), StatisticsFragment.class);
		BarData done = (BarData) chartData(stats, 0);
		// The first bar label is today's date in the MM月dd日 pattern.
		assertEquals(new SimpleDateFormat("MM月dd日").format(new Date()), done.xVals.get(0));
		// Seven bars with today first: two answers today and none on the other six days.
		assertEquals(Arrays.asList(2f, 0f, 0f, 0f, 0f, 0f, 0f), values(done.sets.get(0).entries));
		// Row 1 holds accuracy: one right answer out of two gives 50 for today.
		assertEquals(50f, bars(stats, 1).get(0), 0f);
		// The pie in row 2 holds three values for the installed bank after these two answers.
		assertEquals(Arrays.asList(18f, 2f, 2f), values(((PieData) chartData(stats, 2)).set.entries));
	}

	/** A chart row recycled for the next chart shows that chart's title. */
	@Test
	public void recycledChartRowsShowTheirOwnTitle() {
		MainActivity main = main();
		Class<?>[] types = {StatisticsFragment.class, RankingFragment.class};
		String[] titles = {"准确率统计", "准确率排名（前10名）"};
		for (int i = 0; i < 2; i++) {
			((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(2 * i);
			idle();
			ListView lv = (ListView) fragment(main, types[i]).getView().findViewById(R.id.listCharts);
			// Row 0's view is passed back as the view to reuse for row 1, and it must then show
			// row 1's title rather than keep row 0's.
			View row = lv.getAdapter().getView(1, lv.getAdapter().getView(0, null, lv), lv);
			assertEquals(titles[i], ((TextView) row.findViewById(R.id.chart_title)).getText().toString());
		}
	}

	@Test
	public void historyRowReopensItsQuestionAndRefreshesOnResume() throws Exception {
		TestBank.install(app);
		answer(1, R.id.radioC);
		// The controller is kept so the same MainActivity can be paused, stopped, restarted and
		// resumed.
		ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
		idle();
		MainActivity main = c.get();
		ListView list = (ListView) fragment(main, HistoryFragment.class).getView().findViewById(R.id.list_collection);
		// One answered question gives one history row.
		assertEquals(1, list.getAdapter().getCount());
		c.pause().stop();
		// Question 3 is answered while main is stopped, so only the refresh on resume can show it.
		answer(3, R.id.radioA);
		c.restart().resume();
		idle();
		View row = list.getAdapter().getView(0, null, list);
		// After resume, row 0 shows question 3.
		assertEquals("3", ((TextView) row.findViewById(R.id.txt_curr_item)).getText().toString());
		list.performItemClick(row, 0, 0);
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(QuestionActivity.class.getName(), next.getComponent().getClassName());
		Bundle p = next.getBundleExtra("PARAMS");
		assertEquals(CHAPTER, p.getInt("SUBJECT"));
		// Clicking the row reopens QuestionActivity for that chapter with INDEX 3.
		assertEquals(3, p.getInt("INDEX"));
	}

	@Test
	public void withoutBankBackToastsTabsMovePagerAndChartsAreEmpty() throws Exception {
		MainActivity main = main();
		// Down and up together make one back press, which only shows the press-again hint and
		// leaves the screen open.
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());

		Fragment stats = fragment(main, StatisticsFragment.class);
		// With no answers every bar is 0, and the pie holds three equal values of 100.
		assertEquals(Arrays.asList(0f, 0f, 0f, 0f, 0f, 0f, 0f), bars(stats, 0));
		assertEquals(Arrays.asList(0f, 0f, 0f, 0f, 0f, 0f, 0f), bars(stats, 1));
		assertEquals(Arrays.asList(100f, 100f, 100f), values(((PieData) chartData(stats, 2)).set.entries));

		// The tab strip's first child is the row of tab views; index 2 is the third tab.
		ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.tabs)).getChildAt(0);
		tabs.getChildAt(2).performClick();
		idle();
		assertEquals(2, ((ViewPager) main.findViewById(R.id.pager)).getCurrentItem());
		// The selected tab turns green and the others show grey 0xFF666666.
		assertEquals(Color.parseColor("#45c01a"), ((TextView) tabs.getChildAt(2)).getCurrentTextColor());
		assertEquals(0xFF666666, ((TextView) tabs.getChildAt(0)).getCurrentTextColor());
		// With no bank the ranking bar chart still holds 10 entries, matching its top-10 title.
		assertEquals(10, ((BarData) chartData(fragment(main, RankingFragment.class), 1)).sets.get(0).entries.size());
	}

	@Test
	public void menuWithoutBankSendsGatedItemsToMajorEvenLoggedOut() {
		MainActivity main = main();
		// The SlidingMenu is the avatar button's grandparent.
		SlidingMenu menu = (SlidingMenu) main.findViewById(R.id.avatar_btn).getParent().getParent();
		// top_head toggles the menu: the first click opens it and the second closes it.
		main.findViewById(R.id.top_head).performClick();
		assertTrue(menu.isOpen());
		main.findViewById(R.id.top_head).performClick();
		assertFalse(menu.isOpen());
		// Although logged out, every gated item goes to MajorActivity, so the missing bank decides
		// before the login does.
		for (int id : GATED)
			assertEquals(".activity.MajorActivity", click(main, id));
		assertEquals("登录", ((TextView) main.findViewById(R.id.avatar)).getText().toString());
		// While logged out the avatar reads 登录 and its button opens the login screen.
		assertEquals(".activity.LoginActivity", click(main, R.id.avatar_btn));
	}

	@Test
	public void menuWithBankOpensScreensUntilLogoutThenPromptsLogin() throws Exception {
		TestBank.install(app);
		TestBank.login(app);
		MainActivity main = main();
		assertEquals(TestBank.BANK_NAME, ((TextView) main.findViewById(R.id.title)).getText().toString());
		TextView avatar = (TextView) main.findViewById(R.id.avatar);
		assertEquals("注销", avatar.getText().toString());
		main.findViewById(R.id.exercise_btn).performClick();
		// Exercise opens the question flow with TYPE 1 in PARAMS, and real exam with TYPE 3.
		assertEquals(1, shadowOf(main).getNextStartedActivity().getBundleExtra("PARAMS").getInt("TYPE"));
		main.findViewById(R.id.real_btn).performClick();
		assertEquals(3, shadowOf(main).getNextStartedActivity().getBundleExtra("PARAMS").getInt("TYPE"));
		assertEquals(".activity.CollectionActivity", click(main, R.id.favorite_btn));
		assertEquals(".activity.WrongActivity", click(main, R.id.wrong_btn));

		main.findViewById(R.id.avatar_btn).performClick();
		// OK on the logout dialog sets IS_ONLINE to 0, resets the avatar text and starts
		// LoginActivity with FLAG_ACTIVITY_CLEAR_TOP.
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
		assertEquals(0, main.getSharedPreferences("USERINFO", 0).getInt("IS_ONLINE", -1));
		assertEquals("登录", avatar.getText().toString());
		Intent login = shadowOf(main).getNextStartedActivity();
		assertEquals(".activity.LoginActivity", login.getComponent().getShortClassName());
		assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

		// After logout each gated item starts nothing and shows the login prompt dialog instead.
		for (int id : GATED) {
			assertNull(click(main, id));
			TextView content = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dl_content);
			assertEquals("请先登录，然后使用！", content.getText().toString());
		}
	}
}
