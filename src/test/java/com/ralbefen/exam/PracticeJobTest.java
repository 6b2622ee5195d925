/*
 * Drives the practice screens through Robolectric against a freshly installed bank: the catalog
 * levels from the main menu, grading of single, case and group questions, notes, favourites and
 * the rest dialog, and the answer card with the trial limit. Each step builds the next screen from
 * the intent the previous one started (follow), then checks the result on screen and by reading
 * exam.db3 directly with SQL (query). Pages are found by the question number their fragment shows,
 * not by pager position. setUp installs the bank over any earlier copy and signs in before every
 * test, so database writes never carry from one test into the next.
 */
package com.ralbefen.exam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ralbefen.exam.activity.CatalogActivity;
import com.ralbefen.exam.activity.MainActivity;
import com.ralbefen.exam.activity.QuestionActivity;
import com.ralbefen.exam.activity.QuestionCardActivity;
import com.ralbefen.exam.base.RalbefenApplication;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppRunner.class)
public class PracticeJobTest {
	/**
	 * The Robolectric application; tests also cast it to RalbefenApplication to read the titles
	 * the catalog screens store on it.
	 */
	private Application app;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		TestBank.install(app);
		TestBank.login(app);
	}

	/**
	 * getNextStartedActivity removes the intent it returns, so each started screen can be followed
	 * only once; if nothing was started, next is null and the check fails with a
	 * NullPointerException rather than an assertion message.
	 */
	private static <T extends Activity> T follow(Activity from, Class<T> cls) {
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(cls.getName(), next.getComponent().getClassName());
		// The activity is built from the very intent the app started, so its extras reach the new
		// screen, and setup() takes it through create, start and resume.
		return Robolectric.buildActivity(cls, next).setup().get();
	}

	private static View row(AdapterView list, int i) {
		// The row view is built by the adapter with no recycled view, and that same view is then
		// passed to the click, so callers can read the text of the row that was actually clicked.
		View v = list.getAdapter().getView(i, null, list);
		list.performItemClick(v, i, 0);
		return v;
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	private String query(String sql) {
		// The file is opened read-write (flags 0) on every call and closed in finally, so each
		// read sees whatever the activity has committed by then.
		SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("exam.db3").getPath(), null, 0);
		try (Cursor c = db.rawQuery(sql, null)) {
			// Only the first row and at most two columns are read: selectAnswer C with isRight 1
			// gives "C|1", and no row gives "none"; an SQL NULL arrives as a Java null and string
			// concatenation turns it into "null", which the case-question test relies on.
			return c.moveToFirst() ? c.getString(0) + (c.getColumnCount() > 1 ? "|" + c.getString(1) : "") : "none";
		} finally {
			db.close();
		}
	}

	/**
	 * Returns the controller rather than the activity so a test can recreate the screen; INDEX is
	 * a 0-based pager position, so index 12 opens question 13.
	 */
	private ActivityController<QuestionActivity> chapter(int chapterId, int index) {
		Bundle b = new Bundle();
		b.putString("SUBJECT_TITLE", "第一章 细胞的基本功能");
		b.putInt("SUBJECT", chapterId);
		b.putInt("TYPE", 1);
		b.putInt("INDEX", index);
		return Robolectric.buildActivity(QuestionActivity.class,
				new Intent(app, QuestionActivity.class).putExtra("PARAMS", b)).setup();
	}

	private QuestionActivity chapter(int index) {
		return chapter(101, index).get();
	}

	/** The fragment view showing question number n. */
	private static View page(QuestionActivity act, int n) {
		// Only fragments that already have a view are searched, so n must be the current page or a
		// neighbour the pager keeps; opening at position 12 leaves questions 12, 13 and 14
		// available.
		for (Fragment f : act.getSupportFragmentManager().getFragments())
			if (f.getView() != null && text(f.getView(), R.id.txt_curr_item).equals("" + n))
				return f.getView();
		throw new AssertionError("page " + n);
	}

	/**
	 * row() both reads and clicks, so each follow below picks up the intent that click started.
	 */
	@Test
	public void catalogLevelsLeadToChapterQuestionsAndEmptyLevelShowsNotice() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.getWindow().getDecorView().findViewById(R.id.exercise_btn).performClick();
		CatalogActivity level0 = follow(main, CatalogActivity.class);
		ListView list = level0.findViewById(R.id.list_subject);
		assertEquals(1, list.getCount());
		assertEquals("基础综合", text(row(list, 0), R.id.subject_title));
		CatalogActivity level1 = follow(level0, CatalogActivity.class);
		// By the time the level-1 screen is set up, the application already holds the chosen
		// subject title.
		assertEquals("基础综合", ((RalbefenApplication) app).getSubjectTitle());
		row((ListView) level1.findViewById(R.id.list_subject), 0);
		CatalogActivity level2 = follow(level1, CatalogActivity.class);
		assertEquals("生理学专项", ((RalbefenApplication) app).getChapterTitle());
		list = level2.findViewById(R.id.list_subject);
		assertEquals(2, list.getCount());
		assertEquals("第一章 细胞的基本功能", text(row(list, 0), R.id.subject_title));
		QuestionActivity q = follow(level2, QuestionActivity.class);
		View first = page(q, 1);
		// Chapter 101 holds 14 questions, which matches the "共14题" count in the rest dialog test.
		assertEquals("/14", text(first, R.id.txt_total_item));
		assertEquals("细胞膜内外Na+和K+浓度差的维持主要依靠", text(first, R.id.pro_text));

		// 真题: a year without units shows the notice instead of a list
		main.getWindow().getDecorView().findViewById(R.id.real_btn).performClick();
		// Row 1 is the year without units; its click opens a catalog screen that sets no adapter
		// and shows a toast instead.
		CatalogActivity real = follow(main, CatalogActivity.class);
		assertEquals("2024年真题", text(row((ListView) real.findViewById(R.id.list_subject), 1), R.id.subject_title));
		CatalogActivity empty = follow(real, CatalogActivity.class);
		assertNull(((ListView) empty.findViewById(R.id.list_subject)).getAdapter());
		assertEquals("敬请期待更新！", ShadowToast.getTextOfLatestToast());
	}

	/**
	 * A single-answer question is graded on the click itself; there is no submit step.
	 */
	@Test
	public void answeringA1A2GradesStoresAndCountsInLearnRecord() {
		QuestionActivity q = chapter(0);
		// Right answer C: the question row stores C with isRight 1, and the chapter's LearnRecord
		// counts one right and no wrong.
		page(q, 1).findViewById(R.id.radioC).performClick();
		assertEquals("C|1", query("SELECT selectAnswer, isRight FROM A1A2 WHERE ID = 1"));
		assertEquals("1|0", query("SELECT IsRight, WrongTimes FROM LearnRecord WHERE CharpterID = 101"));
		View second = page(q, 2);
		// Tapping the option's description text selects it just as the radio button does; a wrong
		// choice stores isRight 2 and raises WrongTimes, so after one right and one wrong the
		// record reads "1|1".
		second.findViewById(R.id.desc_a).performClick();
		assertEquals("A|2", query("SELECT selectAnswer, isRight FROM A1A2 WHERE ID = 2"));
		// The answered row carries the chapter title given in PARAMS and the type label.
		assertEquals("第一章 细胞的基本功能|A1A2型", query("SELECT zhangjie, tixing FROM A1A2 WHERE ID = 2"));
		assertEquals("1|1", query("SELECT IsRight, WrongTimes FROM LearnRecord WHERE CharpterID = 101"));
		// exercise mode marks the right option next to the chosen one
		assertTrue(((RadioButton) second.findViewById(R.id.radioB)).isChecked());
		// The prompt text begins with the right option, B here, and turns visible.
		second.findViewById(R.id.question_header_correct).performClick();
		assertTrue(text(second, R.id.promptText).startsWith("正确选项：B"));
		assertEquals(View.VISIBLE, second.findViewById(R.id.promptText).getVisibility());
	}

	/**
	 * A case or group stays ungraded (isRight NULL) until its last sub-question is answered, while
	 * each sub-answer is saved at once.
	 */
	@Test
	public void caseAndGroupAreGradedOnceAllSubQuestionsAreAnswered() {
		// Position 12 makes the case, question 13, current, with the group, question 14, as its
		// kept neighbour.
		QuestionActivity q = chapter(12);
		ListView subs = page(q, 13).findViewById(R.id.question_lst);
		View first = subs.getAdapter().getView(0, null, subs);
		assertEquals("1、该患者静息电位的变化是", text(first, R.id.pro_text));
		first.findViewById(R.id.radioB).performClick();
		assertEquals("B", query("SELECT selectAnswer FROM A3A4att WHERE ID = 1"));
		// After one of two sub-answers the parent row is still NULL, which query reports as
		// "null".
		assertEquals("null", query("SELECT isRight FROM A3A4 WHERE ID = 1"));
		subs.getAdapter().getView(1, null, subs).findViewById(R.id.desc_b).performClick();
		// The second sub-answer, made through its description, grades the case 2 and sets its
		// type.
		assertEquals("2|A3A4", query("SELECT isRight, tixing FROM A3A4 WHERE ID = 1"));
		ListView group = page(q, 14).findViewById(R.id.question_lst);
		View b1 = group.getAdapter().getView(0, null, group);
		assertEquals("1、小肠上皮细胞吸收葡萄糖", text(b1, R.id.pro_text));
		b1.findViewById(R.id.radioD).performClick();
		assertEquals("null", query("SELECT isRight FROM B1 WHERE ID = 1"));
		group.getAdapter().getView(1, null, group).findViewById(R.id.radioE).performClick();
		// D then E on the group's two sub-questions grade it 1.
		assertEquals("1|B1", query("SELECT isRight, tixing FROM B1 WHERE ID = 1"));
	}

	@Test
	public void recreatedScreenKeepsEachPagesQuestion() {
		// recreate() destroys the activity and builds it again from saved state, and each restored
		// fragment must still show its own question.
		QuestionActivity q = chapter(101, 12).recreate().get();
		assertEquals("细胞内液中主要的阳离子是", text(page(q, 12), R.id.pro_text));
		assertEquals("患者男，45岁，因呕吐、腹泻两天入院，查血钾2.8mmol/L。", text(page(q, 13), R.id.question_title));
		ListView group = page(q, 14).findViewById(R.id.question_lst);
		assertEquals("1、小肠上皮细胞吸收葡萄糖", text(group.getAdapter().getView(0, null, group), R.id.pro_text));
	}

	@Test
	public void questionsWithoutAStoredAnswerTakeAChoice() {
		// Chapter 102 opened at position 1, so question 2 is current and question 3 is its
		// neighbour.
		QuestionActivity q = chapter(102, 1).get();
		page(q, 2).findViewById(R.id.radioA).performClick();
		assertEquals("A|2", query("SELECT selectAnswer, isRight FROM A1A2 WHERE ID = 18"));
		ListView group = page(q, 3).findViewById(R.id.question_lst);
		group.getAdapter().getView(0, null, group).findViewById(R.id.radioB).performClick();
		// The join reads the sub-question's choice from B1att together with the grade on its
		// parent B1 row.
		assertEquals("B|2", query("SELECT selectAnswer, isRight FROM B1att JOIN B1 ON B1.ID = B1ID WHERE B1att.ID = 3"));
	}

	@Test
	public void noteFavouriteAndRestDialogOnAQuestionPage() {
		QuestionActivity q = chapter(0);
		View p = page(q, 1);
		p.findViewById(R.id.footer_btn_note).performClick();
		((TextView) p.findViewById(R.id.txt_note_edit)).setText("钠钾泵");
		// Saving writes the note to the question row and shows it on the page.
		p.findViewById(R.id.footer_btn_save).performClick();
		assertEquals("钠钾泵", query("SELECT note FROM A1A2 WHERE ID = 1"));
		assertEquals("钠钾泵", text(p, R.id.txt_note));
		// Removing stores an empty string rather than NULL; NULL would read back as "null".
		p.findViewById(R.id.footer_btn_remove).performClick();
		assertEquals("", query("SELECT note FROM A1A2 WHERE ID = 1"));
		// Each click on the favourite button toggles dis between 1 and 0; the first click also
		// sets the type and shows a toast.
		p.findViewById(R.id.top_right_collect).performClick();
		assertEquals("1|A1A2型", query("SELECT dis, tixing FROM A1A2 WHERE ID = 1"));
		assertEquals("收藏成功！", ShadowToast.getTextOfLatestToast());
		p.findViewById(R.id.top_right_collect).performClick();
		assertEquals("0", query("SELECT dis FROM A1A2 WHERE ID = 1"));
		// Tapping the chronometer opens the rest dialog; its text ends with the chapter's question
		// count, and confirm dismisses it.
		q.findViewById(R.id.chronometer).performClick();
		Dialog rest = ShadowDialog.getLatestDialog();
		assertTrue(text(rest.getWindow().getDecorView(), R.id.dl_content).endsWith("共14题"));
		rest.findViewById(R.id.btn_confirm).performClick();
		assertFalse(rest.isShowing());
	}

	/**
	 * Opens the answer card from the toolbar, clicks cell i in the given grid, and returns the
	 * SELECT_INDEX the card sent back, or -1 if the extra is missing.
	 */
	private int card(QuestionActivity q, int grid, int i) {
		q.findViewById(R.id.top_right_card).performClick();
		QuestionCardActivity card = follow(q, QuestionCardActivity.class);
		// the statement question without sub-questions has no page and no cell
		assertEquals(1, ((AdapterView) card.findViewById(R.id.card_a34)).getAdapter().getCount());
		row((AdapterView) card.findViewById(grid), i);
		assertTrue(card.isFinishing());
		Intent result = shadowOf(card).getResultIntent();
		// Activities built separately are not linked by Robolectric, so the card's result code and
		// intent are delivered to q by hand, against the request q started for a result.
		shadowOf(q).receiveResult(shadowOf(q).getNextStartedActivityForResult().intent, shadowOf(card).getResultCode(), result);
		return result.getIntExtra("SELECT_INDEX", -1);
	}

	/** Lets the pager's scrolling run frame by frame, as the screen draws it. */
	private static void frames(Activity a) {
		// Sixty rounds of 16 ms advance the main looper clock by 960 ms, and each round draws the
		// whole window onto a 320x470 bitmap so work driven by drawing, such as the pager's
		// scroll, keeps moving.
		Canvas canvas = new Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888));
		for (int i = 0; i < 60; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
			a.getWindow().getDecorView().draw(canvas);
		}
	}

	/**
	 * Cells up to question 10 move the pager; a cell past the limit leaves it in place and raises
	 * the activation dialog.
	 */
	@Test
	public void cardMovesToIndexAndTrialLimitHoldsPastQuestionTen() {
		QuestionActivity q = chapter(0);
		ViewPager pager = q.findViewById(R.id.question_pager);
		assertEquals(3, card(q, R.id.card_a1, 3));
		assertEquals(3, pager.getCurrentItem());
		assertNull(ShadowDialog.getLatestDialog());
		// The single cell of the case grid maps to pager index 12, but the pager stays at 3 and a
		// dialog appears.
		assertEquals(12, card(q, R.id.card_a34, 0));
		assertEquals(3, pager.getCurrentItem());
		Dialog d = ShadowDialog.getLatestDialog();
		assertTrue(d.isShowing());
		d.findViewById(R.id.btn_cancel).performClick(); // activation dialog (RegistrationHelper)
		assertFalse(d.isShowing());
		assertEquals(9, card(q, R.id.card_a1, 9));
		assertEquals(9, pager.getCurrentItem());
		// The latest dialog is still the one cancelled above, so no new dialog came with moving to
		// question 10.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		// The pager is first allowed to settle on index 9 before the drag starts.
		frames(q); // swipe from question 10 towards 11
		pager.beginFakeDrag();
		// Dragging 70% of the width to the left heads for question 11; after the settling frames
		// the activation dialog with its regist_num field shows, and the pager is still on index
		// 9.
		pager.fakeDragBy(-pager.getWidth() * 0.7f);
		pager.endFakeDrag();
		frames(q);
		assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.regist_num).isShown());
		assertEquals(9, pager.getCurrentItem());
	}
}
