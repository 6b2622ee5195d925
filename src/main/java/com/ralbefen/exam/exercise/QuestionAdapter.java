/*
 * Builds one list row for each QuestionInfo of the fragment's exam paper. getView inflates a fresh
 * row, creates a QuestionItemHolder for that question and registers it as the click listener on
 * the five options and the btn_correct control. When the paper is locked, each row colours its
 * options by the stored answer and checks the saved choice together with the correct one.
 */
package com.ralbefen.exam.exercise;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ralbefen.exam.R;
import com.ralbefen.exam.model.ExamPaper;
import com.ralbefen.exam.model.QuestionInfo;
import com.ralbefen.exam.update.AesDecryptor;

import java.util.List;

class QuestionAdapter extends BaseAdapter {

	/**
	 * 上级页面
	 */
	final SharedOptionQuestionFragment fragment;

	private Context context;

	/**
	 * Taken from fragment.exerciseData in the constructor, while exerciseData below is the
	 * argument; row count and questions come from the first, the score fields and paper number
	 * from the second.
	 */
	private List questions;
	private ExamPaper exerciseData;

	/**
	 * 是否显示正确答案
	 */
	private boolean showAnswer;

	public QuestionAdapter(SharedOptionQuestionFragment parentPage, ExamPaper exerciseData, Context con) {
		super();
		this.fragment = parentPage;
		this.exerciseData = exerciseData;
		this.context = con;
		this.questions = fragment.exerciseData.getQuestions();
		// Fixed at construction; a later change to the lock state takes effect only with a new
		// adapter.
		showAnswer = this.exerciseData.isLocked();
	}

	/**
	 * 绑定选项答案
	 */
	public void bindOption(QuestionInfo question, QuestionItemHolder holder){
		// Unanswered questions are skipped, so on a locked paper an unanswered row shows no
		// checked option, not even the correct one.
		if(question.getSelectedAnswer() != null) {
			holder.restoreSelection(question.getSelectedAnswer(), question.getExplanation(), showAnswer);
		}
	}

	@Override
	public int getCount() {
		return questions.size();
	}

	@Override
	public Object getItem(int position) {
		// getView reads the questions list directly, so rows are not looked up through getItem or
		// getItemId.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		QuestionInfo question = (QuestionInfo)questions.get(position);
		// The title and the paper's scores are written into the question every time the row is
		// drawn. reportResult reads getChapterTitle later.
		question.setChapterTitle(fragment.title);
		question.setNumber(exerciseData.getScore());
		question.setTotalCount(exerciseData.getScore());
		question.setExamType(exerciseData.getMaxScore());
		// A new layout is inflated on every call and the passed view is replaced, so each row gets
		// its own holder bound to its own question.
		view = LayoutInflater.from(context).inflate(R.layout.question_b1, null);
		// The paper number becomes the holder's paperId for updateRightAndCategory.
		QuestionItemHolder holder = new QuestionItemHolder(this, question, questions, exerciseData.getNumber(), showAnswer);
		holder.radioA = (RadioButton) view.findViewById(R.id.radioA);
		holder.radioB = (RadioButton) view.findViewById(R.id.radioB);
		holder.radioC = (RadioButton) view.findViewById(R.id.radioC);
		holder.radioD = (RadioButton) view.findViewById((R.id.radioD));
		holder.radioE = (RadioButton) view.findViewById((R.id.radioE));
		holder.radioA.setOnClickListener(holder);
		holder.radioB.setOnClickListener(holder);
		holder.radioC.setOnClickListener(holder);
		holder.radioD.setOnClickListener(holder);
		holder.radioE.setOnClickListener(holder);
		holder.correctButton = (TextView)view.findViewById(R.id.btn_correct);
		holder.correctButton.setOnClickListener(holder);
		holder.progressText = (TextView)view.findViewById(R.id.pro_text);
		holder.promptText = (TextView)view.findViewById(R.id.promptText);
		view.setTag(holder);

		holder.question = question;
		// The title is decrypted before display; position 2 gives a label starting with "3、".
		holder.progressText.setText(new StringBuilder(String.valueOf(position + 1)).append("、").append(AesDecryptor.decrypt(question.getTitle())).toString());
		holder.promptText.setText(String.format("正确选项：%s\n%s\n", question.getExplanation(), question.getAnalysis()));
		// Stays hidden until the holder handles a btn_correct click.
		holder.promptText.setVisibility(View.GONE);

		if(showAnswer) {
			// Every option first gets the wrong background, then only the one matching the
			// explanation gets the normal one; a null explanation or a letter outside A to E
			// leaves all five marked wrong.
			holder.radioA.setBackground(fragment.getResources().getDrawable(R.drawable.exercise_option_wrong));
			holder.radioB.setBackground(fragment.getResources().getDrawable(R.drawable.exercise_option_wrong));
			holder.radioC.setBackground(fragment.getResources().getDrawable(R.drawable.exercise_option_wrong));
			holder.radioD.setBackground(fragment.getResources().getDrawable(R.drawable.exercise_option_wrong));
			holder.radioE.setBackground(fragment.getResources().getDrawable(R.drawable.exercise_option_wrong));
			if (question.getExplanation() != null) {
				if (question.getExplanation().equals("A")) {
					holder.radioA.setBackground(fragment.getResources().getDrawable(R.drawable.exercise_option));
				} else if (question.getExplanation().equals("B")) {
					holder.radioB.setBackground(fragment.getResources().getDrawable(R.drawable.exercise_option));
				} else if (question.getExplanation().equals("C")) {
					holder.radioC.setBackground(fragment.getResources().getDrawable(R.drawable.exercise_option));
				} else if (question.getExplanation().equals("D")) {
					holder.radioD.setBackground(fragment.getResources().getDrawable(R.drawable.exercise_option));
				} else if (question.getExplanation().equals("E")) {
					holder.radioE.setBackground(fragment.getResources().getDrawable(R.drawable.exercise_option));
				}
			}
		}
		// Runs after the backgrounds are set, so checked states are applied on top of the
		// colouring.
		bindOption((QuestionInfo) questions.get(position), holder);

		return view;
	}

}
