/*
 * Click handler for the about screen that opens the phone dialer with a fixed number already
 * entered.
 */
package com.ralbefen.exam.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class AboutCallListener implements android.view.View.OnClickListener {

	final AboutActivity activity;

	AboutCallListener(AboutActivity aboutactivity) {
		super();
		activity = aboutactivity;
	}

	public void onClick(View view) {
		Uri uri = Uri.parse("tel:000-00000000");
		// ACTION_DIAL only fills in the dialer and does not place the call, so no call permission
		// is needed.
		Intent intent = new Intent(Intent.ACTION_DIAL, uri);
		activity.startActivity(intent);
	}
}
