/*
 * Hosts the home screen: a sliding menu, a tab strip bound to a ViewPager of fragments, and a
 * title showing the chosen subject name from SP_EXAMINFO. onCreate first stores the device UUID in
 * USERINFO, then builds the menu, then the views. Last, it shows a prompt when no subject id has
 * been saved. Back presses go through a two-press exit kept by the static exitPressed flag.
 */
package com.ralbefen.exam.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.ralbefen.exam.R;
import com.ralbefen.exam.base.RalbefenApplication;
import com.ralbefen.exam.widget.CommonDialog;
import com.ralbefen.exam.widget.PagerSlidingTabStrip;
import com.ralbefen.exam.widget.SlidingMenuController;

import java.util.Timer;

/**
 * 
 * 主activity
 *
 */
public class MainActivity extends FragmentActivity  {
	
	private TextView titleView;
	private ImageView headImage;
	private ViewPager pager;
	private MainPagerAdapter pagerAdapter;
	/**
	 * The flag is static, so it is shared by every instance; MainResetTask is handed this activity
	 * and runs two seconds after the first press.
	 */
	static Boolean exitPressed = false;//是否按了退出键
	private PagerSlidingTabStrip tabStrip;
	CommonDialog dialog;
	SlidingMenu slidingMenu;
	private DisplayMetrics metrics;
	private SharedPreferences prefs;
	private RalbefenApplication app;
	private String majorName;
	/*弹出提示消息*/
	private void showDialog(String content) {
		dialog.setContent(content);
		dialog.setDialogTitle("提示");
		dialog.setConfirmText("确认");
		dialog.show();
	}
	
	/*tabs的样式*/
	private void configureTabs() {
		tabStrip.setShouldExpand(true);
		tabStrip.setDividerColor(Color.TRANSPARENT);
		// The dp and sp sizes are turned into pixels with the screen metrics, and the casts
		// truncate; at density 2.0 the 1dp underline is 2 px and the 4dp indicator 8 px.
		tabStrip.setUnderlineHeight((int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 1,
				metrics));
		tabStrip.setIndicatorHeight((int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP,4,
				metrics));
		tabStrip.setTextSize((int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_SP, 16,
				metrics));
		tabStrip.setTypeface(app.getTypeface(), Typeface.BOLD);
		tabStrip.setIndicatorColor(Color.parseColor("#45c01a"));
		tabStrip.setSelectedTextColor(Color.parseColor("#45c01a"));
		tabStrip.setTabBackground(0);
	}
	/*两次按下返回键退出*/
	private void handleBackPress(){
		if (!MainActivity.exitPressed) {
			MainActivity.exitPressed = true;
			Toast.makeText(MainActivity.this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
			new Timer().schedule(new MainResetTask(this), 2000);
		} else {
			// Reached only while the flag is still set from an earlier press; System.exit ends the
			// whole process, not just this screen.
			finish();
			System.exit(0);
		}
	}
	
	protected void initSlidingMenu() {
		slidingMenu = new SlidingMenuController(this).createMenu();
	}
	/*布局初始化*/
	public void initViews(){
		/*标题*/
		headImage = (ImageView) findViewById(R.id.top_head);
		headImage.setOnClickListener(new MainToggleListener(this));
		tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);
		/*分页器*/
		pager = (ViewPager) findViewById(R.id.pager);
		pagerAdapter = new MainPagerAdapter(this, getSupportFragmentManager());
		pager.setAdapter(pagerAdapter);
		tabStrip.setViewPager(pager);
		configureTabs();
		titleView = (TextView) findViewById(R.id.title);
		titleView.setText(majorName);
		dialog = new CommonDialog(this, 2, R.style.commdialog);
		dialog.setConfirmListener(new MainDismissListener(this));
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		app = (RalbefenApplication) getApplication();
		/*保存UUID*/
		String uuid = app.getDeviceUuid();
		Editor editor = getSharedPreferences("USERINFO", Context.MODE_PRIVATE).edit();
		editor.putString("UUID", uuid);
		// commit writes synchronously on the calling thread, and the UUID is rewritten each time
		// the activity is created.
		editor.commit();
		metrics = getResources().getDisplayMetrics();

		prefs = getSharedPreferences("SP_EXAMINFO", Context.MODE_PRIVATE);		
		// This is read before initViews, which copies it into the title.
		majorName = prefs.getString("SP_SELECT_NAME", "医考题库");
		
		// -1 is the default for a missing key and marks that no subject has been chosen yet.
		int majorId = prefs.getInt("SP_SELECT_ID", -1);
		initSlidingMenu();
		initViews();
		// This must follow initViews, since the dialog that showDialog fills is created there.
		if(majorId==-1)
			showDialog("您还没有下载考试题库，请点击左侧菜单中的“专业”按钮，选择要参加考试的科目，下载相应的题库。");
		}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			handleBackPress();
		}
		return false;
	}
}
