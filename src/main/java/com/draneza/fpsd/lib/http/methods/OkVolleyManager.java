/*
 * Sends JSON POST requests through one shared Volley queue and turns the replies into calls on the
 * app's own listener interfaces. sendPollingRequest builds its body through PrepareParams and a
 * JsonPostRequest, tags the reply with the method name and passes it on. sendSAPRequest posts to a
 * given URL with auth headers and splits replies by their msgcde field into a wrapped success
 * object or an error-filter call. Both paths show DialogManager's progress dialog after queuing
 * and dismiss it in either callback, except where quiet or two named methods suppress it.
 */
package com.draneza.fpsd.lib.http.methods;

import android.content.Context;
import android.util.Log;

import com.draneza.fpsd.base.BaseApplication;
import com.draneza.fpsd.config.AppConfig;
import com.draneza.fpsd.lib.http.DialogManager;
import com.draneza.fpsd.lib.http.PrepareParams;
import com.draneza.fpsd.lib.http.callback.ResponseErrorFilter;
import com.draneza.fpsd.lib.http.callback.ResponseErrorListener;
import com.draneza.fpsd.lib.http.callback.ResponseListener;
import com.draneza.fpsd.lib.http.JsonPostRequest;
import com.draneza.fpsd.lib.http.request.SAPJsonPostRequest;
import com.draneza.fpsd.lib.log.DebugLog;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request Manager
 */
public class OkVolleyManager {

    /** One queue for the app: each queue runs its own dispatcher threads until it is stopped. */
    private static RequestQueue queue;

    /**
     * Built from the application context so the long-lived queue holds no Activity; synchronized
     * so concurrent first calls create only one queue.
     */
    private static synchronized RequestQueue queue(Context context) {
        if (queue == null) {
            queue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return queue;
    }

    /**
     * quiet suppresses the progress dialog; listener and errorListener must be non-null, since
     * they are called without checks.
     */
    public static void sendPollingRequest(Context mContext, final boolean quiet, Map params, final String Method, final ResponseListener listener, final ResponseErrorListener errorListener) {
        Response.Listener<JSONObject> responseListener = response -> {
            try {
                DebugLog.d("    Result(" + Method + ")   ===>>" + response.toString());
                Log.e("hjg" + "sendPollingRequest", Thread.currentThread().getName());
                if (!quiet) {
                    DialogManager.dismiss();
                }
                // The method name is written into the reply object itself, which is then passed
                // on; a JSONException here is only printed and listener is not called.
                response.put("method", Method);
                listener.onResponse(response);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        };

        Response.ErrorListener errorResponseListener = error -> {
            if (!quiet) {
                DialogManager.dismiss();
            }
            errorListener.onErrorResponse(error);
        };

        RequestQueue queue = queue(mContext);

        String jsonString = PrepareParams.getInstance().getJsonParams(params, Method);

        JsonPostRequest myRequest = new JsonPostRequest(false, Method, jsonString, responseListener, errorResponseListener);

        // 30 s timeout and one retry; Volley grows the timeout by the 1.0 multiplier, so the retry
        // waits up to 60 s.
        myRequest.setRetryPolicy(new DefaultRetryPolicy(30 * 1000, 1, 1.0f));

        queue.add(myRequest);
        // Shown after add. Volley delivers results on the main thread, so when this is called
        // there, the dialog appears before either listener can dismiss it.
        if (!quiet) {
            DialogManager.show(mContext);
        }
        DebugLog.d("===    Method   ===>> " + Method);
        DebugLog.d("===    Params(" + Method + ")   ===>> " + jsonString);
        Log.e("hjg" + "Request", Thread.currentThread().getName());
    }

    /**
     * Fills the four headers from the current session and AppConfig at call time, then delegates
     * to the full overload.
     */
    public static void sendSAPRequest(Context context, Map params, String url, final String method, final ResponseListener listener, final ResponseErrorListener errorListener, final ResponseErrorFilter errorFilter) {
        Map<String, String> headers = new HashMap<>();
        headers.put("acton", BaseApplication.getInstance().getLogin_access_token());
        headers.put("clentid", AppConfig.appId);
        headers.put("chnflg", "1");
        headers.put("userid", BaseApplication.getInstance().getLogin_user_id());

        sendSAPRequest(context, params, url, method, headers, listener, errorListener, errorFilter);
    }

    /**
     * send SAP request
     *
     * @param context       context
     * @param params        params
     * @param url           url
     * @param method        method
     * @param headers       headers
     * @param listener      listener
     * @param errorListener errorListener
     * @param errorFilter   errorFilter
     */
    public static void sendSAPRequest(Context context, Map params, String url, final String method, Map headers, final ResponseListener listener, final ResponseErrorListener errorListener, final ResponseErrorFilter errorFilter) {
        Response.Listener<JSONObject> responseListener = response -> {
            try {
                DebugLog.d("    Result(" + method + ")   ===>>" + response.toString());
                // getAppUpdate and appfindusrinfo calls neither show nor dismiss the dialog,
                // matching the show condition below.
                if (!(method.equals("getAppUpdate") || method.equals("appfindusrinfo"))) {
                    DialogManager.dismiss();
                }

                // Success is a reply with no msgcde, or with msgcde 3800015; it is wrapped as
                // method, isSAPRequest true and result holding the reply, the shape of
                // SAPResponseObject. Any other msgcde, e.g. a reply holding msgcde 1, goes to
                // errorFilter instead.
                if (!response.has("msgcde") || "3800015".equals(response.optString("msgcde"))) {

                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("method", method);
                    jsonObject.put("isSAPRequest", "true");
                    jsonObject.put("result", response);
                    listener.onResponse(jsonObject);

                } else {
                    // On the error path the keys are added to the reply itself, so it carries
                    // msgcde, method and isSAPRequest as SAPResponseError holds them.
                    response.put("method", method);
                    response.put("isSAPRequest", "true");
                    errorFilter.onErrorFilter(response);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        };

        Response.ErrorListener errorResponseListener = error -> {
            if (!(method.equals("getAppUpdate") || method.equals("appfindusrinfo"))) {
                DialogManager.dismiss();
            }
            errorListener.onErrorResponse(error);
        };

        RequestQueue queue = queue(context);

        // Unlike the polling path, the body is built from params alone; method is used only for
        // tagging, logging and the dialog rule.
        String jsonString = PrepareParams.getInstance().getSAPJsonParams(params);
        DebugLog.d("===    hjgjsonString   ===>> " + jsonString);
        SAPJsonPostRequest myRequest = new SAPJsonPostRequest(Request.Method.POST, url, headers, jsonString, responseListener, errorResponseListener);

        // Same 30 s timeout and single retry as the polling path.
        myRequest.setRetryPolicy(new DefaultRetryPolicy(30 * 1000, 1, 1.0f));

        queue.add(myRequest);
        if (!(method.equals("getAppUpdate") || method.equals("appfindusrinfo")))
            DialogManager.show(context);
        DebugLog.d("===    Method   ===>> " + method);
        DebugLog.d("===    Params(" + method + ")   ===>> " + jsonString);
    }
}
