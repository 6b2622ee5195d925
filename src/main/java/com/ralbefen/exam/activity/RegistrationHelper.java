/*
 * Runs the registration-code dialog and its two-step server exchange. showDialog must run first,
 * because it creates the dialog and the input field that verifyCode reads. Confirm sends the
 * trimmed code in a query request. RegistrationQueryListener checks the reply and then calls
 * updateInfo, which sends the code and user id in an amend request. RegistrationAmendListener
 * stores the result. The listeners reach back into the package-private fields here, so those
 * fields form shared state for the whole flow.
 */
package com.ralbefen.exam.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.ralbefen.exam.R;

import java.io.InputStream;

public class RegistrationHelper {
	
	private EditText codeInput;
	AlertDialog dialog;
	InputStream stream = null;
	String userId;
	/**
	 * Set only by verifyCode and read later by both requests and the query listener, so it holds
	 * the most recently submitted code.
	 */
	String code;
	Context context;
	/**
	 * SP_SELECT_ID is turned into text so it can be compared with the server's "zhuanye" string;
	 * if the id is missing it becomes "-1".
	 */
	String major;
	protected com.android.volley.RequestQueue queue;
	/**
	 * 0 is Context.MODE_PRIVATE.
	 */
	static int mode =0;

	/**
	 * Each helper creates and starts its own Volley request queue. userId stays null if USERINFO
	 * has no USER_ID.
	 */
	public RegistrationHelper(Context context) {
		this.context = context;
		major = String.valueOf(this.context.getSharedPreferences(
				"SP_EXAMINFO", mode).getInt("SP_SELECT_ID",-1));
		queue = com.android.volley.toolbox.Volley.newRequestQueue(this.context);
		userId = this.context.getSharedPreferences("USERINFO", 0).getString("USER_ID", null);
	}

	final void verifyCode() {
		code = codeInput.getText().toString().trim();
		// Volley method 1 is POST.
		RegistrationQueryRequest queryRequest = new RegistrationQueryRequest(this,1,"http://app.example/QueryAction", new RegistrationQueryListener(this), new RegistrationErrorListener(this));
		queue.add(queryRequest);
	}

	final void updateInfo() {
		RegistrationAmendRequest amendRequest = new RegistrationAmendRequest(this,1,"http://app.example/AmendAction",
				new RegistrationAmendListener(this), new RegistrationAmendErrorListener(this));
		queue.add(amendRequest);
	}

	public void showDialog() {
		dialog = (new android.app.AlertDialog.Builder(context)).create();
		// The content view is set after show(), because AlertDialog installs its own layout when
		// first shown and would replace one set earlier.
		dialog.show();
		// Let the dialog's EditText bring up the soft keyboard
		dialog.getWindow().clearFlags(131072);
		android.view.Window window = dialog.getWindow();
		window.setContentView(R.layout.dialog_commit);
		codeInput = (EditText) window.findViewById(R.id.regist_num);
		Button confirmButton = (Button) window.findViewById(R.id.btn_confirm);
		Button cancelButton = (Button) window.findViewById(R.id.btn_cancel);
		dialog.setCancelable(false);
		cancelButton.setOnClickListener(new RegistrationCancelListener(this));
		confirmButton.setOnClickListener(new RegistrationConfirmListener(this));
	}

	public void showToast(String s) {
		Toast.makeText(context, s, 0).show();
	}
}
