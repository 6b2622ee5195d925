/*
 * Lets the user pick a subject and fetch its question database. onCreate hides the list panel and
 * calls loadMajors, which posts MSG_LIST_LOADING and then loads the list on a new thread;
 * setupList binds the majors list and shows the panel. Download and copy run as runnables on their
 * own threads and share this activity's package-private fields. They report to MajorHandler
 * through the MSG_ codes. copyDatabase moves exam.db3 from the files directory into the database
 * directory, and initDatabase opens exam.db3 through QuestionDatabase and calls addExtraColumns.
 */
package com.ralbefen.exam.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralbefen.exam.R;
import com.ralbefen.exam.adapter.CourseAdapter;
import com.ralbefen.exam.database.QuestionDatabase;
import com.ralbefen.exam.toast.ToastDialog;
import com.ralbefen.exam.widget.CommonDialog;
import com.ralbefen.exam.widget.HeadListView;
import com.ralbefen.exam.widget.ProgressDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;

/**
 * 
 * 专业选择界面
 *
 */
public class MajorActivity extends Activity {
	/*布局*/
	HeadListView listView;
	CourseAdapter adapter;
	private LinearLayout panel;
	private TextView closeView;					//取消按钮
	ProgressDialog loadingDialog;
	ProgressDialog savingDialog;
	CommonDialog alertDialog;
	static String majorName = "";
	SharedPreferences prefs;
	
	/**
	 * Each worker and MajorHandler agree on these codes to mark loading, download and copy states.
	 */
	static final int MSG_LIST_LOADED = 100;
	static final int MSG_LIST_LOADING = 101;
	static final int MSG_DOWNLOAD_START = 103;
	static final int MSG_DOWNLOAD_FAILED = 104;
	static final int MSG_LIST_FAILED = 105;
	static final int MSG_DOWNLOAD_DONE = 106;
	static final int MSG_DOWNLOAD_CANCELLED = 107;
	static final int MSG_DOWNLOAD_PROGRESS = 108;
	static final int MSG_COPY_START = 109;
	static final int MSG_COPY_DONE = 110;
	static final int MSG_COPY_FAILED = 111;

	String tag = "";
	String label = "";
	String text = "";
	ArrayList majors = new ArrayList();	//专业
	/**
	 * Created while the fields are set up, before onCreate runs, as are the download and copy
	 * runnables.
	 */
	Handler handler = new MajorHandler(this);//接收消息
	Runnable downloadTask = new SubjectDownloadRunnable(this);
	int selectedMajorId;
	/**
	 * startDownload resets this before each new thread, so a true value left by an earlier run is
	 * cleared.
	 */
	boolean cancelled = false;//是否已经取消
	int downloadedBytes;
	
	HttpURLConnection connection = null;
	private final String appFolder = "jsxl";
	private final String dbFolder = "exam";
	String dbName;
	int totalBytes = 0;
	int progress = 0;
	
	final void showMessage(String text){
		ToastDialog showToast = ToastDialog.makeText(this, text, ToastDialog.STYLE_DEFAULT);
		showToast.setGravity(Gravity.BOTTOM);
		showToast.setDuration(Integer.MAX_VALUE);
		showToast.show();
	}
	
	/*加载专业*/
	private void loadMajors(){
		handler.sendEmptyMessage(MSG_LIST_LOADING);
		new Thread(new SubjectListRunnable(this)).start();
	}
	
	final void showError(String text){
		ToastDialog showToast = ToastDialog.makeText(this, text, ToastDialog.STYLE_ERROR);
		showToast.setGravity(Gravity.BOTTOM);
		showToast.setDuration(Integer.MAX_VALUE);
		showToast.show();
	}
	
	final void startDownload(){
		cancelled = false;
		// A new Thread is made each time because a Thread can be started only once; the same
		// downloadTask object is reused.
		downloadThread = new Thread(downloadTask);
		downloadThread.start();
	}
	
	private Runnable copyTask = new SubjectCopyRunnable(this);
	
	private Thread downloadThread;
	final void startCopy(){
		new Thread(copyTask).start();
	}

	@SuppressLint("SdCardPath")
	final void copyDatabase(){
		handler.sendEmptyMessage(MSG_COPY_START);
		File newFolder = getDatabasePath("exam.db3").getParentFile();//创建指定文件
		// mkdir creates only the last directory level, the database directory itself.
		if(!newFolder.exists())
			newFolder.mkdir();
		File newDB = new File(newFolder,"exam.db3");
		int blockSize = 1024;
		boolean failed = false;
		try{
			// When no old file exists, the method still leaves an empty target file and reports
			// MSG_COPY_DONE.
			if(!newDB.exists())
				newDB.createNewFile();
			File oldDB = new File(getFilesDir(),"exam.db3");
			if(oldDB.exists()){
				FileInputStream in = new FileInputStream(oldDB);
				FileOutputStream out = new FileOutputStream(newDB);
				byte[] buffer = new byte[blockSize];
				// The copy runs in 1024-byte blocks: a 2500-byte file takes reads of 1024, 1024
				// and 452 before read returns -1.
				while(true){
					int read = in.read(buffer);
					if(read==-1)
						break;
					out.write(buffer,0,read);
				}
				out.flush();
				out.close();
				in.close();
				// The source is deleted only after the copy has been flushed and both streams
				// closed without error.
				oldDB.delete();	//删除旧文件
			}
		}catch(FileNotFoundException e){
			e.printStackTrace();
			failed = true;
			handler.sendEmptyMessage(MSG_COPY_FAILED);
		}catch(IOException e){
			e.printStackTrace();
			failed = true;
			handler.sendEmptyMessage(MSG_COPY_FAILED);
		}finally{
			// Both catch blocks set failed first, so an I/O error sends only MSG_COPY_FAILED, and
			// every other exit sends MSG_COPY_DONE.
			if(!failed)
				handler.sendEmptyMessage(MSG_COPY_DONE);
		}
			
	}
	/*数据库初始化*/
	final void initDatabase(){
		QuestionDatabase database = new QuestionDatabase(this,"exam.db3");
		database.addExtraColumns();
	}

	/*专业列表的显示*/
	public void setupList(){
		// The adapter is built once from the majors list and reused on later calls; it is also
		// registered as the list's scroll listener.
		if(adapter == null)
			adapter = new CourseAdapter(this,majors);
		listView.setAdapter(adapter);
		listView.setOnScrollListener(adapter);
		listView.setPinnedHeaderView(LayoutInflater.from(this).inflate(R.layout.list_item_section,listView,false));
		listView.setOnItemClickListener(new SubjectItemClickListener(this));
		panel.setVisibility(View.VISIBLE);
	}

	/*布局*/
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState); 
		setContentView(R.layout.dialog_select_major);
		prefs = getSharedPreferences("SP_EXAMINFO", Context.MODE_PRIVATE);
		panel = (LinearLayout)findViewById(R.id.panel_major);
		loadingDialog = new ProgressDialog(MajorActivity.this, R.style.CustomProgressDialog, false);
		loadingDialog.setMessage("正在努力加载中...");
		savingDialog = new ProgressDialog(MajorActivity.this, R.style.CustomProgressDialog, true);
		alertDialog = new CommonDialog(MajorActivity.this, 1, R.style.commdialog);
		listView = (HeadListView)findViewById(R.id.mListView);
		// The panel stays hidden until setupList makes it visible.
		panel.setVisibility(View.GONE);
		closeView = (TextView) findViewById(R.id.top_right_close);
		closeView.setOnClickListener(new MajorCloseListener(this));
		loadMajors();
	}
}
