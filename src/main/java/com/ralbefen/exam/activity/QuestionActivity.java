/*
 * Builds a paged practice session for one chapter. onCreate reads the launch parameters and loads
 * single-choice, statement and shared-option questions from the local database. It wraps each
 * question in a fragment, hands the list to a ViewPager and jumps to the requested index. All
 * three groups share one running counter, so a question's number is its pager position plus one,
 * and the total is known before any question is numbered. A Chronometer tracks elapsed time:
 * clicks, onPause and onResume toggle it through the shared paused flag and restart it from its
 * displayed text.
 */
package com.ralbefen.exam.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralbefen.exam.R;
import com.ralbefen.exam.base.RalbefenApplication;
import com.ralbefen.exam.database.QuestionDatabase;
import com.ralbefen.exam.exercise.CaseQuestionFragment;
import com.ralbefen.exam.exercise.QuestionFragment;
import com.ralbefen.exam.exercise.SharedOptionQuestionFragment;
import com.ralbefen.exam.model.ExamPaper;
import com.ralbefen.exam.model.ExamSummary;
import com.ralbefen.exam.model.QuestionInfo;
import com.ralbefen.exam.widget.CommonDialog;

import java.util.ArrayList;
import java.util.List;

public class QuestionActivity extends FragmentActivity implements View.OnClickListener {
	/**
	 * Fragments in pager order: single-choice first, then statement, then shared-option questions;
	 * only loadQuestions fills it.
	 */
	List fragments;
	private QuestionDatabase db;
	ViewPager pager;
	/**
	 * Sum of the three group sizes; reset in onCreate and complete before any question is
	 * numbered.
	 */
	private int total;
	private int chapterId;
	/**
	 * Pager position to show first, taken from the INDEX launch parameter.
	 */
	private int index;
	/**
	 * Launch TYPE; the value 1 selects exercise mode, and the value is also copied into every
	 * question object.
	 */
	private int type;
	private int a1a2Count;
	private int a34Count;
	private int b1Count;
	private List sharedList;
	private List caseList;
	private List singleList;
	
	Chronometer timer = null;
	/**
	 * Running question number shared by the three loops in loadQuestions; after loading it equals
	 * total.
	 */
	int counter = 0;
	/**
	 * True only when TYPE is 1; passed to every question as its shown, finished or locked flag and
	 * to the card screen as EXERCISE.
	 */
	private boolean exerciseMode = false;
	/**
	 * Set whenever the timer is stopped, whether by a chronometer click or by onPause; onResume
	 * restarts the timer whenever it is set.
	 */
	boolean paused = false;
	CommonDialog tipDialog;
	
	private String chapterTitle;
	private TextView cardButton;
	private ImageView backButton;
	private RalbefenApplication app;
	
	/**
	 * Read from shared preferences; when it is 1, card-screen selections beyond position 9 are
	 * allowed.
	 */
	int shiyongMode =0;
	/**
	 * Turns the chronometer's displayed text back into a base so counting resumes where it
	 * stopped: "MM:SS" or "H:MM:SS" becomes milliseconds subtracted from elapsedRealtime. For
	 * "02:30", ret is 150000, the new base lies 150 s in the past, and the display continues at
	 * 02:30. Any other field count leaves ret at 0 and restarts from zero; non-numeric fields
	 * throw NumberFormatException.
	 */
	protected long timeStringToBase(String timevalue)
	{
		long ret = 0;
		String[] str = timevalue.split(":");
		if (str.length == 2)
			ret = Integer.parseInt(str[0])*1000*60 + Integer.parseInt(str[1])*1000;
		else if (str.length == 3)
			ret = Integer.parseInt(str[0])*1000*60*60 + Integer.parseInt(str[1])*1000*60 + Integer.parseInt(str[2])*1000;
		return SystemClock.elapsedRealtime() - ret;
	}
	
