/*
 * Shows the about screen: onCreate inflates the layout, finds the title, terms, hotline, version
 * and back views, sets the title text and fills the version view from the installed package's
 * version name. Taps on the terms view, the hotline view and the back image each go to a separate
 * listener object built with this activity.
 */
package com.ralbefen.exam.activity;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralbefen.exam.R;

public class AboutActivity extends Activity {

	private TextView titleView; // 标题
	private ImageView backButton; // 返回
	private TextView termsView;
	private TextView hotlineView; // 咨询热线
	private TextView versionView; // 版本号

	/**
	 * Looks up this app's own package with flags 0 and returns its versionName string.
	 */
	private String getVersionName() {
		PackageManager packageManager = this.getPackageManager();
		PackageInfo packageInfo = null;
		try {
			packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		return packageInfo.versionName;

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		titleView = (TextView) findViewById(R.id.title);
		termsView = (TextView) findViewById(R.id.jingshi);
		hotlineView = (TextView) findViewById(R.id.rexian);
		versionView = (TextView) findViewById(R.id.banbenhao);
		backButton = (ImageView) findViewById(R.id.top_back);

		titleView.setText("关于我们");
		versionView.setText(getVersionName());
		termsView.setOnClickListener(new AboutLinkListener(this));
		hotlineView.setOnClickListener(new AboutCallListener(this));
		backButton.setOnClickListener(new AboutCloseListener(this));
	}
}
