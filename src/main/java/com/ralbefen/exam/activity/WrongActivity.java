/*
 * Screen for wrong answers, shown across three tabs in a ViewPager and reusing the
 * activity_collect layout. onCreate must call initViews before initPager, because the pager and
 * tabs are looked up there. Tab clicks, page changes, back and delete each go to a dedicated
 * listener class. Deleting asks for confirmation, then clears the records and restarts the screen.
 */
package com.ralbefen.exam.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralbefen.exam.R;
import com.ralbefen.exam.database.QuestionDatabase;

public class WrongActivity extends FragmentActivity {

	private ImageView deleteButton;
	private ImageView backButton;
	TextView titleView;
	/**
	 * tabTitleViews and tabLayouts are indexed 0 to 2, in the same order as the index given to
	 * each WrongTabClickListener.
	 */
	TextView[] tabTitleViews;

	private LinearLayout firstTabLayout, secondTabLayout, thirdTabLayout;

	private LinearLayout[] tabLayouts;

	ViewPager viewPager;

	private TextView firstTabText, secondTabText, thirdTabText;

	public void initViews() {
		backButton = (ImageView) findViewById(R.id.back);
		titleView = (TextView) findViewById(R.id.title);
		deleteButton = (ImageView) findViewById(R.id.imagedelete);

		viewPager = (ViewPager) findViewById(R.id.viewpager1);

		titleView.setText("历史错题");

		tabLayouts = new LinearLayout[3];
		firstTabLayout = (LinearLayout) findViewById(R.id.frist3);
		firstTabLayout.setOnClickListener(new WrongTabClickListener(this, 0));
		tabLayouts[0] = firstTabLayout;
		secondTabLayout = (LinearLayout) findViewById(R.id.second3);
		secondTabLayout.setOnClickListener(new WrongTabClickListener(this, 1));
		tabLayouts[1] = secondTabLayout;
		thirdTabLayout = (LinearLayout) findViewById(R.id.third3);
		thirdTabLayout.setOnClickListener(new WrongTabClickListener(this, 2));
		tabLayouts[2] = thirdTabLayout;

		tabTitleViews = new TextView[3];
		firstTabText = (TextView) findViewById(R.id.frist);
		secondTabText = (TextView) findViewById(R.id.second);
		thirdTabText = (TextView) findViewById(R.id.third);
		tabTitleViews[0] = firstTabText;
		tabTitleViews[1] = secondTabText;
		tabTitleViews[2] = thirdTabText;
		// The first tab starts in black and the other two in 0xff457c00, matching the pager
		// starting on page 0.
		firstTabText.setTextColor(Color.BLACK);
		secondTabText.setTextColor(0xff457c00);
		thirdTabText.setTextColor(0xff457c00);
	}

	final void showClearConfirm() {
		AlertDialog.Builder builder = new AlertDialog.Builder(WrongActivity.this);
		builder.setMessage("确定要清空所有错误的题目");
		// 设置标题
		builder.setTitle("提示");
		// Confirm routes to WrongConfirmListener and cancel to WrongDismissListener, both bound to
		// this activity.
		builder.setPositiveButton("确认", new WrongConfirmListener(this));
		builder.setNegativeButton("取消", new WrongDismissListener(this));
		builder.create().show();
	}

	final void clearWrongRecords() {
		// Clears the wrong-answer records in exam.db3, then starts a fresh WrongActivity and
		// finishes this one, so the tabs reload from the emptied data.
		QuestionDatabase database = new QuestionDatabase(this, "exam.db3");
		database.clearWrong();

		Intent intent = new Intent(this, WrongActivity.class);
		startActivity(intent);
		finish();
	}

	public void initPager() {
		WrongPagerAdapter viewPagerAdapter = new WrongPagerAdapter(this, getSupportFragmentManager());
		viewPager.setAdapter(viewPagerAdapter);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_collect);
		initViews();
		initPager();
		viewPager.setOnPageChangeListener(new WrongPageChangeListener(this));
		backButton.setOnClickListener(new WrongCloseListener(this));
		deleteButton.setOnClickListener(new WrongActionListener(this));
	}

}
