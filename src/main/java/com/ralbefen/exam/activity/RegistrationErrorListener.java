package com.ralbefen.exam.activity;

class RegistrationErrorListener implements com.a.a.t {

	final RegistrationHelper helper;

	RegistrationErrorListener(RegistrationHelper registrationhelper) {
		super();
		helper = registrationhelper;
	}

	public void a(com.a.a.z error) {
		helper.showToast("注册失败!");
	}
}
