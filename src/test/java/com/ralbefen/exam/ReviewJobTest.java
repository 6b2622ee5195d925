/*
 * Checks the favourites and wrong-answer screens after a short practice run in chapter 101. Each
 * screen lists its one entry under three tabs (chapter, subject, type), opens that single question
 * in CWQuestionActivity, keeps its lists when recreated, and clears only its own list on confirmed
 * delete. The lists come from the answers and favourite that practise makes through the real
 * question screen, not from seeded rows. Pages are looked up by the "android:switcher:<pager
 * id>:<position>" tags that FragmentPagerAdapter gives its fragments, and a page that has not been
 * created yet gives a NullPointerException.
 */
package com.ralbefen.exam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ralbefen.exam.activity.CWQuestionActivity;
import com.ralbefen.exam.activity.CollectionActivity;
import com.ralbefen.exam.activity.MainActivity;
import com.ralbefen.exam.activity.QuestionActivity;
import com.ralbefen.exam.activity.WrongActivity;
import com.ralbefen.exam.base.RalbefenApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(AppRunner.class)
public class ReviewJobTest {

	static final String CHAPTER = "第一章 细胞的基本功能", SUBJECT = "基础综合";
	/**
	 * showTab expects BLACK on the selected tab's title and GREEN on the other two.
	 */
	static final int BLACK = 0xFF000000, GREEN = 0xFF457C00;
	/**
	 * TABS are the clickable tabs and TITLES their text views, both in tab order 0 to 2.
	 */
	static final int[] TABS = { R.id.frist3, R.id.second3, R.id.third3 }, TITLES = { R.id.frist, R.id.second, R.id.third };
	Context ctx;
	/**
	 * The text of question 1, read before any click, so the favourites test can compare the
	 * question that opens against it.
	 */
	String favBody;

	/** Practice chapter 101: favourite question 1 and answer it right (C), answer question 2 (right B) with A. */
	@Before
	public void practise() throws Exception {
		// install copies the bank over any earlier file, so calling practise again gives a fresh
		// database with both lists filled once more.
		ctx = RuntimeEnvironment.getApplication();
		TestBank.install(ctx);
		TestBank.login(ctx);
		((RalbefenApplication) ctx).setSubjectTitle(SUBJECT); // as CatalogActivity at level 1
		Bundle b = new Bundle();
		b.putString("SUBJECT_TITLE", CHAPTER);
		b.putInt("SUBJECT", 101);
		b.putInt("TYPE", 1);
		QuestionActivity q = Robolectric.buildActivity(QuestionActivity.class,
				new Intent(ctx, QuestionActivity.class).putExtra("PARAMS", b)).setup().get();
		// Question 1 is favourited and answered right, question 2 answered wrong, so each list
		// ends up holding exactly one question.
		favBody = text(page(q, R.id.question_pager, 0), R.id.pro_text);
		page(q, R.id.question_pager, 0).findViewById(R.id.top_right_collect).performClick();
		page(q, R.id.question_pager, 0).findViewById(R.id.radioC).performClick();
		page(q, R.id.question_pager, 1).findViewById(R.id.radioA).performClick();
	}

