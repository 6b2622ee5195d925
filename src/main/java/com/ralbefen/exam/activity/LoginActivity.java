/*
 * Signs a user in: it checks for a network and for non-empty fields, hashes the password to hex
 * MD5 unless it already has 32 characters, and posts the name and password as a form to a login
 * service from a new thread. A JSON reply with arg 1 fills the static user fields, which outlive
 * this screen. The result reaches LoginHandler as 99 (accepted), 88 (refused) or 888 (any
 * exception). The back key and the back image both lead away from this screen.
 */
package com.ralbefen.exam.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralbefen.exam.R;
import com.ralbefen.exam.toast.ToastDialog;
import com.ralbefen.exam.widget.ProgressDialog;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.MessageDigest;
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

/**
 * 
 * this class is a login view.
 *
 */
public class LoginActivity extends Activity implements OnClickListener{
	/**
	 * These are static, so every instance shares them and they outlive this activity. login writes
	 * them on its worker thread, and only after a reply with arg 1.
	 */
	public static String userId = "";		//用户id
	public static String loginName = "";	//用户名
	public static String number = "";
	public static int amount = 0;
	public static int integral = 0;
	public static int cash = 0;
	TextView titleView;
	TextView rightTextView;
	EditText userInput;
	EditText passwordInput;
	String userName;
	String password;
	private TextView registerView ,repasswdView;
	private Button loginButton;
	private ImageView backImage;
	ProgressDialog progressDialog;//进度
	SharedPreferences preferences;
	private boolean autoCheck;
	String fromPage;
	int retryCount = 0;
	String message = "";
	private HttpResponse response = null;//http连接
	private HttpEntity entity = null;
	private InputStream stream = null;
	private Handler handler = new LoginHandler(this);
	
	/*需要用的md5加密*/
	public static String md5(String string) {
	    byte[] origdata = null;
	    MessageDigest md = null;
	    try {
	        md = MessageDigest.getInstance("MD5");
	    } catch (Exception e) {
	        e.printStackTrace();
	        return "";
	    }
	    // Each char is narrowed to its low 8 bits, so only characters up to U+00FF hash as their
	    // own byte value.
	    char[] chars = string.toCharArray();
	    byte[] buffer = new byte[chars.length];
	    for (int i = 0; i < chars.length; i++) {
	        buffer[i] = (byte) chars[i];
	    }
	    origdata = md.digest(buffer);
	    StringBuffer sb = new StringBuffer();
	    for (int i = 0; i < origdata.length; i++) {
	        int n = origdata[i] & 0xff;
	        // Pads one-digit values, so byte 0x0A becomes "0a" rather than "a" and a 16-byte
	        // digest always gives 32 hex chars; the length check in onClick relies on that.
	        if (n < 0x10) {
	            sb.append("0");
	        }
	        sb.append(Integer.toHexString(n));
	    }
	    return sb.toString();
	}
	/*布局*/
	private void initViews() {
		progressDialog = new ProgressDialog(this, R.style.CustomProgressDialog, false);
		progressDialog.setMessage("正在登录中，请稍后...");
		userInput = (EditText) findViewById(R.id.login_user);
		passwordInput = (EditText) findViewById(R.id.login_passwd);
		loginButton = (Button) findViewById(R.id.login_activity_btn);
		registerView = (TextView) findViewById(R.id.login_zuce_tv);
		repasswdView = (TextView) findViewById(R.id.login_repasswd_tv);
		loginButton.setOnClickListener(this);	//登录按钮绑定点击事件
		registerView.setClickable(true);		//注册按钮绑定点击事件
		registerView.setOnClickListener(this);
		repasswdView.setClickable(true);
		repasswdView.setOnClickListener(this);	//忘记密码绑定点击事件
		backImage = (ImageView) findViewById(R.id.top_back);
		titleView = (TextView) findViewById(R.id.title);
		rightTextView = (TextView) findViewById(R.id.top_right_text);
		rightTextView.setVisibility(View.VISIBLE);	//右侧文字可见
	}
	/*初始化登录界面*/
	private void initTitle(){
		titleView.setText("用户登录");
		// With no "params" bundle the caller is taken to be the main screen; with a bundle lacking
		// "from", Bundle.getString gives null.
		Bundle bundle = getIntent().getBundleExtra("params");
		if (bundle == null) {
			fromPage = "main";
		}else{
			fromPage = bundle.getString("from");
		}
	}

	/**
	 * 登录提醒
	 */
	final void showToast(String msg) {
		ToastDialog dialog = ToastDialog.makeText(LoginActivity.this, msg, ToastDialog.STYLE_DEFAULT);
		dialog.setGravity(Gravity.BOTTOM);
		dialog.setDuration(Integer.MAX_VALUE);
		dialog.show();
	}
	
