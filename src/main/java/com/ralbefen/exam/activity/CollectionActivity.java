/*
 * Shows the saved-question collection as a pager with three tabs and a delete button. onCreate
 * inflates the layout, wires the views in initViews, attaches the pager adapter and then the
 * page-change, back and delete listeners. Clearing goes through a confirm dialog whose buttons use
 * listener objects built with this activity; clearCollection empties the store and restarts the
 * screen.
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

/**
 * 我的收藏
 */
public class CollectionActivity extends FragmentActivity {

	/** 删除收藏 */
	private ImageView deleteButton;
	/** 标题*/
	TextView titleView;
	/** 返回 */
	private ImageView backButton;

	/** 页面切换容器 */
	ViewPager pager;
	
	// -------收藏-------
	/** 整体布局 */
	private LinearLayout[] tabLayouts;

	/** 收藏题型 */
	private LinearLayout firstTab, secondTab, thirdTab;
	/** 收藏题型题目 */
	TextView[] tabTitles;
	private TextView firstTabText, secondTabText, thirdTabText;
	/**
	 * 初始化控件
	 */
	public void initViews() {
		backButton = (ImageView) findViewById(R.id.back);
		titleView = (TextView) findViewById(R.id.title);
		deleteButton = (ImageView) findViewById(R.id.imagedelete);
		pager = (ViewPager) findViewById(R.id.viewpager1);
		titleView.setText("我的收藏");

		// Tabs are stored at the same indexes, 0 to 2, that each TabClickListener receives, and
		// tabTitles follows the same order.
		tabLayouts = new LinearLayout[3];
		firstTab = (LinearLayout) findViewById(R.id.frist3);
		firstTab.setOnClickListener(new TabClickListener(this, 0));
		secondTab = (LinearLayout) findViewById(R.id.second3);
		secondTab.setOnClickListener(new TabClickListener(this, 1));
		thirdTab = (LinearLayout) findViewById(R.id.third3);
		thirdTab.setOnClickListener(new TabClickListener(this, 2));
		tabLayouts[0] = firstTab;
		tabLayouts[1] = secondTab;
		tabLayouts[2] = thirdTab;
		tabTitles = new TextView[3];
		firstTabText = (TextView) findViewById(R.id.frist);
		secondTabText = (TextView) findViewById(R.id.second);
		thirdTabText = (TextView) findViewById(R.id.third);
		tabTitles[0] = firstTabText;
		tabTitles[1] = secondTabText;
		tabTitles[2] = thirdTabText;
		// The first tab's text starts black and the other two start in color 0xFF457C00.
		firstTabText.setTextColor(Color.BLACK);
		secondTabText.setTextColor(0xFF457C00);
		thirdTabText.setTextColor(0xFF457C00);
	}

	/** 弹出对话框，确认是否删除 */
	final void showClearDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("确定要清空所有收藏的题");
		builder.setTitle("提示");
		builder.setPositiveButton("确认",new CollectionConfirmListener(this));
		builder.setNegativeButton("取消",new CollectionDismissListener(this));
		builder.create().show();
	}

	/**
	 * 删除所有收藏
	 */

	final void clearCollection() {
		QuestionDatabase database = new QuestionDatabase(this,
				"exam.db3");
		// Arguments 0 and null are passed as they stand; afterwards a fresh CollectionActivity is
		// started and this one finished, so the new instance rebuilds its tabs and pages from the
		// database.
		database.clearCollect(0, null);
		Intent intent = new Intent(this, CollectionActivity.class);
		startActivity(intent);
		finish();
	}

	/**
	 * 收藏设置适配器
	 */
	public void setupPager() {
		CollectionPagerAdapter adapter = new CollectionPagerAdapter(this
				, getSupportFragmentManager());
		pager.setAdapter(adapter);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_collect);
		initViews();
		setupPager();

		 // Set after setupPager, so the listener is attached to a pager that already has its
		 // adapter.
		 pager.setOnPageChangeListener(new CollectionPageChangeListener(this));
		// 返回
		backButton.setOnClickListener(new CollectionCloseListener(this
						));
		deleteButton.setOnClickListener(new CollectionActionListener(this));
	}
}
