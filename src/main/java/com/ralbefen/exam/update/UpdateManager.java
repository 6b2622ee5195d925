/*
 * Checks for and installs a newer version of the app. checkUpdate starts a thread that reads a
 * JSON version file, and if its version name differs from the installed one, the update log is
 * shown. That log's confirm button shows the progress dialog and runs DownloadTask, saving to a
 * fixed file under savedir that installApk reads back. Worker threads never touch views: they set
 * fields here and send codes to handler, which runs the dialogs and the install. Before
 * installing, the downloaded package must have the same package name and signatures as the running
 * app.
 */
package com.ralbefen.exam.update;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;

import com.ralbefen.exam.R;
import com.ralbefen.exam.widget.CommonDialog;
import com.ralbefen.exam.widget.ProgressDialog;

import java.io.File;
import java.util.Arrays;

import org.json.JSONObject;
import org.json.JSONTokener;

public class UpdateManager {
	
	Context context;
	
	//提示弹窗
	CommonDialog updateLogDialog, versionDialog;
	//进度条弹窗
	ProgressDialog progressDialog;
	
	//当前版本号
	static String currentVersion = "";
	//最新版本号
	String newVersion = "", newMessage = "", newDesignation = "", downloadUrl = "";
	
	//定义下载保存路径
	String savedir = Environment.getExternalStorageDirectory().toString() + "/examapp";
	
	//已下载百分比
	int downloadPercent;
	
	//是否终止下载？
	boolean isCancel = false;
	
	//工作线程
	private Thread downLoadThread;
	
	/**
	 * Built with no looper argument, so it uses the looper of the thread that creates this
	 * manager; that must be a thread with a looper that may update the dialogs.
	 */
	Handler handler = new UpdateHandler(this);
	
	private Runnable downloadTask = new DownloadTask(this);
	
	/**
	 * 构造函数
	 */
	public UpdateManager(Context cxt) {
		context = cxt;
		
		//初始化对话框
		updateLogDialog = new CommonDialog(context,1,R.style.commdialog);
		versionDialog = new CommonDialog(context,2,R.style.commdialog);
		progressDialog = new ProgressDialog(context,R.style.CustomProgressDialog,true);
		progressDialog.setCloseListener(new CancelDownloadListener(this));
		
		//获取当前版本
		currentVersion = getVersionName(context);

		//配置提示框
		String text = String.format("已是最新版本，当前版本：%s\n", currentVersion);
		versionDialog.setContent(text);
		versionDialog.setDialogTitle("提示");
		versionDialog.setConfirmText("确定");
		versionDialog.setConfirmListener(new DismissDialogListener(this));
	}
	
    /**
     * Returns the installed version name, or "" when it is null or empty, and also stores it in
     * the static currentVersion shared by all instances. On an exception it logs and returns the
     * value currentVersion already held.
     */
    public static String getVersionName(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            currentVersion = packageInfo.versionName;
            if(currentVersion == null || currentVersion.length() <= 0){
            	return "";
            }
        } catch (Exception e) {
            Log.e("VersionInfo", "Exception", e);
        }
        return currentVersion;
    }
	
	/**
	 * 显示更新日志
	 */
	final void showUpdateLog() {
		// 准备弹窗
		updateLogDialog.setContent(newMessage);
		updateLogDialog.setDialogTitle("更新日志");
		updateLogDialog.setOkListener(new StartDownloadListener(this));
		updateLogDialog.show();
	}
	
	final void startDownload() {
		//启动工作线程，执行下载任务
		downLoadThread = new Thread(downloadTask);
		
		//开启工作线程
		downLoadThread.start();
	}
	
	final void installApk() {
		File apkfile = new File(savedir, "examapp_question.apk");
		// A package that fails the check is deleted and reported with code 3, the same
		// network-error toast as a failed download.
		if (!hasMatchingSignature(apkfile)) {
			apkfile.delete();
			handler.sendEmptyMessage(3);
			return;
		}
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setDataAndType(Uri.fromFile(apkfile),"application/vnd.android.package-archive");
		context.startActivity(i);
	}
	
	private boolean hasMatchingSignature(File apkfile) {
		try {
			PackageManager pm = context.getPackageManager();
			PackageInfo archive = pm.getPackageArchiveInfo(apkfile.getPath(), PackageManager.GET_SIGNATURES);
			if (archive == null || archive.signatures == null || archive.signatures.length == 0
					|| !context.getPackageName().equals(archive.packageName)) {
				return false;
			}
			PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
			// Both sets must have the same size and every archive signature must be among the
			// installed ones, so a package signed by a different key is refused.
			if (installed.signatures == null || installed.signatures.length != archive.signatures.length) {
				return false;
			}
			return Arrays.asList(installed.signatures).containsAll(Arrays.asList(archive.signatures));
		} catch (Exception e) {
			Log.e("VersionInfo", "Exception", e);
			return false;
		}
	}
	
	/**
	 * 异步方式检查版本信息
	 */
	public void checkUpdate() {
		new Thread(new CheckUpdateTask(this)).start();
	}
	
	/**
	 * 访问网络，获取最新版本信息
	 */
	public boolean fetchLatestVersion(){
		
		HttpFetcher client = new HttpFetcher(context);
		String versionUrl = "http://app.examapp.example/version/examapp_question.txt";
		String strjson = client.fetch(versionUrl);
		
		try {
			
			//解析json数据，获取版本信息
			JSONObject json = (JSONObject)new JSONTokener(strjson).nextValue();
			newVersion = json.getString("newVerNameA");
			newMessage = json.getString("newVermessageA");
			newDesignation = json.getString("newVerdesignationA");
			downloadUrl = json.getString("newuirA");
		} catch (Exception e) {
			e.printStackTrace();
			// On any parse failure the new version equals the current one, so the check reports up
			// to date; this method returns true in every case.
			newVersion = currentVersion;
		}
		
		return true;
	}
	
	public void notifyUpToDate(){
		// Reloads the version name before sending code 5; the dialog text itself was fixed in the
		// constructor.
		currentVersion = getVersionName(context);
		StringBuffer  message = new StringBuffer ();
		message.append(currentVersion);
		System.out.println("最新版本"+message);
		//提示版本信息
		handler.sendEmptyMessage(5);
	}
}
