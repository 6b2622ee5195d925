/*
 * POST request for the first registration step, sending only the entered code.
 */
package com.ralbefen.exam.activity;

import java.util.HashMap;
import java.util.Map;

class RegistrationQueryRequest extends com.android.volley.toolbox.StringRequest {

	final RegistrationHelper helper;

	RegistrationQueryRequest(RegistrationHelper registrationhelper, int i, String s, com.android.volley.Response.Listener listener, com.android.volley.Response.ErrorListener errorListener) {
		super(i, s, listener, errorListener);
		helper = registrationhelper;
	}

	/**
	 * Read when Volley builds the body, so helper.code must be set before the queue sends the
	 * request.
	 */
	protected Map getParams() {
		HashMap hashmap = new HashMap();
		hashmap.put("zhucema", helper.code);
		return hashmap;
	}
}
