/*
 * Click listener that finishes MajorActivity. The transition override follows finish, so the
 * zoom_exit animation applies to this exit.
 */
package com.ralbefen.exam.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.ralbefen.exam.R;

class MajorCloseListener implements OnClickListener {
	final MajorActivity activity;

	MajorCloseListener(MajorActivity majorActivity) {
		activity = majorActivity;
	}

	public void onClick(View v) {
		activity.finish();
		activity.overridePendingTransition(R.anim.zoom_exit, R.anim.zoom_exit);
	}
}
