/*
 * Shows one case-style question set: a shared stem, a list of its sub-questions built by
 * QuestionListAdapter, and a footer for the set's note plus a collect toggle. The set and title
 * arrive through constructor arguments and are read back in onCreate. onViewCreated then runs
 * initViews to look up every view before bindAdapter attaches the list, so the adapter sees a
 * fully set-up fragment. Clicks from the note panel, note buttons and collect box all go through
 * onClick, which writes to the QuestionDatabase opened in initViews and copies each change onto
 * the in-memory set.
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
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralbefen.exam.R;
import com.ralbefen.exam.database.QuestionDatabase;
import com.ralbefen.exam.model.ExamSummary;
import com.ralbefen.exam.update.AesDecryptor;

import java.util.List;

public class CaseQuestionFragment extends Fragment implements OnClickListener {
	private TextView stemText;
	private TextView noteText;
	private EditText noteEdit;
	private TextView noteButton;
	private TextView removeButton;
	private TextView saveButton;
	private TextView correctHeader;
	private CheckBox collectCheckBox;
	private ListView questionListView;
	private TextView titleText;
	private TextView currentItemText;
	private TextView totalItemText;
	private CheckBox noteExpandButton;
	private RelativeLayout exerciseFooter;
	private LinearLayout notePanel;
	/**
	 * Raw list of the set's items, filled in bindAdapter; the adapter reads its own copy from the
	 * set.
	 */
	List questions;
	QuestionDatabase database;
	private ExamSummary questionSet;
	/**
	 * Package-visible because QuestionListAdapter reads it as owner.title and stamps it on each
	 * sub-question.
	 */
	String title;

	public CaseQuestionFragment() {
	}

	/**
	 * Stores both values in fields and in the argument bundle under "SET" and "TITLE"; onCreate
	 * reassigns the fields from that bundle.
	 */
	public CaseQuestionFragment(ExamSummary questionSet, String title) {
		super();
		this.title = title;
		this.questionSet = questionSet;
		Bundle args = new Bundle();
		args.putSerializable("SET", questionSet);
		args.putString("TITLE", title);
		setArguments(args);
	}

	/**
	 * The set and title come back from the arguments when the framework re-creates this page.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		title = getArguments().getString("TITLE");
		questionSet = (ExamSummary) getArguments().getSerializable("SET");
	}

	/**
	 * Must run after initViews, because it uses questionListView found there; the activity serves
	 * as the adapter's inflation context.
	 */
	private void bindAdapter() {
		questions = questionSet.getItems();
		QuestionListAdapter adapter = new QuestionListAdapter(this,
				questionSet, getActivity());
		questionListView.setAdapter(adapter);
	}

	/**
	 * Collecting marks the set locked, and isLocked is what onClick checks to choose between
	 * collecting and uncollecting, so the flag doubles as the collected state.
	 */
	private void addToCollection() {
		database.collectStatementQuestion(questionSet);
		questionSet.setLocked(true);
		Toast.makeText(getActivity(), "收藏成功！", Toast.LENGTH_SHORT).show();
	}

	/**
	 * Removes the entry keyed by the "A3A4" category and the set's rank, then clears the locked
	 * flag so the next tap collects again.
	 */
	private void removeFromCollection() {
		database.uncollect("A3A4", questionSet.getRank());
		questionSet.setLocked(false);
		Toast.makeText(getActivity(), "已取消收藏！", Toast.LENGTH_SHORT).show();
	}

	/**
	 * getView() returns the inflated layout only after onCreateView has returned, which is why
	 * this runs from onViewCreated.
	 */
	private void initViews() {
		questionListView = (ListView) getView().findViewById(R.id.question_lst);
		stemText = (TextView) getView().findViewById(R.id.question_title);
		stemText.setText(AesDecryptor.decrypt(questionSet.getName()));

		notePanel = (LinearLayout) getView().findViewById(R.id.note_panel);
		noteExpandButton = (CheckBox) getView().findViewById(R.id.note_expand_btn);
		notePanel.setOnClickListener(this);

		exerciseFooter = ((RelativeLayout) getView().findViewById(
				R.id.exercise_footer));
		noteButton = (TextView) getView().findViewById(R.id.footer_btn_note);
		removeButton = (TextView) getView().findViewById(R.id.footer_btn_remove);
		saveButton = (TextView) getView().findViewById(R.id.footer_btn_save);
		noteText = (TextView) getView().findViewById(R.id.txt_note);
		noteEdit = (EditText) getView().findViewById(R.id.txt_note_edit);

		// The set's subtitle serves as its note text; the read-only view and the editor both start
		// with it.
		noteText.setText(questionSet.getSubtitle());
		noteEdit.setText(questionSet.getSubtitle());

		noteButton.setOnClickListener(this);
		removeButton.setOnClickListener(this);
		saveButton.setOnClickListener(this);
		collectCheckBox = (CheckBox) getView().findViewById(R.id.top_right_collect);
		collectCheckBox.setOnClickListener(this);
		// The checkbox starts from the stored locked flag; a tap toggles it visually and onClick
		// then updates the database and flag.
		collectCheckBox.setChecked(questionSet.isLocked());
		correctHeader = (TextView) getView().findViewById(
				R.id.question_header_correct);
		// The correct-answer header stays hidden on this page; each list row carries its own
		// answer panel and correct button.
		correctHeader.setVisibility(View.GONE);
		currentItemText = (TextView) getView().findViewById(R.id.txt_curr_item);
		// The first counter shows getTotal() and the second "/" + getProgress(); for example,
		// total 3 and progress 10 read "3" then "/10".
		currentItemText.setText("" + questionSet.getTotal());
		totalItemText = (TextView) getView().findViewById(R.id.txt_total_item);
		totalItemText.setText("/" + questionSet.getProgress());

		titleText = (TextView) getView().findViewById(R.id.quersion_title);
		titleText.setText(title);

		// Opened here, so onClick and both collect helpers depend on initViews having run first.
		database = new QuestionDatabase(getActivity(), "exam.db3");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated without a parent, so no layout params from the container are applied.
		return inflater.inflate(R.layout.a3a4_question_layout, null);

	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initViews();
		bindAdapter();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Flips the expand checkbox and the footer together: checked means the footer is shown,
		// unchecked means it is hidden.
		case R.id.note_panel:
			if (noteExpandButton.isChecked()) {
				noteExpandButton.setChecked(false);
				exerciseFooter.setVisibility(View.GONE);
			} else {
				noteExpandButton.setChecked(true);
				exerciseFooter.setVisibility(View.VISIBLE);
			}
			break;
		// Switches from reading to editing: the editor and save button appear, and the note text
		// and note button hide.
		case R.id.footer_btn_note:
			noteEdit.setVisibility(View.VISIBLE);
			noteText.setVisibility(View.GONE);
			noteButton.setVisibility(View.GONE);
			saveButton.setVisibility(View.VISIBLE);
			break;
		case R.id.footer_btn_save:
			// Writes under note category 2 with the set's rank. The note text and subtitle update
			// only when exactly one row changed, but the views below return to reading mode either
			// way.
			int aff = database.updateNote(questionSet.getRank(), 2, noteEdit
					.getText().toString());
			if (aff == 1) {
				noteText.setText(noteEdit.getText().toString());
				questionSet.setSubtitle(noteEdit.getText().toString());
				Toast.makeText(getActivity(), "保存成功", Toast.LENGTH_SHORT).show();
			}
			noteButton.setVisibility(View.VISIBLE);
			saveButton.setVisibility(View.GONE);
			noteEdit.setVisibility(View.GONE);
			noteText.setVisibility(View.VISIBLE);
			break;
		case R.id.footer_btn_remove:
			// Clears the note by writing an empty string. The views and subtitle are cleared only
			// if exactly one row was affected, and the edit or read mode is left unchanged.
			if (database.updateNote(questionSet.getRank(), 2, "") == 1) {
				noteText.setText("");
				noteEdit.setText("");
				questionSet.setSubtitle("");
				Toast.makeText(getActivity(), "删除成功", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.top_right_collect:
			if (questionSet.isLocked()) {
				removeFromCollection();
			} else {
				addToCollection();
			}
			break;
		}
	}
}
