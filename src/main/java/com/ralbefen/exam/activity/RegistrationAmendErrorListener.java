/*
 * Volley error callback for the amend request; any network or HTTP error ends with the
 * registration failure toast.
 */
package com.ralbefen.exam.activity;

class RegistrationAmendErrorListener implements com.android.volley.Response.ErrorListener {

	final RegistrationHelper helper;

	RegistrationAmendErrorListener(RegistrationHelper registrationhelper) {
		super();
		helper = registrationhelper;
	}

	public void onErrorResponse(com.android.volley.VolleyError error) {
		helper.showToast("注册失败!");
	}
}
