/*
 * Decides where a click in the catalog leads, using the activity's examType and level. Either way
 * it passes the clicked subject's id and title and the exam type in a Bundle stored under the
 * "PARAMS" extra.
 */
package com.ralbefen.exam.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

class CatalogItemClickListener implements android.widget.AdapterView.OnItemClickListener {

	final CatalogActivity activity;

	CatalogItemClickListener(CatalogActivity catalogActivity) {
		super();
		activity = catalogActivity;
	}

	public void onItemClick(AdapterView adapterview, View view, int position, long id) {
		int subjectId = activity.adapter.getSubject(position).getId();
		String subjectTitle = activity.adapter.getSubject(position).getDescription();
		// Exam types 1 and 3 reach questions at level 2. Exam type 2 at level 1 is ignored. Any
		// other pair opens the same catalog screen one level deeper, so type 2 at level 2 opens
		// level 3.
		if (activity.examType == 1 && activity.level == 2) {
			Intent subjectIntent = new Intent(activity, QuestionActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("SUBJECT_TITLE", subjectTitle);
			bundle.putInt("SUBJECT", subjectId);
			bundle.putInt("TYPE", activity.examType);
			subjectIntent.putExtra("PARAMS", bundle);
			activity.startActivity(subjectIntent);
		} else if (activity.examType != 2 || activity.level != 1) {
			if (activity.examType == 3 && activity.level == 2) {
				
				Intent subjectIntent = new Intent(activity, QuestionActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("SUBJECT_TITLE", subjectTitle);
				bundle.putInt("SUBJECT", subjectId);
				bundle.putInt("TYPE", activity.examType);
				subjectIntent.putExtra("PARAMS", bundle);
				activity.startActivity(subjectIntent);
			} else {
				// Open the next catalog level
				
				Intent subjectIntent = new Intent(activity, CatalogActivity.class);
				// The child CatalogActivity reads this Bundle, so the key names must match what
				// that screen expects.
				Bundle bundle = new Bundle();
				bundle.putString("SUBJECT_TITLE", subjectTitle);
				bundle.putInt("SUBJECT", subjectId);
				bundle.putInt("TYPE", activity.examType);
				bundle.putInt("LEVEL", activity.level + 1);
				subjectIntent.putExtra("PARAMS", bundle);
				activity.startActivity(subjectIntent);
			}
		}
	}
}
