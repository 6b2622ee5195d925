/*
 * Builds one row per sub-question of a case set for CaseQuestionFragment's list. Each row is a
 * fresh layout whose option buttons, option texts and correct-answer button are handed to a new
 * ChoiceClickListener, which is stored as the row's tag. Answer mode is fixed at construction from
 * the set's isFinished(); when true, every row marks the correct option and passes the flag to its
 * listener. convertView is ignored, so every getView call rebuilds the row and restores the
 * question's stored choice through bindAnswerState.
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
import com.ralbefen.exam.model.ExamSummary;
import com.ralbefen.exam.model.QuestionInfo;
import com.ralbefen.exam.update.AesDecryptor;

import java.util.List;

class QuestionListAdapter extends BaseAdapter {
	/**
	 * The owning fragment supplies the title stamped on each question and the Resources used for
	 * backgrounds.
	 */
	final CaseQuestionFragment owner;
	private List questions;
	private Context context;
	private boolean showAnswers;
	private ExamSummary questionSet;

	public QuestionListAdapter(CaseQuestionFragment caseQuestionFragment,
			ExamSummary questionSet, Context context) {
		this.owner = caseQuestionFragment;
		this.questionSet = questionSet;
		showAnswers = questionSet.isFinished();
		// getCount reports the size of this list and getView indexes into it by position.
		this.questions = questionSet.getItems();
		this.context = context;
	}

	/**
	 * Does nothing when no choice is stored; otherwise it passes the chosen letter, the correct
	 * letter and the answer-mode flag to the listener.
	 */
	public void bindAnswerState(QuestionInfo question,
			ChoiceClickListener listener) {
		if (question.getSelectedAnswer() != null)
			listener.restoreSelection(question.getSelectedAnswer(),
					question.getExplanation(), showAnswers);
	}

	@Override
	public int getCount() {
		return questions.size();
	}

	/**
	 * No item object or stable id is exposed; rows come only from getView.
	 */
	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		QuestionInfo question = (QuestionInfo) questions.get(position);
		question.setChapterTitle(owner.title);

		// Number and total count both take the set's getTotal(), and the set's version becomes the
		// exam type, so every question in the set gets the same set-level values.
		question.setNumber(questionSet.getTotal());
		question.setTotalCount(questionSet.getTotal());
		question.setExamType(questionSet.getVersion());
		// convertView is not reused; each call inflates a new row without a parent.
		View rowView = LayoutInflater.from(context).inflate(
				R.layout.question_fragment, null);

		// Each row gets its own listener, built from the adapter, the question, the whole list,
		// the set's rank and the answer-mode flag.
		ChoiceClickListener listener = new ChoiceClickListener(
				this,
				question, questions,
				questionSet.getRank(), showAnswers);

		listener.radioA = (RadioButton) rowView.findViewById(R.id.radioA);
		listener.radioB = (RadioButton) rowView.findViewById(R.id.radioB);
		listener.radioC = (RadioButton) rowView.findViewById(R.id.radioC);
		listener.radioD = (RadioButton) rowView.findViewById(R.id.radioD);
		listener.radioE = (RadioButton) rowView.findViewById(R.id.radioE);
		listener.radioA.setOnClickListener(listener);
		listener.radioB.setOnClickListener(listener);
		listener.radioC.setOnClickListener(listener);
		listener.radioD.setOnClickListener(listener);
		listener.radioE.setOnClickListener(listener);

		listener.descTextA = (TextView) rowView.findViewById(R.id.desc_a);
		listener.descTextB = (TextView) rowView.findViewById(R.id.desc_b);
		listener.descTextC = (TextView) rowView.findViewById(R.id.desc_c);
		listener.descTextD = (TextView) rowView.findViewById(R.id.desc_d);
		listener.descTextE = (TextView) rowView.findViewById(R.id.desc_e);
		listener.descTextA.setOnClickListener(listener);
		listener.descTextB.setOnClickListener(listener);
		listener.descTextC.setOnClickListener(listener);
		listener.descTextD.setOnClickListener(listener);
		listener.descTextE.setOnClickListener(listener);

		listener.progressText = (TextView) rowView
				.findViewById(R.id.pro_text);

		listener.answerPanel = (TextView) rowView
				.findViewById(R.id.promptText);
		listener.correctButton = (TextView) rowView
				.findViewById(R.id.btn_correct);
		listener.correctButton.setOnClickListener(listener);
		// The tag lets any code holding the row reach its listener and the view references stored
		// on it.
		rowView.setTag(listener);

		// Hidden at first, with the correct letter and analysis already loaded.
		listener.answerPanel.setVisibility(View.GONE);
		listener.answerPanel.setText(String.format("正确选项：%s\n%s\n",
				question.getExplanation(), question.getAnalysis()));

		// strip embedded image tags from the option text
		listener.descTextA.setText(question.getOptionA().replaceAll(
				"<imgsrc.*?/>", ""));
		listener.descTextB.setText(question.getOptionB().replaceAll(
				"<imgsrc.*?/>", ""));
		listener.descTextC.setText(question.getOptionC().replaceAll(
				"<imgsrc.*?/>", ""));
		listener.descTextD.setText(question.getOptionD().replaceAll(
				"<imgsrc.*?/>", ""));
		listener.descTextE.setText(question.getOptionE().replaceAll(
				"<imgsrc.*?/>", ""));

		// Rows are numbered from 1: position 0 shows "1、" before the decrypted stem.
		listener.progressText.setText((position + 1) + "、"
				+ AesDecryptor.decrypt(question.getTitle()));

		// In answer mode all five options get the wrong-style background, then the option matching
		// the explanation letter gets the normal background back; a null or unmatched letter
		// leaves all five wrong-styled.
		if (showAnswers) {
			listener.radioA.setBackground(owner.getResources().getDrawable(
					R.drawable.exercise_option_wrong));
			listener.radioB.setBackground(owner.getResources().getDrawable(
					R.drawable.exercise_option_wrong));
			listener.radioC.setBackground(owner.getResources().getDrawable(
					R.drawable.exercise_option_wrong));
			listener.radioD.setBackground(owner.getResources().getDrawable(
					R.drawable.exercise_option_wrong));
			listener.radioE.setBackground(owner.getResources().getDrawable(
					R.drawable.exercise_option_wrong));

			if (question.getExplanation() != null) {
				if (question.getExplanation().equals("A")) {
					listener.radioA.setBackground(owner.getResources().getDrawable(
							R.drawable.exercise_option));
				} else if (question.getExplanation().equals("B")) {
					listener.radioB.setBackground(owner.getResources().getDrawable(
							R.drawable.exercise_option));
				} else if (question.getExplanation().equals("C")) {
					listener.radioC.setBackground(owner.getResources().getDrawable(
							R.drawable.exercise_option));
				} else if (question.getExplanation().equals("D")) {
					listener.radioD.setBackground(owner.getResources().getDrawable(
							R.drawable.exercise_option));
				} else if (question.getExplanation().equals("E")) {
					listener.radioE.setBackground(owner.getResources().getDrawable(
							R.drawable.exercise_option));
				}
			}
		}
		// Runs last, after the backgrounds are set. It restores a stored choice only when
		// getSelectedAnswer() is non-null.
		bindAnswerState(question, listener);
		return rowView;
	}
}
