// Stand-in for the sign-in SDK's entry point: signs in through a local login dialog
// (DRANEZALoginDialog); it keeps no settings and makes no network call.
package com.welmenix.draneza.sdk;

import android.content.Context;

import com.welmenix.draneza.sdk.api.event.ResponseListener;
import com.welmenix.draneza.sdk.service.engine.oauth.DRANEZALoginDialog;

public class DRANEZAPayApi {

	private static DRANEZAPayApi instance;

	private DRANEZALoginDialog dialog;

	public static synchronized DRANEZAPayApi getInstance(Context context, String appId, String appSecret) {
		if (instance == null) {
			instance = new DRANEZAPayApi();
		}
		return instance;
	}

	public void initURLIPPort(Context context, String baseUrl, int httpsPort, boolean showRegister, String registerUrl) {
	}

	public void authorize(Context context, ResponseListener listener) {
		authorize(context, listener, null);
	}

	/**
	 * Shows a new login dialog over context (the Activity), first dismissing one still showing. The
	 * answer comes later through listener, on the main thread.
	 */
	public void authorize(Context context, ResponseListener listener, DRANEZALoginDialog.OnRegistForgetPwdClickListener clickListener) {
		delOAuthorize(context);
		dialog = new DRANEZALoginDialog(context, listener, clickListener);
		dialog.show();
	}

	/**
	 * The stand-in keeps no authorization beyond its dialog: this dismisses an open one and forgets it.
	 */
	public void delOAuthorize(Context context) {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		dialog = null;
	}
}
