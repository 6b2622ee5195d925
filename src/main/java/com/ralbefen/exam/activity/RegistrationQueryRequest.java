package com.ralbefen.exam.activity;

import java.util.HashMap;
import java.util.Map;

class RegistrationQueryRequest extends com.a.a.a.m {

	final RegistrationHelper helper;

	RegistrationQueryRequest(RegistrationHelper registrationhelper, int i, String s, com.a.a.u listener, com.a.a.t errorListener) {
		super(i, s, listener, errorListener);
		helper = registrationhelper;
	}

	protected Map l() {
		HashMap hashmap = new HashMap();
		hashmap.put("zhucema", helper.code);
		return hashmap;
	}
}
