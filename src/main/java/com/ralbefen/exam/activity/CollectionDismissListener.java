/*
 * Handles the cancelling button of the collection clear dialog by only dismissing it, so nothing
 * is cleared.
 */
package com.ralbefen.exam.activity;

import android.content.DialogInterface;

class CollectionDismissListener implements android.content.DialogInterface.OnClickListener {

	final CollectionActivity activity;

	CollectionDismissListener(CollectionActivity collectionactivity) {
		super();
		activity = collectionactivity;
	}

	public void onClick(DialogInterface dialoginterface, int i) {
		dialoginterface.dismiss();
	}
}
