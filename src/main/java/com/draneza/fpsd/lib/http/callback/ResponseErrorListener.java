/*
 * Callback that receives the VolleyError of a request that failed.
 */
package com.draneza.fpsd.lib.http.callback;

import com.android.volley.VolleyError;

public interface ResponseErrorListener {
    void onErrorResponse(VolleyError error);
}