	static android.view.View page(FragmentActivity a, int pager, int i) {
		return a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager + ":" + i).getView();
	}

	static String text(android.view.View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	<T extends Activity> T fromMenu(int button, Class<T> type) {
		// A new main screen is built on every call, so only the one button clicked here has
		// started anything.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(button).performClick();
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(type.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(type, next).setup().get();
	}

	/** Shows page i (tab click or swipe), checks the colours and returns the page's category list. */
	static ListView showTab(FragmentActivity a, int i, boolean swipe) {
		// A swipe sets the pager's item directly, while a click goes through the tab's listener;
		// both must end in the same colours.
		if (swipe)
			((ViewPager) a.findViewById(R.id.viewpager1)).setCurrentItem(i);
		else
			a.findViewById(TABS[i]).performClick();
		// Runs the work posted to the main looper so the pager and the title colours have updated
		// before they are checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(i, ((ViewPager) a.findViewById(R.id.viewpager1)).getCurrentItem());
		for (int j = 0; j < 3; j++)
			assertEquals(i == j ? BLACK : GREEN, ((TextView) a.findViewById(TITLES[j])).getCurrentTextColor());
		ListView list = (ListView) page(a, R.id.viewpager1, i).findViewById(R.id.list_collection);
		assertEquals(1, list.getAdapter().getCount());
		return list;
	}

	static String row(ListView list) {
		// Rows are plain TextViews, and only the first row is read.
		return ((TextView) list.getAdapter().getView(0, null, list)).getText().toString();
	}

	CWQuestionActivity open(Activity from, ListView list) {
		// The click passes a null view, so the list's listener must work from the position alone.
		list.performItemClick(null, 0, 0);
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(CWQuestionActivity.class.getName(), next.getComponent().getClassName());
		CWQuestionActivity cw = Robolectric.buildActivity(CWQuestionActivity.class, next).setup().get();
		// The opened screen pages through exactly one question, the one in the list.
		assertEquals(1, ((ViewPager) cw.findViewById(R.id.question_pager)).getAdapter().getCount());
		return cw;
	}

	@Test
	public void favouriteListedByChapterSubjectTypeAndOpens() {
		CollectionActivity c = fromMenu(R.id.favorite_btn, CollectionActivity.class);
		assertEquals("我的收藏", text(c.getWindow().getDecorView(), R.id.title));
		assertEquals("A1A2型", row(showTab(c, 2, false)));
		// Tabs are visited out of order (2, then 1 by swipe, then 0) to check that the colours
		// follow the current page.
		assertEquals(SUBJECT, row(showTab(c, 1, true)));
		ListView chapters = showTab(c, 0, false);
		assertEquals(CHAPTER, row(chapters));

		CWQuestionActivity cw = open(c, chapters);
		assertEquals("我的收藏", text(cw.getWindow().getDecorView(), R.id.title));
		android.view.View p = page(cw, R.id.question_pager, 0);
		assertEquals(favBody, text(p, R.id.pro_text));
		assertEquals("/1", text(p, R.id.txt_total_item));
		assertTrue(((CheckBox) p.findViewById(R.id.top_right_collect)).isChecked());
	}

	@Test
	public void wrongAnswerListedAndOpensWithAnswerHidden() {
		WrongActivity w = fromMenu(R.id.wrong_btn, WrongActivity.class);
		assertEquals("历史错题", text(w.getWindow().getDecorView(), R.id.title));
		assertEquals(SUBJECT, row(showTab(w, 1, true)));
		ListView types = showTab(w, 2, true);
		assertEquals("A1A2型", row(types));
		assertEquals(CHAPTER, row(showTab(w, 0, false)));

		CWQuestionActivity cw = open(w, types);
		assertEquals("历史错题", text(cw.getWindow().getDecorView(), R.id.title));
		android.view.View p = page(cw, R.id.question_pager, 0);
		// The user's wrong choice A is shown, the right answer B is not marked, and the question
		// was never favourited.
		assertTrue(((RadioButton) p.findViewById(R.id.radioA)).isChecked());
		assertFalse(((RadioButton) p.findViewById(R.id.radioB)).isChecked());
		assertFalse(((CheckBox) p.findViewById(R.id.top_right_collect)).isChecked());
	}

	@Test
	public void recreatedListsKeepTheirCategories() {
		for (Class<? extends FragmentActivity> type : new Class[] { CollectionActivity.class, WrongActivity.class }) {
			// The screen is built with no intent and recreated straight after setup, so the tab
			// lists are rebuilt from saved state.
			FragmentActivity a = Robolectric.buildActivity(type).setup().recreate().get();
			assertEquals(CHAPTER, row(showTab(a, 0, false)));
			assertEquals(SUBJECT, row(showTab(a, 1, false)));
		}
	}

	/** The row counts of the three tabs' lists. */
	static String lists(FragmentActivity a) {
		// Counts are joined as digits, so "111" means one row in each tab; this reads correctly
		// only while every count stays below 10.
		String counts = "";
		for (int i = 0; i < 3; i++) {
			a.findViewById(TABS[i]).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			counts += ((ListView) page(a, R.id.viewpager1, i).findViewById(R.id.list_collection)).getAdapter().getCount();
		}
		return counts;
	}

	/** Cancel keeps the list; confirm clears that screen's list only and reopens the same screen. */
	@Test
	public void deleteConfirmClearsItsListOnly() throws Exception {
		// Unchecked generic array; both screens share the imagedelete button and the dialog flow.
		Class<? extends FragmentActivity>[] types = new Class[] { CollectionActivity.class, WrongActivity.class };
		for (int t = 0; t < 2; t++) {
			if (t > 0)
				practise();
			FragmentActivity a = Robolectric.buildActivity(types[t]).setup().get();
			a.findViewById(R.id.imagedelete).performClick();
			((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			// Cancel leaves the screen open, and a freshly built copy still lists one row in each
			// tab.
			assertFalse(a.isFinishing());
			assertEquals("111", lists(Robolectric.buildActivity(types[t]).setup().get()));
			a.findViewById(R.id.imagedelete).performClick();
			((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			// Confirm finishes the screen and starts the same screen again; built from that intent
			// it lists nothing, while the other screen still lists one row per tab.
			assertTrue(a.isFinishing());
			Intent next = shadowOf(a).getNextStartedActivity();
			assertEquals(types[t].getName(), next.getComponent().getClassName());
			assertEquals("000", lists(Robolectric.buildActivity(types[t], next).setup().get()));
			assertEquals("111", lists(Robolectric.buildActivity(types[1 - t]).setup().get()));
		}
	}
}
