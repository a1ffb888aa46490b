/*
 * Callback that receives the JSON reply of a request that succeeded.
 */
package com.draneza.fpsd.lib.http.callback;

import org.json.JSONObject;

public interface ResponseListener {
    void onResponse(JSONObject response);
}
