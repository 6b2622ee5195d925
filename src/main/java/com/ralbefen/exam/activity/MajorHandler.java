package com.ralbefen.exam.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.ralbefen.exam.R;

class MajorHandler extends Handler {
	final MajorActivity activity;

	MajorHandler(MajorActivity majorActivity) {
		activity = majorActivity;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 100:
			activity.loadingDialog.dismiss();
			activity.setupList();
			break;
		case 101:
			activity.loadingDialog.show();
			break;
		case 108:
			activity.savingDialog.setProgress(activity.progress);
			break;
		case 110:
			activity.loadingDialog.dismiss();
			activity.initDatabase();
			SharedPreferences.Editor editor = activity.prefs.edit();
			editor.putInt("SP_SELECT_ID", activity.state);
			editor.putString("SP_SELECT_NAME", activity.majorName);
			editor.commit();
			Intent intent = new Intent(activity, MainActivity.class);
	        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			activity.startActivity(intent);
			activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			break;
		case 105:
			activity.loadingDialog.dismiss();
			Toast.makeText(activity, "获取考试科目失败！", Toast.LENGTH_SHORT).show();
			break;
		case 109:
			activity.loadingDialog.show();
			break;
		case 104:
			activity.savingDialog.dismiss();
			Toast.makeText(activity, "下载出错，请重试！", Toast.LENGTH_SHORT).show();
			break;
		case 103:
			activity.savingDialog.setCancelable(false);
			activity.savingDialog.show();
			break;
		case 107:
			activity.savingDialog.dismiss();
			activity.showError("下载已经取消！");
			break;
		case 106:
			activity.savingDialog.dismiss();
			activity.startCopy();
			break;
		case 111:
			activity.loadingDialog.dismiss();
			activity.showMessage("加载题库失败，请重新下载！");
			break;
		}
	}
}