	/*登录*/
	final void login(){
		NameValuePair username = new BasicNameValuePair("loginname",userName);
		NameValuePair passwd = new BasicNameValuePair("password",password);
		List <NameValuePair> paList = new ArrayList<NameValuePair>();
		paList.add(username);
		paList.add(passwd);
		String content ="";
		try{
			// The entity field is reused: it first holds the request body and is then replaced by
			// the response body below.
			entity = new UrlEncodedFormEntity(paList);
			HttpPost httpPost = new HttpPost("https://app.exam-login.example/login");
			httpPost.setEntity(entity);
			HttpClient httpClient = new DefaultHttpClient();
			response = httpClient.execute(httpPost);
			entity = response.getEntity();
			stream = entity.getContent();
			BufferedReader reader=new BufferedReader(new InputStreamReader(stream));
			String line="";
			while((line=reader.readLine())!=null){
				content += line;
			}
			// Lines are joined without separators, which JSON tolerates; a reply whose top value
			// is not an object makes this cast throw, which ends as 888.
			JSONObject jsonObj = (JSONObject) new JSONTokener(content).nextValue();
			int loginCode = jsonObj.getInt("arg");
			if (loginCode == 1) {//登录成功
				userId = jsonObj.getString("nameid");
				loginName = jsonObj.getString("loginname");
				number = jsonObj.getString("num");
				amount = jsonObj.getInt("amount");
				integral = jsonObj.getInt("integral");
				cash = jsonObj.getInt("cash");
				// All six fields must parse before 99 is sent; a missing key throws and yields 888
				// even when arg was 1, with the fields read so far already overwritten.
				handler.sendEmptyMessage(99);
			}else //登录失败
				handler.sendEmptyMessage(88);
		}catch(Exception e){
			e.printStackTrace();
			handler.sendEmptyMessage(888);
		}finally{
			// The stream is closed and the field cleared on every exit, whether or not parsing
			// worked.
			try{
				if(stream!=null){
					stream.close();
					stream = null;
				}
			}catch(Exception e){e.printStackTrace();}
		}
	}

	/*登录界面的点击事件*/
	@Override
	public void onClick(View btn) {
		Intent intent = null;
		switch(btn.getId()){
		case R.id.login_activity_btn://登录
			ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = cm.getActiveNetworkInfo();
			// This only checks that some network is marked active, not that the server can be
			// reached.
			if(info==null){
				showToast("网络连接不可用");
				return;
			}
			userName = userInput.getText().toString().trim();//用户名
			if(userName.equals("")){
				showToast("账户不能为空");
				return;
			}
			if(passwordInput.getText().toString().trim().equals("")){
				showToast("密码不能为空");
				return;
			}
			// Trimmed length picks the branch: 32 chars is sent unchanged as a ready hash, 31 or
			// 33 and more are refused, and anything else, e.g. 8 chars, is hashed with md5.
			if(passwordInput.getText().toString().trim().length() == 32)//判断密码是否已加密
				password = passwordInput.getText().toString().trim();
			else if(passwordInput.getText().toString().trim().length()>30){
				showToast("密码长度不能大于30");
				return;
			}
			else
				password = LoginActivity.md5(passwordInput.getText().toString().trim());//未加密
			// This is queued before the thread starts, so message 2 reaches the handler ahead of
			// any result code from login.
			handler.sendEmptyMessage(2);
			new Thread(new LoginRunnable(this)).start();
			break;
		case R.id.login_zuce_tv:
			intent = new Intent();
			LoginActivity.this.startActivity(new Intent(this,RegisterActivity.class));
			break;
			
		default:
			break;
		}
		
	}
	
	/*初始化界面*/
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.login);
		initViews();
		initTitle();
		preferences=getSharedPreferences("USERINFO", MODE_PRIVATE);
		autoCheck=preferences.getBoolean("AUTO_ISCHECK", true);
		userInput.setText(preferences.getString("USER_NAME", ""));
		// The reads above run after initViews because userInput is only found there; the saved
		// name pre-fills the field, and autoCheck is true when the key is unset.
		backImage.setOnClickListener(new LoginCloseListener(this));

	}
	
	/*按下返回键，返回到主页*/
	@Override
	public boolean onKeyDown(int KeyCode, KeyEvent event) {
		// Only the first event of a held key acts, so a long press starts MainActivity once;
		// returning false leaves the event unconsumed.
		if (KeyCode == KeyEvent.KEYCODE_BACK&& event.getRepeatCount() == 0) {
			Intent intent = new Intent();
			this.startActivity(new Intent(this, MainActivity.class));
			finish();
		}
		return false;
		
	}
	
}
