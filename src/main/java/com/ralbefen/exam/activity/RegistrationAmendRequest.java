package com.ralbefen.exam.activity;

import java.util.HashMap;
import java.util.Map;

class RegistrationAmendRequest extends com.a.a.a.m {

	final RegistrationHelper helper;

	RegistrationAmendRequest(RegistrationHelper registrationhelper, int i, String s, com.a.a.u listener, com.a.a.t errorListener) {
		super(i, s, listener, errorListener);
		helper = registrationhelper;
	}

	protected Map l() {
		HashMap hashmap = new HashMap();
		hashmap.put("zhucema", helper.code);
		hashmap.put("userid", helper.userId);
		return hashmap;
	}
}
