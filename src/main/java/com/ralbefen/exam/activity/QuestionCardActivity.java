/*
 * Shows an answer card for every question of a chapter in three grids that match the three groups
 * on the question pages, and returns the chosen question's pager position. onCreate opens the
 * database and binds the views. loadCards then reads the counts passed by QuestionActivity and
 * loads the answer records. It numbers each card within its grid and gives it a running position
 * across all grids. A click reads that position back and finishes with RESULT_OK and SELECT_INDEX.
 */
package com.ralbefen.exam.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralbefen.exam.R;
import com.ralbefen.exam.database.QuestionDatabase;
import com.ralbefen.exam.model.ExamConfig;
import com.ralbefen.exam.widget.CardGridView;

import java.util.List;

public class QuestionCardActivity extends Activity implements AdapterView.OnItemClickListener {
	private QuestionDatabase db;
	private CardGridView gridA1;
	private CardGridView gridA34;
	private CardGridView gridB1;
	private List a1Items;
	private List a34Items;
	private List b1Items;
	
	private TextView closeButton;
	private TextView titleA1;
	private TextView titleA34;
	private TextView titleB1;
	
	/**
	 * -1 means nothing has been chosen; onItemClick returns a result only once this has changed.
	 */
	private int selectedIndex = -1;
	
	private void initViews() {
		gridA1 = (CardGridView) findViewById(R.id.card_a1);
		gridA34 = (CardGridView) findViewById(R.id.card_a34);
		gridB1 = (CardGridView) findViewById(R.id.card_b1);
		
		gridA1.setOnItemClickListener(this);
		gridA34.setOnItemClickListener(this);
		gridB1.setOnItemClickListener(this);
		
		closeButton = (TextView) findViewById(R.id.top_right_close);
		closeButton.setOnClickListener(new QuestionCardCloseListener(this));
		
		titleA1 = (TextView) findViewById(R.id.title_card_a1);
		titleA34 = (TextView) findViewById(R.id.title_card_a34);
		titleB1 = (TextView) findViewById(R.id.title_card_b1);
	}
	/**
	 * lastIndex runs across the grids in the order single, statement, shared, so each card's score
	 * equals the position of its fragment in QuestionActivity. For example, with 4 single cards
	 * the first statement card gets score 4 and count 1.
	 */
	private void loadCards() {
		Bundle bundle = getIntent().getBundleExtra("PARAMS");
		int chapterId = bundle.getInt("CHAPTER_ID");
		int a1a2Count = bundle.getInt("A1A2");
		int a34Count = bundle.getInt("A3A4");
		int b1Count = bundle.getInt("B1");
		boolean exerciseMode = bundle.getBoolean("EXERCISE");
		
		// A count of 0 hides that group's title.
		if (a1a2Count == 0)
			titleA1.setVisibility(View.GONE);
		if (a34Count == 0)
			titleA34.setVisibility(View.GONE);
		if (b1Count == 0)
			titleB1.setVisibility(View.GONE);
		
		int lastIndex = 0;
		a1Items = db.getAnswersByChapter(chapterId);
		for (int i = 0; i < a1Items.size(); i++) {
			ExamConfig config = (ExamConfig)a1Items.get(i);
			config.setCount(i + 1);
			config.setScore(lastIndex++);
			config.setAnswerShown(exerciseMode);
			// Records with a summary get the timer flag, and are marked shuffled only when their
			// title ends with that summary; records with a null summary keep both flags as loaded.
			if (config.getSummary() != null) {
				config.setTimerEnabled(true);
				if (config.getTitle().endsWith(config.getSummary())) {
					config.setShuffled(true);
				} else {
					config.setShuffled(false);
				}
			}
		}
		QuestionCardAdapter a1adapter = new QuestionCardAdapter(this, a1Items, this);
		gridA1.setAdapter(a1adapter);
		
		a34Items = db.getAnswerRecords(chapterId, 1);
		// as on the question pages, statement questions without attachments are left out
		for (int i = a34Items.size() - 1; i >= 0; i--)
			if (db.getStatementAttachments(((ExamConfig) a34Items.get(i)).getLimit()).size() == 0)
				a34Items.remove(i);
		// These loops run to the counts passed from QuestionActivity rather than the list sizes,
		// so each list must hold at least that many records; any extra records get no count or
		// score.
		for (int i = 0; i < a34Count; i++) {
			ExamConfig config = (ExamConfig)a34Items.get(i);
			config.setCount(i+1);
			config.setScore(lastIndex++);
			config.setAnswerShown(exerciseMode);
		}
		QuestionCardAdapter a34adapter = new QuestionCardAdapter(this, a34Items, this);
		gridA34.setAdapter(a34adapter);
		
		b1Items = db.getAnswerRecords(chapterId, 2);
		for (int i = 0; i < b1Count; i++) {
			ExamConfig config = (ExamConfig)b1Items.get(i);
			config.setCount(i+1);
			config.setScore(lastIndex++);
			config.setAnswerShown(exerciseMode);
		}
		QuestionCardAdapter b1adapter = new QuestionCardAdapter(this, b1Items, this);
		gridB1.setAdapter(b1adapter);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_card);
		
		db = new QuestionDatabase(this, "exam.db3");
		
		initViews();
		loadCards();
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		switch (parent.getId()) {
		case R.id.card_a1:
			// The stored score is the pager position, not the position within the grid.
			selectedIndex = ((ExamConfig)a1Items.get(position)).getScore();
			break;
		case R.id.card_a34:
			selectedIndex = ((ExamConfig)a34Items.get(position)).getScore();
			break;
		case R.id.card_b1:
			selectedIndex = ((ExamConfig)b1Items.get(position)).getScore();
			break;
		}
		// The toast shows the 1-based question number; the result is read by
		// QuestionActivity.onActivityResult.
		if (selectedIndex != -1){
			Toast.makeText(this, "当前题目：" + (selectedIndex + 1), Toast.LENGTH_SHORT).show();
			Intent intent = new Intent();
			intent.putExtra("SELECT_INDEX", selectedIndex);
			setResult(RESULT_OK, intent);
			finish();
		}
			
	}

}
