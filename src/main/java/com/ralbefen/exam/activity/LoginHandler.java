/*
 * Handler that applies login result codes to the LoginActivity it holds. Code 99 saves the login
 * and leaves the screen, 88 and 888 close the progress dialog and show a toast, and 2 shows that
 * dialog. Any other code is ignored.
 */
package com.ralbefen.exam.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;

class LoginHandler extends Handler {
	final LoginActivity activity;

	LoginHandler(LoginActivity loginActivity) {
		activity = loginActivity;
	}

	public void handleMessage(Message msg) {
		Intent intent;
		switch (msg.what) {
		case 99:// 验证成功
			SharedPreferences.Editor edit = activity.preferences.edit();
			edit.putString("USER_NAME", activity.userName);
			edit.putString("USER_ID", LoginActivity.userId);
			edit.putString("PASSWORD", activity.password);
			edit.putInt("IS_ONLINE", 1);
			edit.commit();
			
			SharedPreferences sp = activity.getSharedPreferences("longnotes", Context.MODE_PRIVATE);  
			SharedPreferences.Editor editor = sp.edit();  
			editor.putString("notes","1");  
			editor.commit(); 
			
			SharedPreferences sp2 =activity.getSharedPreferences("number", Context.MODE_PRIVATE);  
			// Reads the stored count, falling back to the activity's current retryCount when the
			// key is absent, then adds one and saves it back. For example, a stored 3 becomes 4.
			activity.retryCount = sp2.getInt("number",activity.retryCount); 
			activity.retryCount = activity.retryCount+1;
			
			SharedPreferences.Editor ed=sp2.edit();  
			ed.putInt("number",activity.retryCount);  
	      	ed.commit(); 
			activity.progressDialog.dismiss();
			// MainActivity is restarted only when login was opened from the main page; CLEAR_TOP
			// drops the activities above it. Either way this screen finishes.
			if (activity.fromPage.equals("main")) {
				intent = new Intent();
				intent = new Intent(activity, MainActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); 
				activity.startActivity(intent);
			}
			activity.finish();
			break;
		case 88:
			activity.progressDialog.dismiss();
			activity.showToast("用户名与密码不匹配");
			break;
		case 2:
			activity.progressDialog.show();
			break;
		case 888:
			activity.progressDialog.dismiss();
			activity.showToast("连接超时请重新登录");
			break;
		}
	}
}
