package com.draneza.fpsd.lib.http.callback;

import com.draneza.fpsd.lib.volley.VolleyError;

public interface ResponseErrorListener {
    void onErrorResponse(VolleyError error);
}
