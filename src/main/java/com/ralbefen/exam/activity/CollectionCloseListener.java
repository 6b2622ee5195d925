/*
 * Click handler that closes the collection screen by finishing the CollectionActivity it holds.
 */
package com.ralbefen.exam.activity;

import android.view.View;

class CollectionCloseListener implements android.view.View.OnClickListener {

	final CollectionActivity activity;

	CollectionCloseListener(CollectionActivity collectionactivity) {
		super();
		activity = collectionactivity;
	}

	public void onClick(View view) {
		activity.finish();
	}
}
