/*
 * Collects a feedback text and posts it to a web endpoint. onClick checks for an active network
 * and a stored login flag, requests the loading dialog, rejects blank or over-long input,
 * Base64-encodes the text into feedbackText and starts a FeedbackRunnable on a new thread.
 * submitFeedback sends the encoded text and the stored user id as a form POST, reads the JSON
 * reply and reports the outcome as integer messages to the handler.
 */
package com.ralbefen.exam.activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralbefen.exam.R;
import com.ralbefen.exam.widget.CommonDialog;
import com.ralbefen.exam.widget.ProgressDialog;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;
import org.json.JSONTokener;

public class FeedbackActivity extends Activity implements
		View.OnClickListener {

	/** 返回 */
	private ImageView backButton; // 返回
	/** 标题 */
	TextView titleView; // 标题
	TextView rightTextView;

	/** 反馈 */
	Button submitButton; // 确定
	EditText feedbackInput; // 输入内容
	String feedbackText; // 反馈内容
	String userId;

	ProgressDialog loadingDialog; // 加载提示
	CommonDialog messageDialog; // 消息通知

	/**
	 * Read once in initViews from IS_ONLINE, 0 when unset; only the value 1 lets a submission go
	 * ahead.
	 */
	private int isOnline; // 设置登陆判断
	private SharedPreferences prefs; // 本地储存

	/**
	 * Shared between calls; submitFeedback reuses entity first for the request body and then for
	 * the response, and closes and clears stream in its finally block.
	 */
	private HttpResponse response = null;
	private HttpEntity entity = null;
	private InputStream stream = null;
	byte[] feedbackBytes = null;

	/**
	 * 初始化控件
	 */
	private void initViews() {
		backButton = (ImageView) findViewById(R.id.top_back);
		titleView = (TextView) findViewById(R.id.title);
		rightTextView = (TextView) findViewById(R.id.top_right_text);

		titleView.setText("用户反馈");

		prefs = getSharedPreferences("USERINFO",
				MODE_PRIVATE);
		isOnline = prefs.getInt("IS_ONLINE", 0);
		userId = prefs.getString("USER_ID", null);

		feedbackInput = (EditText) findViewById(R.id.feed);
		submitButton = (Button) findViewById(R.id.feedxinxi);
		submitButton.setOnClickListener(this);

		loadingDialog = new ProgressDialog(this,
				R.style.CustomProgressDialog, false);
		loadingDialog.setMessage("正在处理，请稍后...");
		messageDialog = new CommonDialog(this, 2, R.style.commdialog);
		messageDialog.setContent("您的建议是我们成长的动力，感谢您的宝贵意见！");
		messageDialog.setDialogTitle("提示");
		messageDialog.setConfirmText("确定");
		messageDialog.setConfirmListener(new DismissClickListener(
				FeedbackActivity.this));
	}

	/**
	 * The local NameValuePair named userId shadows the field, so the field is read through
	 * this.userId; it is null when USER_ID was never stored.
	 */
	final void submitFeedback() {
		NameValuePair feedback = new BasicNameValuePair("mess", feedbackText);
		NameValuePair userId = new BasicNameValuePair("nameid",
				this.userId);
		List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		pairs.add(feedback);
		pairs.add(userId);
		try {
			entity = new UrlEncodedFormEntity(pairs);
			HttpPost httpPost = new HttpPost(
					"http://app.examcenter.example/centerfeed");
			httpPost.setEntity(entity);
			HttpClient httpClient = new DefaultHttpClient();
			response = httpClient.execute(httpPost);
			entity = response.getEntity();
			stream = entity.getContent();
			BufferedReader reader = new BufferedReader(
					new InputStreamReader(stream));
			// readLine strips line ends, so a multi-line body is joined without separators before
			// parsing.
			String strResult = "";
			String line;
			while ((line = reader.readLine()) != null) {
				strResult = strResult + line;
			}
			// A reply that is not a JSON object, or that lacks an integer arg, throws here and
			// ends in the catch block with message 1.
			JSONObject obj = (org.json.JSONObject) new JSONTokener(strResult)
					.nextValue();
			int res = obj.getInt("arg");
			// 7: 提交成功, 8: 提交失败, 3: 关闭加载提示
			if (res == 1) {
				handler.sendEmptyMessage(7);
				handler.sendEmptyMessage(3);
			} else {
				handler.sendEmptyMessage(8);
				handler.sendEmptyMessage(3);
			}
		} catch (Exception exception) {
			exception.printStackTrace();
			// 1: 反馈异常
			handler.sendEmptyMessage(1);
		} finally {
			try {
				if (stream != null) {
					stream.close();
					stream = null;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Created when the activity object is constructed, before onCreate, so it already exists for
	 * onClick and for the background thread.
	 */
	Handler handler = new FeedbackHandler(this);

	public void showToast(String message) {
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.feedxinxi:
			ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			// getActiveNetworkInfo returns null when no network is active.
			if (manager.getActiveNetworkInfo() == null)
				Toast.makeText(this, "当前的网络连接不可用", Toast.LENGTH_SHORT).show();
			else {
				if (isOnline != 1)
					Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
				else {
					// 2: 显示加载提示
					handler.sendEmptyMessage(2);
					// The loading dialog was already requested above, so each rejected case below
					// sends message 3 to close it.
					feedbackText = feedbackInput.getText().toString();
					if (feedbackText.trim().equals("")) {
						Toast.makeText(this, "反馈信息不能为空", Toast.LENGTH_LONG).show();
						handler.sendEmptyMessage(3);
					} else {
						// The limit counts characters of the raw text before encoding; 200 ASCII
						// characters become 268 Base64 characters plus line breaks.
						if (feedbackText.length() > 200) {
							Toast.makeText(this, "当前文本过长...", Toast.LENGTH_SHORT).show();
							handler.sendEmptyMessage(3);
						} else {
							// Base64.DEFAULT wraps output every 76 characters and ends with a newline.
							feedbackText = Base64.encodeToString(
									feedbackText.getBytes(), Base64.DEFAULT);
							new Thread(new FeedbackRunnable(this)).start();
						}
					}
				}
			}

			break;

		default:
			break;

		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
		initViews();
		backButton.setOnClickListener(new CloseClickListener(this));
	}

}
