/*
 * Volley error callback for the query request; any network or HTTP error shows the failure toast.
 */
package com.ralbefen.exam.activity;

class RegistrationErrorListener implements com.android.volley.Response.ErrorListener {

	final RegistrationHelper helper;

	RegistrationErrorListener(RegistrationHelper registrationhelper) {
		super();
		helper = registrationhelper;
	}

	public void onErrorResponse(com.android.volley.VolleyError error) {
		helper.showToast("注册失败!");
	}
}
