/*
 * Handler that turns MajorActivity's worker messages into dialog and navigation changes, covering
 * the flow from loading the subject list to downloading and copying a question database. A
 * finished download triggers startCopy. A finished copy opens the database, records the chosen
 * major in prefs and moves to MainActivity. Failures and cancellation close the matching dialog
 * and report a message.
 */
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
		case MajorActivity.MSG_LIST_LOADED:
			activity.loadingDialog.dismiss();
			activity.setupList();
			break;
		case MajorActivity.MSG_LIST_LOADING:
			activity.loadingDialog.show();
			break;
		case MajorActivity.MSG_DOWNLOAD_PROGRESS:
			// Copies only the activity's current progress field into the dialog, so the download
			// thread must update progress before sending this message.
			activity.savingDialog.setProgress(activity.progress);
			break;
		case MajorActivity.MSG_COPY_DONE:
			activity.loadingDialog.dismiss();
			activity.initDatabase();
			// The selected id and name are saved only after the copy succeeds, so a failed copy
			// leaves the previously stored choice in prefs.
			SharedPreferences.Editor editor = activity.prefs.edit();
			editor.putInt("SP_SELECT_ID", activity.selectedMajorId);
			editor.putString("SP_SELECT_NAME", activity.majorName);
			editor.commit();
			Intent intent = new Intent(activity, MainActivity.class);
	        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			activity.startActivity(intent);
			activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			break;
		case MajorActivity.MSG_LIST_FAILED:
			activity.loadingDialog.dismiss();
			Toast.makeText(activity, "获取考试科目失败！", Toast.LENGTH_SHORT).show();
			break;
		case MajorActivity.MSG_COPY_START:
			activity.loadingDialog.show();
			break;
		case MajorActivity.MSG_DOWNLOAD_FAILED:
			activity.savingDialog.dismiss();
			Toast.makeText(activity, "下载出错，请重试！", Toast.LENGTH_SHORT).show();
			break;
		case MajorActivity.MSG_DOWNLOAD_START:
			activity.savingDialog.setCancelable(false);
			activity.savingDialog.show();
			break;
		case MajorActivity.MSG_DOWNLOAD_CANCELLED:
			activity.savingDialog.dismiss();
			activity.showError("下载已经取消！");
			break;
		case MajorActivity.MSG_DOWNLOAD_DONE:
			activity.savingDialog.dismiss();
			activity.startCopy();
			break;
		case MajorActivity.MSG_COPY_FAILED:
			activity.loadingDialog.dismiss();
			activity.showMessage("加载题库失败，请重新下载！");
			break;
		}
	}
}
