package com.ralbefen.exam.activity;

class RegistrationAmendErrorListener implements com.a.a.t {

	final RegistrationHelper helper;

	RegistrationAmendErrorListener(RegistrationHelper registrationhelper) {
		super();
		helper = registrationhelper;
	}

	public void a(com.a.a.z error) {
		helper.showToast("注册失败!");
	}
}
