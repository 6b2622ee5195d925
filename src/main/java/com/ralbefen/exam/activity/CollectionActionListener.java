/*
 * Click handler that asks CollectionActivity to show its confirmation dialog before anything is
 * cleared.
 */
package com.ralbefen.exam.activity;

import android.view.View;

class CollectionActionListener implements android.view.View.OnClickListener {

	final CollectionActivity activity;

	CollectionActionListener(CollectionActivity collectionactivity) {
		super();
		activity = collectionactivity;
	}

	public void onClick(View view) {
		activity.showClearDialog();
	}
}
