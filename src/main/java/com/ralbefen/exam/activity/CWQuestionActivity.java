/*
 * Builds a pager of question pages for one list type, category and subject taken from the
 * launching intent's PARAMS bundle. onCreate runs initViews to read those parameters, then
 * loadQuestions to fill three lists from the database and wrap each question in a fragment, then
 * setupPager to attach an adapter built with this activity. All three kinds share one running
 * number and one total: single-choice questions come first, then case questions, then
 * shared-option questions.
 */
package com.ralbefen.exam.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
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

import java.util.ArrayList;
import java.util.List;

/**
 * 历史错题和我的收藏
 * 
 */
public class CWQuestionActivity extends FragmentActivity
		implements View.OnClickListener {

	/** 标题 */
	private TextView titleView;
	/** 返回 */
	private ImageView backButton;

	/** 试题数量 */
	private int totalCount;
	/** 试题内容 */
	List pages;

	/** 类型、种类、标签 */
	private int listType, category;
	/**
	 * Passed unchanged into the constructor of every question fragment.
	 */
	private String subject;
	/** 试题数量：单选、病例、共用选项 */
	private int singleCount, caseCount, sharedOptionCount;
	/** 试题内容：单选、病例、共用选项 */
	private List singleQuestions, caseQuestions, sharedOptionQuestions;

	/** 页面切换容器 */
	private ViewPager pager;

	/** 题库 */
	private QuestionDatabase database;

	/** 数据公共类 */
	private RalbefenApplication app;

	/** 题号 */
	int questionIndex = 0;
	/**
	 * Not reassigned in this class, so every question receives false as its answer-shown flag and
	 * as the value passed to setFinished and setLocked.
	 */
	private boolean showAnswers = false;

	/**
	 * Only the back image is handled, and it closes the activity; any other view id falls through
	 * with no action.
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.top_back:
			finish();
			break;
		}
	}

	/**
	 * 初始化页面控件
	 */
	public void initViews() {
		setContentView(R.layout.activity_personal_question);
		pager = (ViewPager) findViewById(R.id.question_pager);
		backButton = (ImageView) findViewById(R.id.top_back);
		backButton.setOnClickListener(this);
		titleView = (TextView) findViewById(R.id.title);
		/** 父界面传来的参数对象 */
		Bundle bundle = getIntent().getBundleExtra("PARAMS");
		// Defaults to -1 when TYPE is absent; only 1 and 2 set a title, and any other value leaves
		// the title text as the layout has it.
		listType = bundle.getInt("TYPE", -1);
		if (listType == 1)
			titleView.setText("我的收藏");
		else if (listType == 2)
			titleView.setText("历史错题");
		category = bundle.getInt("CATEGORY");
		subject = bundle.getString("SUBJECT");
	}

	/**
	 * 加载题库
	 */
	public void loadQuestions() {
		database = new QuestionDatabase(this, "exam.db3");
		pages = new ArrayList();
		singleQuestions = new ArrayList();
		caseQuestions = new ArrayList();
		sharedOptionQuestions = new ArrayList();
		// 根据模块ID从数据库中读取选择题试题列表，存入已经建好空列表
		database.loadQuestionsByCategory(listType, category, subject, singleQuestions, caseQuestions, sharedOptionQuestions);
		// 单选数量
		singleCount = singleQuestions.size();
		// totalCount must be the full sum before the loops, since every question receives it. With
		// 3 single, 2 case and 1 shared-option question, each gets 6, even if a case question is later
		// skipped.
		totalCount += singleCount;
		// 病例选择题
		caseCount = caseQuestions.size();
		totalCount += caseCount;
		// 共用选项题
		sharedOptionCount = sharedOptionQuestions.size();
		totalCount += sharedOptionCount;
		
		// 单一选择题
		for (int i = 0; i < singleCount; i++) {
			// questionIndex is a field that carries on across all three loops, so with 3 single
			// questions the first case question that gets a page is number 4.
			questionIndex++;
			((QuestionInfo) 
					singleQuestions.get(i)).setAnswerShown(showAnswers);
			((QuestionInfo) 
					singleQuestions.get(i)).setNumber(questionIndex);
			((QuestionInfo) 
					singleQuestions.get(i)).setTotalCount(totalCount);
			((QuestionInfo) 
					singleQuestions.get(i)).setSubjectTitle(app.getSubjectTitle());
			((QuestionInfo) 
					singleQuestions.get(i)).setChapterTitle(app.getChapterTitle());
			QuestionFragment fragment = new QuestionFragment(
					(QuestionInfo) singleQuestions.get(i), subject);
			pages.add(fragment);
		}
		// 病例选择题
		for (int i = 0; i < caseCount; i++) {
			// A case question gets a page only if its statement attachments are non-empty; skipped
			// ones do not advance questionIndex, so the numbers shown stay consecutive with no
			// gaps.
			ExamSummary caseQuestion = (ExamSummary) caseQuestions
					.get(i);
			List statementAttachments = database
					.getStatementAttachments(caseQuestion.getRank());
			if (statementAttachments.size() != 0) {
				questionIndex++;
				// The running number goes to setTotal, the overall count to setProgress, and the
				// subject and chapter titles to setImageUrl and setDescription.
				caseQuestion.setTotal(questionIndex);
				caseQuestion.setFinished(showAnswers);
				caseQuestion.setProgress(totalCount);
				caseQuestion.setItems(statementAttachments);
				caseQuestion.setImageUrl(app.getSubjectTitle());
				caseQuestion.setDescription(app.getChapterTitle());
				CaseQuestionFragment fragment = new CaseQuestionFragment(
						caseQuestion, subject);
				pages.add(fragment);
			}
		}

		// 共用选项题
		for (int j = 0; j < sharedOptionCount; j++) {
			ExamPaper sharedOptionQuestion = (ExamPaper) sharedOptionQuestions
					.get(j);
			// Shared-option questions always get a page, whatever the attachment list holds.
			sharedOptionQuestion.setQuestions(database
					.getSharedOptionAttachments(sharedOptionQuestion.getNumber()));
			// On this kind the running number goes to setScore and the overall count to
			// setDuration.
			questionIndex++;
			sharedOptionQuestion.setScore(questionIndex);
			sharedOptionQuestion.setLocked(showAnswers);
			sharedOptionQuestion.setDuration(totalCount);
			sharedOptionQuestion.setDescription(app.getSubjectTitle());
			sharedOptionQuestion.setSubtitle(app.getChapterTitle());
			SharedOptionQuestionFragment fragment = new SharedOptionQuestionFragment(
					sharedOptionQuestion, subject);
			pages.add(fragment);
		}
	}

	/**
	 * 收藏和错题设置适配器
	 */
	public void setupPager() {
		// Runs last in onCreate, after pages has been filled; the adapter is given this activity
		// rather than the list itself.
		CWQuestionPagerAdapter adapter = new CWQuestionPagerAdapter(this
				, getSupportFragmentManager());
		pager.setAdapter(adapter);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// app must be set before loadQuestions reads it. initViews must run first because it fills
		// listType, category and subject.
		app = (RalbefenApplication) getApplication();
		// Reset so the sums in loadQuestions start from zero.
		totalCount = 0;
		initViews();
		loadQuestions();
		// 设置收藏和错题
		setupPager();
	}
}
