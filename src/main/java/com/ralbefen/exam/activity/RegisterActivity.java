/*
 * Collects registration details, checks them in order on the submit click, and posts them to a
 * remote service on a background thread. onClick stops at the first failing check with a toast. It
 * then sends message 2 to the handler, replaces the password with its MD5 hex and the real name
 * with Base64, and starts RegisterStartRunnable. registerRequest builds a form POST from the
 * activity's fields, reads a JSON reply and reports the outcome to the handler as a message code.
 */
package com.ralbefen.exam.activity;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.CoreConnectionPNames;
import org.json.JSONObject;
import org.json.JSONTokener;

public class RegisterActivity extends Activity implements View.OnClickListener {
	EditText usernameEdit;
	EditText passwordEdit;
	EditText confirmEdit;
	EditText emailEdit;
	EditText mobileEdit;
	EditText realNameEdit;
	TextView titleView;
	TextView rightText;
	ProgressDialog loadingDialog;
	
	private Button submitButton;
	private ImageView backImage;
	
	String username;
	String password;
	String confirmPassword;
	String realName;
	String mobile;
	String email;
	
	private HttpResponse response = null;
	private HttpEntity entity = null;
	private InputStream inputStream = null;
	
	/**
	 * Receives the activity; this class sends it the codes 2, 66, 88, 99 and 888.
	 */
	private Handler handler = new RegisterHandler(this);
	
