/*
 * Activity base that receives Volley JSON responses and errors. It parses each response with the
 * SAP or the plain parser, chosen by the isSAPRequest key, and leaves method, status and result in
 * fields for subclasses. For plain responses five codes pass silently and 020002 shows a time-out
 * dialog that logs out to LoginActivity. Any other code toasts the server message, except for the
 * QueryNotify and QueryRecommendFeeUnit methods.
 */
package com.draneza.fpsd.base;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.View.OnClickListener;

import com.draneza.fpsd.R;
import com.draneza.fpsd.activity.LoginActivity;
import com.draneza.fpsd.config.AppConfig;
import com.draneza.fpsd.lib.http.callback.ResponseErrorFilter;
import com.draneza.fpsd.lib.http.callback.ResponseErrorListener;
import com.draneza.fpsd.lib.http.callback.ResponseListener;
import com.draneza.fpsd.lib.http.entity.Status;
import com.draneza.fpsd.lib.http.parser.ResultParser;
import com.draneza.fpsd.lib.http.parser.SAPResultParser;
import com.draneza.fpsd.lib.log.DebugLog;
import com.android.volley.VolleyError;
import com.draneza.fpsd.lib.widget.dialog.CustomDialog;
import com.draneza.fpsd.utils.OAuthHelper;
import com.draneza.fpsd.utils.ToastHelper;

import java.util.Map;

import org.json.JSONObject;

public class BaseNetworkActivity extends FragmentActivity implements
		ResponseErrorFilter, ResponseErrorListener, ResponseListener {

	protected boolean isSAPRequest;

	protected String method;

	protected Status status;

	protected Map result;

	private ResultParser parser;

	private SAPResultParser sapParser;

	public boolean isfirst=false;

	@Override
	public void onResponse(JSONObject response) {
		// Only the key's presence matters; its value is never read.
		isSAPRequest = response.has("isSAPRequest");
		if (isSAPRequest) {
			sapParser = SAPResultParser.getInstance();
			sapParser.parseJSONObjectToObject(response);
			method = sapParser.getMethod();
			result = sapParser.getResult();
		} else {
			parser = ResultParser.getInstance();
			parser.parseJSONObjectToObject(response);
			method = parser.getMethod();
			// status changes only on this plain path, so after an SAP response it keeps its
			// previous value.
			status = parser.getStatus();
			result = parser.getResult();
			// The accepted codes are 090000, 0000, 010030, 020000 and 020101, and anything else
			// falls through to the checks below.
			if (!"090000".equals(status.getCode()) &&
					!"0000".equals(status.getCode()) &&
					!"010030".equals(status.getCode()) &&
					!"020000".equals(status.getCode()) &&
					!"020101".equals(status.getCode())) {
				// Code 020002 opens a logout dialog instead of a toast.
				if ("020002".equals(status.getCode())) {
					CustomDialog dialog = new CustomDialog(this, getResources()
							.getString(R.string.time_out), getResources().getString(
							R.string.confirm), new OnClickListener() {
						@Override
						public void onClick(View v) {
							// Logout revokes the OAuth authorization, clears the stored cookie and
							// token, opens LoginActivity and finishes this activity.
							OAuthHelper.deauthorize(BaseNetworkActivity.this,AppConfig.appId,AppConfig.appSecret);
							BaseApplication.getInstance().setCookie(null);
							BaseApplication.getInstance().setLogin_access_token(null);
							Intent it = new Intent(BaseNetworkActivity.this,
									LoginActivity.class);
							startActivity(it);
							finish();
						}
					});
					dialog.show();
				} else if(!"QueryNotify".equals(method)&&!"QueryRecommendFeeUnit".equals(method)){// 消息查询和缴费单位推荐不提示
					ToastHelper.getInstance().show(this, status.getMsg());
					DebugLog.d("====msg======"+status.getMsg());
				}
			}

		}

	}

	@Override
	public void onErrorResponse(VolleyError error) {
		// method is set only by onResponse, so this check sees the method of the last parsed
		// response, not of the request that failed.
		if (!"getAppUpdate".equals(method)) {
			ToastHelper.getInstance().show(this, "网络异常，请检查你的网络或稍后再试");
		}
	}

	@Override
	public void onErrorFilter(JSONObject response) {
		sapParser = SAPResultParser.getInstance();
		sapParser.parseJSONObjectToObject(response);
		// The toast appears only when the SAP parser found an error object.
		if (sapParser.getError() != null) {
			ToastHelper.getInstance().show(this,
					sapParser.getError().getRtnmsg());
		}
	}

}
