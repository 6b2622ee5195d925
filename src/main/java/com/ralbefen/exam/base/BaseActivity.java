/*
 * Gives activities a shared title bar. initViews binds the title view and a back button that
 * finishes the activity, setTitle mirrors the window title into that view, and showMsg shows a
 * default-style ToastDialog.
 */
package com.ralbefen.exam.base;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.ralbefen.exam.R;
import com.ralbefen.exam.toast.ToastDialog;

/**
 * 带标题栏的Activity基类
 */
public class BaseActivity extends Activity {

	/** 标题 */
	protected TextView titleView;

	/** 初始化标题栏，须在setContentView之后调用 */
	public void initViews() {
		titleView = (TextView) findViewById(R.id.title);
		// The layout passed to setContentView must contain top_back, or findViewById returns null
		// and this call throws.
		findViewById(R.id.top_back).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
	}

	/** 标题同时显示在标题栏 */
	@Override
	public void setTitle(CharSequence title) {
		super.setTitle(title);
		// Before initViews runs, titleView is null, so an earlier call changes only the window
		// title.
		if (titleView != null)
			titleView.setText(title);
	}

	/** 提示消息 */
	public void showMsg(String msg) {
		ToastDialog.makeText(this, msg, ToastDialog.STYLE_DEFAULT).show();
	}
}
