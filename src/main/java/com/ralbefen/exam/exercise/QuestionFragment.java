/*
 * Shows one single-choice question with options A to E, a hidden explanation, a note editor and a
 * collect toggle. The question and title come through constructor arguments and are read back in
 * onCreate, which also copies isAnswerShown() into showAnswer. onCreateView keeps the application
 * for its typeface, then onViewCreated runs initViews, which needs both. Tapping an option button
 * or its text stores the letter on the question, saves it through QuestionDatabase and redraws the
 * buttons with resetOptions, so the object and the database hold the same choice. Note and collect
 * clicks write to the database and copy the result onto the question.
 */
package com.ralbefen.exam.exercise;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralbefen.exam.R;
import com.ralbefen.exam.base.RalbefenApplication;
import com.ralbefen.exam.database.QuestionDatabase;
import com.ralbefen.exam.model.QuestionInfo;
import com.ralbefen.exam.update.AesDecryptor;

public class QuestionFragment extends Fragment implements OnClickListener {
	/**
	 * Holds the correct letter and analysis; hidden until the correct-answer header is tapped.
	 */
	private TextView promptText;
	// question is a fragment module which include on question and option of
	// question
	private RadioButton radioOptionA;
	private RadioButton radioOptionB;
	private RadioButton radioOptionC;
	private RadioButton radioOptionD;
	private RadioButton radioOptionE;
	private TextView titleText;
	private TextView currentItemText;
	private TextView totalItemText;
	private RelativeLayout exerciseFooter;
	private LinearLayout notePanel;
	private CheckBox noteExpandButton;
	private TextView progressText;
	private TextView noteText;
	private EditText noteEdit;
	private TextView noteButton;
	private TextView removeButton;
	private TextView saveButton;
	private TextView correctHeader;
	private CheckBox collectCheckBox;
	private TextView descTextA;
	private TextView descTextB;
	private TextView descTextC;
	private TextView descTextD;
	private TextView descTextE;
	/**
	 * Opened at the end of initViews; every handler that uses it depends on initViews having run.
	 */
	private QuestionDatabase database;
	/**
	 * Taken in onCreateView and read in initViews for the typeface, which works because the
	 * framework calls onCreateView before onViewCreated.
	 */
	private RalbefenApplication application;
	private String questionTitle;
	private QuestionInfo question;
	/**
	 * When true, the correct letter is highlighted and checked alongside the user's own choice.
	 */
	private boolean showAnswer = false;

	public QuestionFragment() {
	}

	/**
	 * The second argument is shown as the title and later stored on the question through setChapterTitle.
	 * When isAnswerShown() is true, the answer shows from the start: correct-letter highlighting and
	 * the correct-letter check are applied from the first render.
	 */
	public QuestionFragment(QuestionInfo question, String title) {
		super();
		this.questionTitle = title;
		this.question = question;
		this.showAnswer = question.isAnswerShown();
		Bundle args = new Bundle();
		args.putSerializable("QUESTION", question);
		args.putString("TITLE", title);
		setArguments(args);
	}

	/**
	 * The question and title come back from the arguments when the framework re-creates this page.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		questionTitle = getArguments().getString("TITLE");
		question = (QuestionInfo) getArguments().getSerializable("QUESTION");
		showAnswer = question.isAnswerShown();
	}

	/**
	 * The favorite flag is what onClick tests to choose collect or uncollect, so it has to match
	 * the database entry.
	 */
	private void addToCollection() {
		database.collectSingleChoiceQuestion(question);
		question.setFavorite(true);
		Toast.makeText(getActivity(), "收藏成功！", Toast.LENGTH_SHORT).show();
	}

	/**
	 * Removes the entry keyed by category "A1A2" and the question id, then clears the flag so the
	 * next tap collects again.
	 */
	private void removeFromCollection() {
		database.uncollect("A1A2", question.getId());
		question.setFavorite(false);
		Toast.makeText(getActivity(), "已取消收藏！", Toast.LENGTH_SHORT).show();
	}

