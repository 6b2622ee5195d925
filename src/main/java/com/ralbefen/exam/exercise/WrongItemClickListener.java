/*
 * Opens CWQuestionActivity for the tapped row. It passes a Bundle under PARAMS holding the row's
 * name as SUBJECT, TYPE fixed at 2 and the fragment's categoryId as CATEGORY.
 */
package com.ralbefen.exam.exercise;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.ralbefen.exam.activity.CWQuestionActivity;

class WrongItemClickListener implements OnItemClickListener {

	final WrongFragment fragment;

	WrongItemClickListener(WrongFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView parent, View view,
			int position, long id) {
		Intent intent = new Intent(fragment.getActivity(), CWQuestionActivity.class);
		Bundle bundle = new Bundle();
		// position indexes fragment.subjects directly, so the adapter must show subjects in list
		// order.
		bundle.putString("SUBJECT", (String) fragment.subjects.get(position));
		bundle.putInt("TYPE", 2);
		bundle.putInt("CATEGORY", fragment.categoryId);
		intent.putExtra("PARAMS", bundle);
		fragment.startActivity(intent);
	}
}
