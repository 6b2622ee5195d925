/*
 * Handles the confirming button of the collection clear dialog by telling CollectionActivity to
 * clear its collection.
 */
package com.ralbefen.exam.activity;

import android.content.DialogInterface;

class CollectionConfirmListener implements android.content.DialogInterface.OnClickListener {

	final CollectionActivity activity;

	CollectionConfirmListener(CollectionActivity collectionactivity) {
		super();
		activity = collectionactivity;
	}

	public void onClick(DialogInterface dialoginterface, int i) {
		activity.clearCollection();
	}
}
