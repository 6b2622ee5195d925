/*
 * Click handler that opens a fixed web address through an ACTION_VIEW intent. The intent is
 * started from the held AboutActivity, so the system picks an app that can view the link.
 */
package com.ralbefen.exam.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.View.OnClickListener;

class AboutLinkListener implements OnClickListener {
	final AboutActivity activity;

	AboutLinkListener(AboutActivity aboutActivity) {
		activity = aboutActivity;
	}

	public void onClick(View v) {
		Uri uri = Uri.parse("http://www.company.example");
		Intent it = new Intent(Intent.ACTION_VIEW, uri);
		activity.startActivity(it);
	}
}