	/**
	 * Each char is cast to a byte, keeping only its low 8 bits, so characters above U+00FF are not
	 * hashed as their UTF-8 bytes. A failure returns an empty string.
	 */
	public static String encryptMd5(String src) {
		try {
			MessageDigest md2 = MessageDigest.getInstance("MD5");
			char[] chars = src.toCharArray();
			byte[] abyte1 = new byte[chars.length];
			for (int j = 0; j < chars.length; j++)
				abyte1[j] = (byte) chars[j];
			byte[] digest2 = md2.digest(abyte1);
			StringBuffer buf = new StringBuffer();
			for (int l = 0; l < digest2.length; l++) {
				int b2 = digest2[l];
				// Masking removes sign extension, so -1 becomes 255 and prints as "ff".
				int u2 = b2 & 0xff;
				// Pads values below 16, so 0x0a gives "0a" and the 16-byte digest always yields 32
				// characters.
				if (u2 < 16)
					buf.append("0");
				buf.append(Integer.toHexString(u2));
			}
			return buf.toString();
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		return "";
	}
	private void initViews() {
		loadingDialog = new ProgressDialog(this, R.style.CustomProgressDialog, false);
		loadingDialog.setMessage("正在加载，请稍后...");
		
		usernameEdit = (EditText) findViewById(R.id.edit_username);
		passwordEdit = (EditText) findViewById(R.id.editpass);
		confirmEdit = (EditText) findViewById(R.id.editpass_confirm);
		emailEdit = (EditText) findViewById(R.id.editemail);
		mobileEdit = (EditText) findViewById(R.id.editmobile);
		realNameEdit = (EditText) findViewById(R.id.editxingming);
		
		submitButton = (Button) findViewById(R.id.logon_activity_btn);
		submitButton.setOnClickListener(this);
		
		backImage = (ImageView) findViewById(R.id.top_back);
		titleView = (TextView) findViewById(R.id.title);
		rightText = (TextView) findViewById(R.id.top_right_text);
		
		backImage.setOnClickListener(new RegisterBackListener(this));
	}
	private void setTitleText() {
		titleView.setText("用户注册");
	}
	
	/**
	 * Accepts exactly 11 digits: a 1, then a digit from 3 to 9, then nine more digits; spaces or a
	 * country prefix fail.
	 */
	public static boolean isValidMobile(String str) {
		Pattern p = null;
		Matcher m = null;
		boolean b = false;
		p = Pattern
				.compile("^1[3-9]\\d{9}$"); // 验证手机号
		m = p.matcher(str);
		b = m.matches();
		return b;
	}
	/**
	 * Does blocking network I/O, so it must not run on the main thread. It reads the fields set by
	 * onClick, and password and realName must already be encoded.
	 */
	final void registerRequest()
	{
		try {
			// The username's bytes in the default charset are re-read as ISO-8859-1, one char per
			// byte; the form entity encodes as ISO-8859-1 by default, so it sends those same
			// bytes.
			BasicNameValuePair auth = new BasicNameValuePair("loginname", new String(username.getBytes(),
					"ISO8859-1"));
			BasicNameValuePair password = new BasicNameValuePair("password", RegisterActivity.this.password);
			BasicNameValuePair realname = new BasicNameValuePair("name", realName);
			BasicNameValuePair email = new BasicNameValuePair("email", RegisterActivity.this.email);
			BasicNameValuePair tel = new BasicNameValuePair("mobile", mobile);
			BasicNameValuePair address = new BasicNameValuePair("add", "");
			BasicNameValuePair flag = new BasicNameValuePair("flag", "2");
		    List<NameValuePair> localArrayList1 = new ArrayList<NameValuePair>();
		    localArrayList1.add(auth);
		    localArrayList1.add(password);
		    localArrayList1.add(realname);
		    localArrayList1.add(email);
		    localArrayList1.add(tel);
		    localArrayList1.add(address);
		    localArrayList1.add(flag);
		    // The entity field is reused: it holds the request form here and the response entity
		    // after execute.
		    entity = new UrlEncodedFormEntity(localArrayList1);
			HttpPost httpPost = new HttpPost(
					"https://app.registration.example/logon");

			httpPost.setEntity(entity);
			// Waits 4000 ms to connect and 6000 ms between reads; exceeding either throws and ends
			// in message 888.
			HttpClient httpClient = new DefaultHttpClient();
			// 请求超时
			httpClient.getParams().setParameter(
					CoreConnectionPNames.CONNECTION_TIMEOUT, 4000);
			// 读取超时
			httpClient.getParams().setParameter(
					CoreConnectionPNames.SO_TIMEOUT, 6000);
			response = httpClient.execute(httpPost);
			entity = response.getEntity();
			inputStream = entity.getContent();
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					inputStream));
			String line;
			String result = "";
			// Line breaks are dropped when the body is joined.
			while ((line = reader.readLine()) != null) {
				result += line;
			}
			// The body must be a JSON object with an integer arg; anything else throws and is
			// reported as 888.
			JSONObject jsonObject = (JSONObject) new JSONTokener(result)
					.nextValue();
			int arg = jsonObject.getInt("arg");
			// arg 1 sends 99, arg 2 sends 66, and any other value sends 88.
			if (arg == 1) {
				handler.sendEmptyMessage(99);
			} else if (arg == 2) {
				handler.sendEmptyMessage(66);
			}else {
				handler.sendEmptyMessage(88);
			}
		} catch (Exception e) {
			// Network, parsing and encoding failures all end in the same message 888.
			e.printStackTrace();
			handler.sendEmptyMessage(888);
		}finally{
			// The stream field is closed and cleared whether or not the request succeeded.
			try {
				if (inputStream != null) {
					inputStream.close();
					inputStream = null;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	final void showToast(String msg)
	{
		ToastDialog td = ToastDialog.makeText(this, msg, ToastDialog.STYLE_DEFAULT);
		td.setGravity(Gravity.BOTTOM);
		td.setYOffset(Integer.MAX_VALUE);
		td.show();
	}
	
	/**
	 * Accepts a local part of letters, digits, underscore, hyphen or dot. The domain is either
	 * dotted labels or a bracketed three-number prefix, ending in 2 to 4 letters or 1 to 3 digits,
	 * with an optional closing bracket.
	 */
	public boolean isValidEmail(String email) { 
		Pattern p = null;
		Matcher m = null;
		boolean b = false;
		p = Pattern
				.compile("^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$"); 
		m = p.matcher(email); b = m.matches();
		return b;
     
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.logon_activity_btn:
			ConnectivityManager conmag = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);  
            //检查网络连接，如果无网络可用，就不需要进行连网操作等  
			NetworkInfo net = conmag.getActiveNetworkInfo();  
            // Only a missing active network stops here; a connected but unreachable network is
            // left to the request timeouts.
            if(net == null)
            {
            	showToast("网络连接不可用");
            	return;
            }
            // Checks run in order, and the first failure shows its toast and returns, so later
            // fields are neither read nor checked. Inputs are trimmed, so whitespace-only entries
            // count as empty.
            username = usernameEdit.getText().toString().trim();
			if (username.equals("")) {
				showToast("账户不能为空");
				return;
			}
			
			password = passwordEdit.getText().toString().trim();
			if (password.equals("")) {
				showToast("密码不能为空");
				return ;
			}
			
			confirmPassword = confirmEdit.getText().toString().trim();
			if (confirmPassword.equals("")) {
				showToast("确认密码不能为空");
				return ;
			}
			
			if (!password.equals(confirmPassword)) {
				showToast("输入密码不一致");
				return;
			}
			
			mobile = mobileEdit.getText().toString().trim();

			if (mobile.equals("")) {
				showToast("手机号不能为空");
				return ;
			}
			
			if (!isValidMobile(mobile)) {
				showToast("手机号不正确");
				return;
			}
			
			email = emailEdit.getText().toString().trim();

			if (email.equals("")) {
				showToast("邮箱不能为空");
				return ;
			}
			
			if (!isValidEmail(email)) {
				showToast("邮箱格式不正确");
				return;
			}
			
			// The real name is not checked and may be empty.
			realName = realNameEdit.getText().toString().trim();
			
			// The handler gets message 2 on the main thread before the values are encoded and
			// before the request thread starts.
			handler.sendEmptyMessage(2);
			
			// The plain password is overwritten with its 32-character MD5 hex. The real name
			// becomes Base64 of its default-charset bytes, and Base64.DEFAULT appends a trailing
			// newline.
			password = encryptMd5(password);
			realName = Base64.encodeToString(realName.getBytes(), Base64.DEFAULT);
			// Started only after every field holds its final, encoded value.
			new Thread(new RegisterStartRunnable(this)).start();
			
			
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register);
		initViews();
		setTitleText();
	}
}
