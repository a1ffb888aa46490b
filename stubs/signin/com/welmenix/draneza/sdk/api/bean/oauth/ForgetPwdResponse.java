// Stand-in for the sign-in SDK's forgot-password result (the stand-in dialog never produces one).
package com.welmenix.draneza.sdk.api.bean.oauth;

import com.welmenix.draneza.sdk.api.bean.ResponseBean;

public class ForgetPwdResponse extends ResponseBean {

	private String forgetPwd_success;

	public String getForgetPwd_success() {
		return forgetPwd_success;
	}
}
