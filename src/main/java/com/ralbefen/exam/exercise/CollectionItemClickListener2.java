package com.ralbefen.exam.exercise;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.ralbefen.exam.activity.CWQuestionActivity;

class CollectionItemClickListener2 implements OnItemClickListener {

	final CollectionFragment2 fragment;

	CollectionItemClickListener2(CollectionFragment2 paramCollections) {
		fragment = paramCollections;
	}

	@Override
	public void onItemClick(AdapterView paramAdapterView, View paramView,
			int paramInt, long paramLong) {
		Intent intent = new Intent();
		intent = new Intent(fragment.getActivity(), CWQuestionActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("SUBJECT", (String) fragment.subjects.get(paramInt));
		bundle.putInt("TYPE", 2);
		bundle.putInt("CATEGORY", fragment.categoryId);
		intent.putExtra("PARAMS", bundle);
		fragment.startActivity(intent);
	}
}