	/**
	 * A null choice or any letter outside A–E leaves every button unchanged.
	 */
	private void checkOption(String choice) {
		if ("A".equals(choice)) {
			radioOptionA.setChecked(true);
		} else if ("B".equals(choice)) {
			radioOptionB.setChecked(true);
		} else if ("C".equals(choice)) {
			radioOptionC.setChecked(true);
		} else if ("D".equals(choice)) {
			radioOptionD.setChecked(true);
		} else if ("E".equals(choice)) {
			radioOptionE.setChecked(true);
		}
	}

	/**
	 * Clears all five buttons so that only the letters passed in stay checked. For example, choice
	 * "B" with answer "D" leaves B and D checked when showAnswer is true, and only B when it is
	 * false.
	 */
	private void resetOptions(String choice, String answer) {
		radioOptionA.setChecked(false);
		radioOptionB.setChecked(false);
		radioOptionC.setChecked(false);
		radioOptionD.setChecked(false);
		radioOptionE.setChecked(false);
		// The answer is checked after the choice, so both stay checked when they differ.
		checkOption(choice);
		if (showAnswer) {
			checkOption(answer);
		}
	}

	private void initViews() {
		radioOptionA = (RadioButton) getView().findViewById(R.id.radioA);
		radioOptionB = (RadioButton) getView().findViewById(R.id.radioB);
		radioOptionC = (RadioButton) getView().findViewById(R.id.radioC);
		radioOptionD = (RadioButton) getView().findViewById(R.id.radioD);
		radioOptionE = (RadioButton) getView().findViewById(R.id.radioE);

		radioOptionA.setOnClickListener(this);
		radioOptionB.setOnClickListener(this);
		radioOptionC.setOnClickListener(this);
		radioOptionD.setOnClickListener(this);
		radioOptionE.setOnClickListener(this);

		question.setChapterTitle(questionTitle);
		// In answer mode every option first gets the wrong-style background, then the one matching
		// getExplanation() gets the normal option background back. For example, explanation "C"
		// leaves C normal and A, B, D and E marked wrong; a null or unmatched explanation leaves
		// all five marked wrong.
		if (showAnswer) {
			radioOptionA.setBackground(getResources()
					.getDrawable(R.drawable.exercise_option_wrong));
			radioOptionB.setBackground(getResources()
					.getDrawable(R.drawable.exercise_option_wrong));
			radioOptionC.setBackground(getResources()
					.getDrawable(R.drawable.exercise_option_wrong));
			radioOptionD.setBackground(getResources()
					.getDrawable(R.drawable.exercise_option_wrong));
			radioOptionE.setBackground(getResources()
					.getDrawable(R.drawable.exercise_option_wrong));

			// getExplanation() holds the correct letter here and is compared against "A" through
			// "E".
			if (question.getExplanation() != null) {
				if (question.getExplanation().equals("A")) {
					radioOptionA.setBackground(getResources().getDrawable(
							R.drawable.exercise_option));
				} else if (question.getExplanation().equals("B")) {
					radioOptionB.setBackground(getResources().getDrawable(
							R.drawable.exercise_option));
				} else if (question.getExplanation().equals("C")) {
					radioOptionC.setBackground(getResources().getDrawable(
							R.drawable.exercise_option));
				} else if (question.getExplanation().equals("D")) {
					radioOptionD.setBackground(getResources().getDrawable(
							R.drawable.exercise_option));
				} else if (question.getExplanation().equals("E")) {
					radioOptionE.setBackground(getResources().getDrawable(
							R.drawable.exercise_option));
				}
			}
		}

		// getSelectedAnswer() holds the previously chosen letter, restored without writing to the database
		// again.
		if (question.getSelectedAnswer() != null) {
			checkOption(question.getSelectedAnswer());
			// In answer mode the correct letter is also checked, so two buttons can appear checked
			// at once.
			if (showAnswer)
				checkOption(question.getExplanation());
		}

		descTextA = (TextView) getView().findViewById(R.id.desc_a);
		descTextB = (TextView) getView().findViewById(R.id.desc_b);
		descTextC = (TextView) getView().findViewById(R.id.desc_c);
		descTextD = (TextView) getView().findViewById(R.id.desc_d);
		descTextE = (TextView) getView().findViewById(R.id.desc_e);
		descTextA.setOnClickListener(this);
		descTextB.setOnClickListener(this);
		descTextC.setOnClickListener(this);
		descTextD.setOnClickListener(this);
		descTextE.setOnClickListener(this);
		progressText = (TextView) getView().findViewById(R.id.pro_text);

		// strip embedded image tags from the option text
		descTextA.setText(question.getOptionA().replaceAll("<imgsrc.*?/>", ""));
		descTextB.setText(question.getOptionB().replaceAll("<imgsrc.*?/>", ""));
		descTextC.setText(question.getOptionC().replaceAll("<imgsrc.*?/>", ""));
		descTextD.setText(question.getOptionD().replaceAll("<imgsrc.*?/>", ""));
		descTextE.setText(question.getOptionE().replaceAll("<imgsrc.*?/>", ""));

		// The question stem appears in progressText after passing through AesDecryptor.decrypt.
		progressText.setText(AesDecryptor.decrypt(question.getTitle()));
		noteButton = (TextView) getView().findViewById(R.id.footer_btn_note);
		removeButton = (TextView) getView().findViewById(R.id.footer_btn_remove);
		saveButton = (TextView) getView().findViewById(R.id.footer_btn_save);
		noteText = (TextView) getView().findViewById(R.id.txt_note);
		noteEdit = (EditText) getView().findViewById(R.id.txt_note_edit);
		noteText.setText(question.getNote());
		noteEdit.setText(question.getNote());
		promptText = (TextView) getView().findViewById(R.id.promptText);
		// Hidden until the correct-answer header is clicked. The text puts the correct letter on
		// the first line and the analysis on the next; String.format renders a null value as
		// "null".
		promptText.setVisibility(View.GONE);
		promptText.setText(String.format("正确选项：%s\n%s\n",
				question.getExplanation(), question.getAnalysis()));

		promptText.setTypeface(application.getTypeface());

		noteButton.setOnClickListener(this);
		removeButton.setOnClickListener(this);
		saveButton.setOnClickListener(this);
		correctHeader = (TextView) getView().findViewById(
				R.id.question_header_correct);

		correctHeader.setOnClickListener(this);

		collectCheckBox = (CheckBox) getView().findViewById(R.id.top_right_collect);
		collectCheckBox.setOnClickListener(this);
		// Starts in the stored favorite state; onClick then updates both the database and the
		// flag.
		collectCheckBox.setChecked(question.isFavorite());
		titleText = (TextView) getView().findViewById(R.id.quersion_title);
		titleText.setTypeface(application.getTypeface());
		titleText.setText(questionTitle);
		currentItemText = (TextView) getView().findViewById(R.id.txt_curr_item);
		// Shows the position as getNumber() and the count as "/" + getTotalCount(), for example "3" and
		// "/50".
		currentItemText.setText("" + question.getNumber());
		totalItemText = (TextView) getView().findViewById(R.id.txt_total_item);
		totalItemText.setText("/" + question.getTotalCount());
		notePanel = (LinearLayout) getView().findViewById(R.id.note_panel);
		noteExpandButton = (CheckBox) getView().findViewById(R.id.note_expand_btn);
		notePanel.setOnClickListener(this);
		exerciseFooter = ((RelativeLayout) getView().findViewById(
				R.id.exercise_footer));
		// Every database-backed click handler below uses this handle.
		database = new QuestionDatabase(getActivity(), "exam.db3");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated without a parent, so no layout params from the container are applied.
		View questionLayout = inflater.inflate(R.layout.question, null);

		// Kept here rather than in initViews, and initViews reads its typeface.
		application = (RalbefenApplication) getActivity().getApplication();

		return questionLayout;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initViews();
	}

