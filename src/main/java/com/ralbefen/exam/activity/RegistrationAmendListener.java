/*
 * Handles the amend request's reply, the last step of the registration flow. An "arg" of 1 records
 * the unlock flag and stores the accepted code in shared preferences, then closes the dialog. Any
 * other value, or a reply that cannot be parsed, only shows the failure toast.
 */
package com.ralbefen.exam.activity;

import android.content.SharedPreferences;

import org.json.JSONObject;
import org.json.JSONTokener;

class RegistrationAmendListener implements com.android.volley.Response.Listener {

	final RegistrationHelper helper;

	RegistrationAmendListener(RegistrationHelper registrationhelper) {
		super();
		helper = registrationhelper;
	}

	public void onResponse(Object obj) {
		handleResponse((String) obj);
	}

	public void handleResponse(String s) {
		try {
			// If the body is not a JSON object, the cast or the getInt fails, and the catch block
			// shows the failure toast.
			JSONObject jsonObject = (JSONObject) new JSONTokener(s).nextValue();
			int i = jsonObject.getInt("arg");
			if (i == 1) {
				// commit writes synchronously, so both values are stored before the dialog is
				// cancelled.
				android.content.SharedPreferences.Editor sharedPreferences = helper.context.getSharedPreferences(
						"shiyong", RegistrationHelper.mode).edit();
				sharedPreferences.putInt("shiyongban", 1);
				sharedPreferences.commit();
				SharedPreferences.Editor preferences1 = helper.context.getSharedPreferences("ZHUCEMA",
						RegistrationHelper.mode).edit();
				preferences1.putString("zhucema", helper.code);
				preferences1.commit();
				helper.showToast("注册成功!");
				// The dialog is not cancelable, so it closes here on success or through the cancel
				// button, but never on back.
				helper.dialog.cancel();
			} else {
				helper.showToast("注册失败!");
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
