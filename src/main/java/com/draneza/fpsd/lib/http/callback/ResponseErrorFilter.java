/*
 * Callback for a JSON reply that the request layer treats as an error.
 */
package com.draneza.fpsd.lib.http.callback;

import org.json.JSONObject;

/**
 * 错误过滤接口回调
 */
public interface ResponseErrorFilter {
    void onErrorFilter(JSONObject result);
}