	@Override
	public void onClick(View v) {
		// Each option button stores its letter on the question, saves it with second argument 1,
		// then redraws all five buttons through resetOptions.
		if (v.getId() == R.id.radioA) {
			question.setSelectedAnswer("A");
			database.saveAnswer(question, 1);
			resetOptions("A", question.getExplanation());
		} else if (v.getId() == R.id.radioB) {
			question.setSelectedAnswer("B");
			database.saveAnswer(question, 1);
			resetOptions("B", question.getExplanation());
		} else if (v.getId() == R.id.radioC) {
			question.setSelectedAnswer("C");
			database.saveAnswer(question, 1);
			resetOptions("C", question.getExplanation());
		} else if (v.getId() == R.id.radioD) {
			question.setSelectedAnswer("D");
			database.saveAnswer(question, 1);
			resetOptions("D", question.getExplanation());
		} else if (v.getId() == R.id.radioE) {
			question.setSelectedAnswer("E");
			database.saveAnswer(question, 1);
			resetOptions("E", question.getExplanation());
		} else if (v.getId() == R.id.desc_a) {
			question.setSelectedAnswer("A");
			database.saveAnswer(question, 1);
			resetOptions("A", question.getExplanation());
		} else if (v.getId() == R.id.desc_b) {
			question.setSelectedAnswer("B");

			database.saveAnswer(question, 1);
			resetOptions("B", question.getExplanation());
		} else if (v.getId() == R.id.desc_c) {
			question.setSelectedAnswer("C");
			database.saveAnswer(question, 1);
			resetOptions("C", question.getExplanation());
		} else if (v.getId() == R.id.desc_d) {
			question.setSelectedAnswer("D");

			database.saveAnswer(question, 1);
			resetOptions("D", question.getExplanation());
		} else if (v.getId() == R.id.desc_e) {
			question.setSelectedAnswer("E");
			database.saveAnswer(question, 1);
			resetOptions("E", question.getExplanation());
		} else if (v.getId() == R.id.footer_btn_note) {
			noteEdit.setVisibility(View.VISIBLE);
			noteText.setVisibility(View.GONE);
			noteButton.setVisibility(View.GONE);
			saveButton.setVisibility(View.VISIBLE);
		} else if (v.getId() == R.id.footer_btn_save) {
			noteButton.setVisibility(View.VISIBLE);
			int aff = database.updateNote(question.getId(), 1, noteEdit
					.getText().toString());
			if (aff == 1) {
				noteText.setText(noteEdit.getText().toString());
				question.setNote(noteEdit.getText().toString());
				Toast.makeText(getActivity(), "保存成功", Toast.LENGTH_SHORT).show();
			}
			saveButton.setVisibility(View.GONE);
			noteEdit.setVisibility(View.GONE);
			noteText.setVisibility(View.VISIBLE);
		} else if (v.getId() == R.id.question_header_correct) {
			promptText.setVisibility(View.VISIBLE);
		} else if (v.getId() == R.id.top_right_collect) {
			if (question.isFavorite()) {
				removeFromCollection();
			} else {
				addToCollection();
			}
		} else if (v.getId() == R.id.note_panel) {
			if (noteExpandButton.isChecked()) {
				noteExpandButton.setChecked(false);
				exerciseFooter.setVisibility(View.GONE);
			} else {
				noteExpandButton.setChecked(true);
				exerciseFooter.setVisibility(View.VISIBLE);
			}
		} else if (v.getId() == R.id.footer_btn_remove) {
			// Clears the note with an empty string; the views and the note field are cleared only
			// when exactly one row changed.
			if (database.updateNote(question.getId(), 1, "") == 1) {
				noteText.setText("");
				noteEdit.setText("");
				question.setNote("");
				Toast.makeText(getActivity(), "删除成功", Toast.LENGTH_SHORT).show();
			}
		}
	}
}
