/*
 * Handles clicks on one question's five option buttons, their description texts and two reveal
 * controls. An option click stores the letter on the question, saves it through
 * adapter.owner.database, redraws the checked buttons and then, once every question in the shared
 * list has a choice, records the overall outcome. The view fields are not set by the constructor,
 * so the caller must assign each button and text before any click or restoreSelection call.
 */
package com.ralbefen.exam.exercise;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ralbefen.exam.R;
import com.ralbefen.exam.model.QuestionInfo;

import java.util.List;

class ChoiceClickListener implements View.OnClickListener{

	/**
	 * 选项A按钮
	 */
	RadioButton radioA;

	/**
	 * 选项B按钮
	 */
	RadioButton radioB;

	/**
	 * 选项C按钮
	 */
	RadioButton radioC;

	/**
	 * 选项D按钮
	 */
	RadioButton radioD;

	/**
	 * 选项E按钮
	 */
	RadioButton radioE;

	TextView descTextA;

	TextView descTextB;

	TextView progressText;

	TextView descTextC;

	TextView descTextD;

	TextView descTextE;

	TextView correctButton;

	/**
	 * 点击“解析”后显示的控件
	 */
	TextView answerPanel;

	/**
	 * 父容器
	 */
	final QuestionListAdapter adapter;

	/**
	 * Shared list of QuestionInfo objects; a choice counts toward reportResult only if the clicked
	 * question is an element of this list.
	 */
	List questions;
	/**
	 * Passed as the first argument of updateRightAndCategory.
	 */
	private int caseId;
	private QuestionInfo question;

	/**
	 * 是否显示答案
	 */
	private boolean showAnswer;
	
	public ChoiceClickListener(QuestionListAdapter adapter, QuestionInfo questionInfo, List questions, int caseId, boolean showAnswer) {
		super();
		this.adapter = adapter;
		this.question = questionInfo;
		this.caseId = caseId;
		this.showAnswer = showAnswer;
		this.questions = questions;
	}

	/**
	 * 汇报结果
	 */
	private void reportResult(){
		// The loop returns at the first unanswered question, so nothing is written until all are
		// answered. For three questions with choices A, B, C and answers A, B, D, result becomes
		// false.
		boolean result = true;
		for(int i = 0;i < questions.size();i++) {
			if (((QuestionInfo) questions.get(i)).getSelectedAnswer() == null) {
				return;
			}
			if (!((QuestionInfo) questions.get(i)).getSelectedAnswer().equals(((QuestionInfo) questions.get(i)).getExplanation())) {
				result = false;
			}
		}
		if (result) {
			// The second argument is always 1 here; the third is 1 when all choices match and 2
			// otherwise. Subject and chapter titles come from the clicked question only.
			adapter.owner.database.updateRightAndCategory(caseId, 1, 1, question.getSubjectTitle(), question.getChapterTitle());
		} else {
			adapter.owner.database.updateRightAndCategory(caseId, 1, 2, question.getSubjectTitle(), question.getChapterTitle());
		}
	}

	/**
	 * A null option or letters other than A to E check nothing.
	 */
	private void selectOption(String option) {
		if("A".equals(option)) {
			radioA.setChecked(true);
		} else if("B".equals(option)) {
			radioB.setChecked(true);
		} else if("C".equals(option)) {
			radioC.setChecked(true);
		} else if("D".equals(option)) {
			radioD.setChecked(true);
		} else if("E".equals(option)) {
			radioE.setChecked(true);
		}
	}

	/**
	 * All five buttons are cleared first so only the selection stays checked; with showAnswer
	 * true, selection B and answer D, both B and D end up checked.
	 */
	public void restoreSelection(String selection, String answer, boolean showAnswer) {
		radioA.setChecked(false);
		radioB.setChecked(false);
		radioC.setChecked(false);
		radioD.setChecked(false);
		radioE.setChecked(false);

		selectOption(selection);

		if(showAnswer) {
			selectOption(answer);
		}
	}

	@Override
	public void onClick(View v) {
		// Each option button and its description text map to the same letter. The order matters:
		// the model is updated before saving with code 2 and before reportResult, so the scan sees
		// the new choice.
		switch(v.getId()) {
			case R.id.radioA:
				question.setSelectedAnswer("A");
				adapter.owner.database.saveAnswer(question,2);
				restoreSelection("A", question.getExplanation(), showAnswer);
				reportResult();
				break;
			case R.id.radioB:
				question.setSelectedAnswer("B");
				adapter.owner.database.saveAnswer(question,2);
				restoreSelection("B", question.getExplanation(), showAnswer);
				reportResult();
				break;
			case R.id.radioC:
				question.setSelectedAnswer("C");
				adapter.owner.database.saveAnswer(question,2);
				restoreSelection("C", question.getExplanation(), showAnswer);
				reportResult();
				break;
			case R.id.radioD:
				question.setSelectedAnswer("D");
				adapter.owner.database.saveAnswer(question,2);
				restoreSelection("D", question.getExplanation(), showAnswer);
				reportResult();
				break;
			case R.id.radioE:
				question.setSelectedAnswer("E");
				adapter.owner.database.saveAnswer(question,2);
				restoreSelection("E", question.getExplanation(), showAnswer);
				reportResult();
				break;
			case R.id.desc_a:
				question.setSelectedAnswer("A");
				adapter.owner.database.saveAnswer(question,2);
				restoreSelection("A", question.getExplanation(), showAnswer);
				reportResult();
				break;
			case R.id.desc_b:
				question.setSelectedAnswer("B");
				adapter.owner.database.saveAnswer(question,2);
				restoreSelection("B", question.getExplanation(), showAnswer);
				reportResult();
				break;
			case R.id.desc_c:
				question.setSelectedAnswer("C");
				adapter.owner.database.saveAnswer(question,2);
				restoreSelection("C", question.getExplanation(), showAnswer);
				reportResult();
				break;
			case R.id.desc_d:
				question.setSelectedAnswer("D");
				adapter.owner.database.saveAnswer(question,2);
				restoreSelection("D", question.getExplanation(), showAnswer);
				reportResult();
				break;
			case R.id.desc_e:
				question.setSelectedAnswer("E");
				adapter.owner.database.saveAnswer(question,2);
				restoreSelection("E", question.getExplanation(), showAnswer);
				reportResult();
				break;
			// Both reveal controls only show answerPanel; nothing here hides it again.
			case R.id.question_header_correct:
				answerPanel.setVisibility(View.VISIBLE);
				break;
			case R.id.btn_correct:
				answerPanel.setVisibility(View.VISIBLE);
				break;
		}
	}

}
