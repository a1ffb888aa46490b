// Stand-in for the sign-in SDK's login result: the signed-in user id and its access token.
package com.welmenix.draneza.sdk.api.bean.oauth;

import com.welmenix.draneza.sdk.api.bean.ResponseBean;

public class BOCOPOAuthInfo extends ResponseBean {

	private String userId;
	private String access_token;

	public BOCOPOAuthInfo(String userId, String access_token) {
		this.userId = userId;
		this.access_token = access_token;
	}

	public String getUserId() {
		return userId;
	}

	public String getAccess_token() {
		return access_token;
	}
}
