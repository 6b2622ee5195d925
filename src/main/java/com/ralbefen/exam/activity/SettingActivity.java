/*
 * Settings screen whose rows all route to this activity's onClick, which switches on the view id.
 * Depending on the row, it opens display settings, confirms data clearing, shows the about or
 * feedback screens, offers activation, shows the stored UUID or checks for updates. initViews must
 * run after setContentView, because it looks up every row and builds the two CommonDialogs used
 * later. Confirm, clear and close actions are handled by separate listener classes that are given
 * this activity.
 */
package com.ralbefen.exam.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralbefen.exam.R;
import com.ralbefen.exam.update.UpdateManager;

public class SettingActivity extends Activity implements OnClickListener {
	private TextView titleView;
	private ImageView backButton;
	private LinearLayout displaySetLayout;
	private LinearLayout clearSetLayout;
	private LinearLayout aboutSetLayout;
	private LinearLayout updateSetLayout;
	private LinearLayout activateSetLayout;
	private LinearLayout feedbackSetLayout;
	private LinearLayout uuidSetLayout;
	private TextView downloadPathView;
	com.ralbefen.exam.widget.CommonDialog clearDataDialog;
	com.ralbefen.exam.widget.CommonDialog promptDialog;
	public Dialog dialog;
	private Handler messageHandler =new SettingHandler (this);

	private void initViews() {
		backButton = (ImageView) findViewById(R.id.top_back);
		titleView = (TextView) findViewById(R.id.title);
		titleView.setText("用户设置");
		displaySetLayout = (LinearLayout) findViewById(R.id.display_set);
		clearSetLayout = (LinearLayout) findViewById(R.id.clear_set);
		aboutSetLayout = (LinearLayout) findViewById(R.id.about_set);
		updateSetLayout = (LinearLayout) findViewById(R.id.update_set);
		feedbackSetLayout = (LinearLayout) findViewById(R.id.feedback_set);
		downloadPathView = (TextView) findViewById(R.id.download_path);
		
		activateSetLayout = (LinearLayout) findViewById(R.id.activate_set);
		uuidSetLayout = (LinearLayout) findViewById(R.id.uuid_set);

		displaySetLayout.setOnClickListener(this);
		clearSetLayout.setOnClickListener(this);
		aboutSetLayout.setOnClickListener(this);
		updateSetLayout.setOnClickListener(this);
		feedbackSetLayout.setOnClickListener(this);
		activateSetLayout.setOnClickListener(this);
		uuidSetLayout.setOnClickListener(this);

		// Shows the external storage root plus a fixed folder name; this text is only displayed
		// and nothing is created here.
		downloadPathView.setText(Environment.getExternalStorageDirectory()
				.toString() +"/company");
		// Two CommonDialog instances, built with modes 1 and 2, are reused across clicks.
		// clearDataDialog handles the clear confirmation, and promptDialog shows plain messages
		// and is closed by SettingDismissListener.
		clearDataDialog = new com.ralbefen.exam.widget.CommonDialog(this,1,R.style.commdialog);
		promptDialog = new com.ralbefen.exam.widget.CommonDialog(this,2,R.style.commdialog);
		promptDialog.setConfirmListener(new SettingDismissListener(this));
	}
	public void showToast(String str){
        Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		initViews();
		// The back listener is set after initViews because backButton is only assigned there.
		backButton.setOnClickListener(new SettingCloseListener(this));
	}

	private void showPromptDialog(String content) {
		// Content, title and button text are set on every call because the same promptDialog
		// instance is shared.
		promptDialog.setContent(content);
		promptDialog.setDialogTitle("提示");
		promptDialog.setConfirmText("确认");
		promptDialog.show();
	}

	private void showClearConfirm() {
		clearDataDialog.setContent("确定要清空所有数据");
		clearDataDialog.setDialogTitle("提示");
		// The OK action is attached just before show, bound to this activity through
		// SettingClearListener.
		clearDataDialog.setOkListener(new SettingClearListener(this));
		clearDataDialog.show();
	}
	private void enableLibraryFlag() {
		com.b.a.a.a_2.a(true);
	}
	/**
	 * 打开系统设置
	 */
	private void openDisplaySettings() {
		// Targets the DisplaySettings component of the system settings app explicitly. The action
		// is set to VIEW afterwards, replacing the "/" passed to the constructor.
		ComponentName comp = new ComponentName("com.android.settings",
				"com.android.settings.DisplaySettings");
		Intent intent = new Intent("/");
		intent.setComponent(comp);
		intent.setAction("android.intent.action.VIEW");
		startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.display_set:
			openDisplaySettings();
			break;
		case R.id.clear_set:
			showClearConfirm();
			break;
		case R.id.about_set:
			// About and feedback both open with a slide transition applied right after
			// startActivity.
			Intent aboutIntent = new Intent(this, AboutActivity.class);
			startActivity(aboutIntent);
			overridePendingTransition(R.anim.slide_in_right,
					R.anim.slide_out_left);
			break;
		case R.id.feedback_set:
			Intent feedbackIntent = new Intent(this, FeedbackActivity.class);
			startActivity(feedbackIntent);
			overridePendingTransition(R.anim.slide_in_right,
					R.anim.slide_out_left);
			break;
		case R.id.activate_set:
			// Reads shiyongban from the shiyong prefs. A value of 0, which is also the default
			// when unset, opens the registration dialog; any other value only shows a toast.
			SharedPreferences sp= getSharedPreferences("shiyong", 0);  
		    int shiyong = sp.getInt("shiyongban",0);
			if(shiyong==0){
				
		        RegistrationHelper registrationHelper = new RegistrationHelper(this);
		        registrationHelper.showDialog();	
			}else{
				showToast("该题库已经是激活状态！");
			}
			break;

		case R.id.uuid_set:
			// Reads UUID from USERINFO; when it is unset, the prompt shows the label followed by
			// an empty value.
			SharedPreferences preferences=getSharedPreferences("USERINFO", Context.MODE_PRIVATE);
			String uuid =preferences.getString("UUID", "") ;
			String message = "你的UUID为：\n"+uuid;
			showPromptDialog(message);//弹出提示框
			enableLibraryFlag();
			break;
		case R.id.update_set:
			// The update check is handed entirely to a new UpdateManager built with this activity.
			UpdateManager updateManager=new UpdateManager(this);
			updateManager.checkUpdate();
			break;
		}
	}

}