	/**
	 * Needs app to be set first for the typeface, and must run before loadQuestions, which uses
	 * chapterId, type and exerciseMode read here.
	 */
	public void initViews() {
		setContentView(R.layout.activity_exercise);
		
		pager = (ViewPager) findViewById(R.id.question_pager);
		
		timer = (Chronometer) findViewById(R.id.chronometer);
		timer.setTypeface(app.getTypeface());
		// With the plain %s format the text is just the elapsed time, which is the form
		// timeStringToBase parses back.
		timer.setFormat("%s");
		// Timing starts as soon as the views are bound, before any question is loaded.
		timer.start();
		timer.setOnClickListener(this);
		
		backButton = (ImageView) findViewById(R.id.top_back);
		backButton.setOnClickListener(this);
		
		cardButton = (TextView) findViewById(R.id.top_right_card);
		cardButton.setOnClickListener(this);
		
		Bundle bundle = getIntent().getBundleExtra("PARAMS");
		chapterId = bundle.getInt("SUBJECT", -1);
		chapterTitle = bundle.getString("SUBJECT_TITLE");
		type = bundle.getInt("TYPE", 1);
		if (type == 1)
			exerciseMode = true;
		else exerciseMode = false;
		
		index = bundle.getInt("INDEX", 0);
	}
	/**
	 * Sizes are summed into total before the fragment loops, so every question receives the final
	 * count. For example, with 5 single, 2 statement and 3 shared questions, total is 10 and the
	 * shared ones get numbers 8 to 10.
	 */
	public void loadQuestions() {
		SharedPreferences badPrefs = getSharedPreferences("shiyong",
				MODE_PRIVATE);
		shiyongMode = badPrefs.getInt("shiyongban", 0);
		
		db = new QuestionDatabase(this, "exam.db3");
		fragments = new ArrayList();
		singleList = db.getSingleChoiceQuestions(chapterId);
		a1a2Count = singleList.size();
		total += a1a2Count;
		
		caseList = db.getStatementQuestions(chapterId);
		// statement questions without attachments are not counted
		for (int i = caseList.size() - 1; i >= 0; i--)
			if (db.getStatementAttachments(((ExamSummary) caseList.get(i)).getRank()).size() == 0)
				caseList.remove(i);
		// Counted after filtering, so a34Count matches the statement fragments and the A3A4 count
		// the card screen receives.
		a34Count = caseList.size();
		total += a34Count;
		
		sharedList = db.getSharedOptionQuestions(chapterId);
		b1Count = sharedList.size();
		total += b1Count;
		
		// The order of these loops fixes the pager positions that the card screen reproduces with
		// its own running index.
		for (int i = 0; i < a1a2Count; i++)
		{
			++counter;
			((QuestionInfo) singleList.get(i)).setAnswerShown(exerciseMode);
			((QuestionInfo) singleList.get(i)).setNumber(counter);
			((QuestionInfo) singleList.get(i)).setTotalCount(total);
			((QuestionInfo) singleList.get(i)).setSubjectTitle(app.getSubjectTitle());
			((QuestionInfo) singleList.get(i)).setChapterTitle(app.getChapterTitle());
			((QuestionInfo) singleList.get(i)).setExamType(type);
			QuestionFragment qf = new QuestionFragment((QuestionInfo) singleList.get(i), chapterTitle);
			fragments.add(qf);
		}
		
		for (int i = 0; i < a34Count; i++)
		{
			ExamSummary es = (ExamSummary) caseList.get(i);
			// Attachments are queried again here and stored on the question through setItems.
			List attachments = db.getStatementAttachments(es.getRank());
			// statement questions without attachments are skipped
			if (attachments.size() == 0)
				continue;
			// Statement questions carry the number through setTotal, the overall count through
			// setProgress and the type through setVersion.
			++counter;
			es.setTotal(counter);
			es.setFinished(exerciseMode);
			es.setProgress(total);
			es.setItems(attachments);
			es.setImageUrl(app.getSubjectTitle());
			es.setDescription(app.getChapterTitle());
			es.setVersion(type);
			CaseQuestionFragment cf = new CaseQuestionFragment(es, chapterTitle);
			fragments.add(cf);
		}
			
		for (int i = 0; i < b1Count; i++)
		{
			// Shared-option questions load their attachments by getNumber, and carry number, count
			// and type through setScore, setDuration and setMaxScore.
			ExamPaper ep = (ExamPaper) sharedList.get(i);
			ep.setQuestions(db.getSharedOptionAttachments(ep.getNumber()));
			++counter;
			ep.setScore(counter);
			ep.setLocked(exerciseMode);
			ep.setDuration(total);
			ep.setDescription(app.getSubjectTitle());
			ep.setSubtitle(app.getChapterTitle());
			ep.setMaxScore(type);
			SharedOptionQuestionFragment qf = new SharedOptionQuestionFragment(ep, chapterTitle);
			fragments.add(qf);
		}
		
		// Dialog shown when the chronometer is clicked to pause; its confirm listener receives
		// this activity.
		tipDialog = new CommonDialog(this, 2, R.style.commdialog);
		String content = String.format("休息一下\n当前章节：%s、共%d题", chapterTitle, total);
		tipDialog.setContent(content);
		tipDialog.setDialogTitle("提示");
		tipDialog.setConfirmText("点击继续");
		tipDialog.setConfirmListener(new QuestionResumeListener(this));
	}
	/**
	 * Needs the fragments built by loadQuestions; the adapter and the page listener both receive
	 * the activity.
	 */
	public void setupPager() {
		QuestionPagerAdapter adapter = new QuestionPagerAdapter(this, getSupportFragmentManager());
		pager.setAdapter(adapter);
		pager.setOnPageChangeListener(new QuestionPageListener(this));
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
	  super.onActivityResult(requestCode, resultCode, data);
	  // Only RESULT_OK carries a selection; any other result leaves the current page unchanged.
	  switch(resultCode)
	  {
	    case Activity.RESULT_OK:
		  int selectIndex = data.getExtras().getInt("SELECT_INDEX");
		  if(shiyongMode==1 ){
			  pager.setCurrentItem(selectIndex);
		  }else{
			  // Outside mode 1, only positions 0 to 9 can be reached from the card screen; a later
			  // choice shows the RegistrationHelper dialog and leaves the page unchanged.
			  if(selectIndex>9)
			  {
					RegistrationHelper helper = new RegistrationHelper(this);
					helper.showDialog();
					
			  }else
			  {
				  pager.setCurrentItem(selectIndex);
			}
		  }
		  break;
		default:
		  break;
	  }
	}
	@Override
	public void onClick(View v) {
		switch (v.getId())
		{
		// Clicking the timer toggles pause. Resuming rebuilds the base from the displayed text, so
		// the paused interval is not counted.
		case R.id.chronometer:
			if (paused)
			{
				paused = false;
				timer.setBase(timeStringToBase(timer.getText().toString()));
				timer.start();
			}
			else
			{
				paused = true;
				tipDialog.show();
				timer.stop();
			}
			break;
		case R.id.top_back:
	        finish();
	    	break;
		case R.id.top_right_card:
			// Passes the group counts and chapter id so the card screen can rebuild the same
			// ordering and map a card back to a pager position.
			Intent intent = new Intent(this, QuestionCardActivity.class);
			Bundle bundle = new Bundle();
			bundle.putInt("A1A2", a1a2Count);
			bundle.putInt("A3A4", a34Count);
			bundle.putInt("B1", b1Count);
			bundle.putInt("TOTAL", total);
			bundle.putString("CHAPTER_TITLE", chapterTitle);
			bundle.putInt("CHAPTER_ID", chapterId);
			bundle.putBoolean("EXERCISE", exerciseMode);
			intent.putExtra("PARAMS", bundle);
			this.startActivityForResult(intent, 0);
			overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
			break;
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must be set before initViews and loadQuestions, which read its typeface and titles.
		app = (RalbefenApplication) getApplication();
		total = 0;
		
		initViews();
		loadQuestions();
		setupPager();
		
		// The jump runs after the adapter is set, so index refers to the fragment list just built.
		pager.setCurrentItem(index);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Stops counting while the activity is not in the foreground; an already paused timer is
		// left alone.
		if (!paused)
		{
			paused = true;
			timer.stop();
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Because a chronometer click sets the same flag, returning to the activity also restarts
		// a timer the user had paused.
		if (paused)
		{
			paused = false;
			timer.setBase(timeStringToBase(timer.getText().toString()));
			timer.start();
		}
	}
}
