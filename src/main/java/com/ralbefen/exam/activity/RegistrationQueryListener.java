/*
 * Checks the query reply against the code and major stored in the helper. It starts the amend step
 * only when the returned code matches the entered one, the major matches, and "distinction" equals
 * 1. Each failed check shows its own toast. Any parse error, missing key or non-object reply shows
 * the general failure toast.
 */
package com.ralbefen.exam.activity;

import org.json.JSONObject;
import org.json.JSONTokener;

class RegistrationQueryListener implements com.android.volley.Response.Listener {

	final RegistrationHelper helper;

	RegistrationQueryListener(RegistrationHelper registrationhelper) {
		super();
		helper = registrationhelper;
		
		
	}

	public void onResponse(Object obj) {
		handleResponse((String) obj);
	}

	public void handleResponse(String s) {
		
		
		try {
			JSONObject jsonObject =  (JSONObject) new JSONTokener(s).nextValue();
			String code = jsonObject.getString("zhucema");
			String major = jsonObject.getString("zhuanye");
			int state = jsonObject.getInt("distinction");
			
			// The checks run in this order. With entered code "ABC", helper.major "5" and a reply
			// of zhucema "ABC", zhuanye "5", distinction 1, updateInfo is called. The same reply
			// with distinction 0 shows the already-used toast.
			if (code.equals(helper.code)) {
				if (major.equals(helper.major)) {
					// 1 means the code has not been used yet
					if (state == 1)
						helper.updateInfo();
					else
						helper.showToast("注册码已注册,请更换注册码");
				} else {
					helper.showToast("注册码与专业不相符合");
				}
			} else {
				helper.showToast("注册码不正确");
			}
		} catch (Exception e) {
			e.printStackTrace();
			helper.showToast("注册失败!");
		} finally {
			try {
				if (helper.stream != null) {
					helper.stream.close();
					helper.stream = null;
				}
			} catch (Exception exception) {
				exception.printStackTrace();
			}
		}
	}
}
