/*
 * Listener and view holder for one row built by QuestionAdapter. A click on an option stores the
 * letter on the question, saves it through adapter.fragment.database, redraws the checked buttons
 * and, once every question in the shared list is answered, writes the paper outcome. btn_correct
 * reveals promptText. The adapter assigns the view fields right after construction, before any
 * click can reach onClick.
 */
package com.ralbefen.exam.exercise;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ralbefen.exam.R;
import com.ralbefen.exam.model.QuestionInfo;

import java.util.List;

class QuestionItemHolder implements View.OnClickListener {
	/**
	 * 上级适配器
	 */
	final QuestionAdapter adapter;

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

	/**
	 * 提示控件
	 */
	TextView promptText;
	
	/**
	 * 题号
	 */
	TextView progressText;
	
	/**
	 * “解析”按钮
	 */
	TextView correctButton;

	/**
	 * The same list QuestionAdapter shows; reportResult scans it.
	 */
	List questions;
	QuestionInfo question;
	private int paperId;

	/**
	 * 是否显示答案
	 */
	private boolean showAnswer;
	
	public QuestionItemHolder(QuestionAdapter adapter, QuestionInfo question, List questions, int paperId, boolean showAnswer) {
		super();
		this.adapter = adapter;
		this.question = question;
		this.questions = questions;
		this.paperId = paperId;
		this.showAnswer = showAnswer;
	}

	/**
	 * 汇报结果
	 */
	private void reportResult(){
		// Runs only after every question has a choice; the first null returns. The outcome is 1 if
		// all choices match their answers, else 2. paperId holds the paper number.
		boolean result = true;
		for(int i = 0;i < questions.size();i++) {
			if (((QuestionInfo) questions.get(i)).getSelectedAnswer() == null) {
				return;
			}
			if (!((QuestionInfo) questions.get(i)).getSelectedAnswer().equals(((QuestionInfo) questions.get(i)).getExplanation())) {
				result = false;
			}
		}
		// The second argument is always 2 here.
		if (result) {
			adapter.fragment.database.updateRightAndCategory(paperId, 2, 1, question.getSubjectTitle(), question.getChapterTitle());
		} else {
			adapter.fragment.database.updateRightAndCategory(paperId, 2, 2, question.getSubjectTitle(), question.getChapterTitle());
		}
	}

	/**
	 * String literals on the left make a null option check nothing instead of throwing.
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
	 * All five buttons are cleared first; with showAnswer true, selection A and answer C, both A
	 * and C end up checked.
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
		// The model is updated before saving with code 3 and before reportResult, so the final
		// scan includes this choice.
		switch(v.getId()) {
			case R.id.radioA:
				question.setSelectedAnswer("A");
				adapter.fragment.database.saveAnswer(question, 3);
				restoreSelection("A", question.getExplanation(), showAnswer);
				reportResult();
				break;
			case R.id.radioB:
				question.setSelectedAnswer("B");
				adapter.fragment.database.saveAnswer(question, 3);
				restoreSelection("B", question.getExplanation(), showAnswer);
				reportResult();
				break;
			case R.id.radioC:
				question.setSelectedAnswer("C");
				adapter.fragment.database.saveAnswer(question, 3);
				restoreSelection("C", question.getExplanation(), showAnswer);
				reportResult();
				break;
			case R.id.radioD:
				question.setSelectedAnswer("D");
				adapter.fragment.database.saveAnswer(question, 3);
				restoreSelection("D", question.getExplanation(), showAnswer);
				reportResult();
				break;
			case R.id.radioE:
				question.setSelectedAnswer("E");
				adapter.fragment.database.saveAnswer(question, 3);
				restoreSelection("E", question.getExplanation(), showAnswer);
				reportResult();
				break;
			// QuestionAdapter registers this holder only on the five options and btn_correct, so
			// this case runs only if another caller registers the holder elsewhere.
			case R.id.question_header_correct:
				promptText.setVisibility(View.VISIBLE);
				break;
			case R.id.btn_correct:
				promptText.setVisibility(View.VISIBLE);
				break;
		}
	}
}
