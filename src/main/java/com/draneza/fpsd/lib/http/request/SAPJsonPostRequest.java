/*
 * Volley JSON request that sends the caller's string body as it is, with the caller's headers.
 * Headers whose value is null are dropped when the request is built.
 */
package com.draneza.fpsd.lib.http.request;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * 开放平台请求：带上调用方给的请求头（值为空的不发），请求体原样发送，不处理 Cookie
 */
public class SAPJsonPostRequest extends JsonObjectRequest {

	private Map<String, String> headers = new HashMap<>();

	public SAPJsonPostRequest(int method, String url, Map<String, String> headers, String requestBody, Listener listener, ErrorListener errorListener) {
		// The string body is handed to JsonObjectRequest unchanged.
		super(method, url, requestBody, listener, errorListener);
		for (Map.Entry<String, String> header : headers.entrySet()) {
			// Null values are skipped; a null key with a non-null value is still copied.
			if (header.getValue() != null) {
				this.headers.put(header.getKey(), header.getValue());
			}
		}
	}

	/**
	 * Replaces Volley's empty default with the filtered headers.
	 */
	@Override
	public Map<String, String> getHeaders() {
		return headers;
	}
}
