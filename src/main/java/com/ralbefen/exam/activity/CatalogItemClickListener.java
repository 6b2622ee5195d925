package com.ralbefen.exam.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

class CatalogItemClickListener implements android.widget.AdapterView.OnItemClickListener {

	final CatalogActivity activity;

	CatalogItemClickListener(CatalogActivity cataloginstructionactivity) {
		super();
		activity = cataloginstructionactivity;
	}

	public void onItemClick(AdapterView adapterview, View view, int i, long l) {
		int j = activity.adapter.getSubject(i).getTotal();
		String s = activity.adapter.getSubject(i).getDescription();
		if (activity.examType == 1 && activity.level == 2) {
			new Intent();
			Intent subjectIntent = new Intent(activity, QuestionActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("SUBJECT_TITLE", s);
			bundle.putInt("SUBJECT", j);
			bundle.putInt("TYPE", activity.examType);
			subjectIntent.putExtra("PARAMS", bundle);
			activity.startActivity(subjectIntent);
		} else if (activity.examType != 2 || activity.level != 1) {
			if (activity.examType == 3 && activity.level == 2) {
				new Intent();
				
				Intent subjectIntent = new Intent(activity, QuestionActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("SUBJECT_TITLE", s);
				bundle.putInt("SUBJECT", j);
				bundle.putInt("TYPE", activity.examType);
				subjectIntent.putExtra("PARAMS", bundle);
				activity.startActivity(subjectIntent);
			} else {
				// Open the next catalog level
				new Intent();
				
				Intent subjectIntent = new Intent(activity, CatalogActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("SUBJECT_TITLE", s);
				bundle.putInt("SUBJECT", j);
				bundle.putInt("TYPE", activity.examType);
				bundle.putInt("LEVEL", activity.level + 1);
				subjectIntent.putExtra("PARAMS", bundle);
				activity.startActivity(subjectIntent);
			}
		}
	}
}
