/*
 * Builds Volley JSON object requests whose headers depend on a per-request SAP flag, which
 * getHeaders reads when the request is sent. Flagged requests carry the login access token, the
 * app id, a fixed "1" and the login user id from BaseApplication and AppConfig. Other requests
 * carry a JSON content type, an AJAX marker and the stored cookie. parseNetworkResponse saves the
 * first Set-Cookie header seen while no cookie is stored, and getHeaders adds that cookie to later
 * non-SAP requests.
 */
package com.draneza.fpsd.lib.http;

import com.draneza.fpsd.config.AppConfig;
import com.draneza.fpsd.base.BaseApplication;
import com.draneza.fpsd.lib.log.DebugLog;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class JsonPostRequest extends JsonObjectRequest {
	private boolean isSAPRequest = false;

	public JsonPostRequest(boolean isSAPRequest, int method, String url, String requestBody, Listener listener, ErrorListener errorListener) {
		super(method, url, requestBody, listener, errorListener);
		this.isSAPRequest = isSAPRequest;

	}

	public JsonPostRequest(boolean isSAPRequest, String path, String requestBody, Listener listener, ErrorListener errorListener) {

		// Always POST, and the URL is platformUrl + path + ".do", so path "QueryCity" gives
		// platformUrl + "QueryCity.do".
		super(Request.Method.POST, AppConfig.platformUrl + path + ".do", requestBody, listener, errorListener);
		this.isSAPRequest = isSAPRequest;

	}

	/**
	 * Constructors without the flag leave isSAPRequest false, so their requests get the
	 * cookie-based header set.
	 */
	public JsonPostRequest(int method, String url, String requestBody, Listener listener, ErrorListener errorListener) {
		super(method, url, requestBody, listener, errorListener);
	}

	public JsonPostRequest(Listener listener, ErrorListener errorListener) {
		super(AppConfig.platformUrl, listener, errorListener);
	}

	public JsonPostRequest(int method, String url, Listener listener, ErrorListener errorListener) {
		super(method, url, listener, errorListener);
	}

	public JsonPostRequest(String url, JSONObject jsonRequest, Listener listener, ErrorListener errorListener) {
		super(url, jsonRequest, listener, errorListener);
	}

	public JsonPostRequest(int method, String url, JSONObject jsonRequest, Listener listener, ErrorListener errorListener) {
		super(method, url, jsonRequest, listener, errorListener);
	}

	@Override
	public Map getHeaders() {
		Map map = new HashMap();
		if (isSAPRequest) {
			//SAP请求
			map.put("acton", BaseApplication.getInstance().getLogin_access_token());
			map.put("clentid", AppConfig.appId);
			map.put("chnflg", "1");
			map.put("userid", BaseApplication.getInstance().getLogin_user_id());

		} else {
			map.put("Content-Type", "application/json");
			map.put("AJAX", "Y");
			String cookie = BaseApplication.getInstance().getCookie();
			// Skips the Cookie header when the stored value is null, empty or the literal text
			// "null". Comparing against the literals first means a null cookie throws nothing
			// before the null test.
			if (!"".equals(cookie) && !"null".equals(cookie) && cookie != null) {
				map.put("Cookie", cookie);
			}
		}
		DebugLog.d("===    headers   ===>> " + map);
		return map;
	}

	@Override
	protected Response parseNetworkResponse(NetworkResponse response){
		// 尚无 Cookie 时，从响应头中保存 Set-Cookie
		if (BaseApplication.getInstance().getCookie() == null) {
			Map headers = response.headers;

			// Runs only while no cookie is stored, so the first cookie received is kept and later
			// Set-Cookie headers are ignored. The name test is a case-sensitive contains, and the
			// loop stops after the first match.
			for (Object headerName : headers.keySet()) {
				String name = headerName.toString();
				if (name.contains("Set-Cookie")) {
					BaseApplication.getInstance().setCookie((String) headers.get(name));
					break;
				}
			}
			return super.parseNetworkResponse(response);
		} else {
			return super.parseNetworkResponse(response);
		}

	}
}
