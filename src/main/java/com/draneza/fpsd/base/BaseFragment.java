/*
 * Abstract fragment base for Volley JSON callbacks. onResponse picks the SAP or the plain parser
 * by whether the response has an isSAPRequest key, and leaves method, status and result in fields
 * for subclasses. For plain responses whose code is not accepted it toasts the server message.
 * onErrorResponse toasts the Volley error message, and onErrorFilter toasts the SAP error's return
 * message.
 */
package com.draneza.fpsd.base;

import android.support.v4.app.Fragment;

import com.draneza.fpsd.lib.http.callback.ResponseErrorFilter;
import com.draneza.fpsd.lib.http.callback.ResponseErrorListener;
import com.draneza.fpsd.lib.http.callback.ResponseListener;
import com.draneza.fpsd.lib.http.entity.Status;
import com.draneza.fpsd.lib.http.parser.ResultParser;
import com.draneza.fpsd.lib.http.parser.SAPResultParser;
import com.android.volley.VolleyError;
import com.draneza.fpsd.utils.ToastHelper;

import java.util.Map;

import org.json.JSONObject;

public abstract class BaseFragment extends Fragment implements ResponseErrorFilter, ResponseErrorListener, ResponseListener {

    protected boolean   	isSAPRequest;

    protected String    	method;

    protected Status    	status;

    protected Map result;

    private ResultParser    parser;

    private SAPResultParser sapParser;
    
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
            // Only codes 0000, 020101 and 020100 pass silently; for example, a code of 020002
            // toasts the server message here instead of opening a dialog as the activity does.
            if (!"0000".equals(status.getCode()) && 
            		!"020101".equals(status.getCode()) 
            		&& !"020100".equals(status.getCode())) {
                ToastHelper.getInstance().show(getActivity(), status.getMsg());
            }
        }

	}
	
	@Override
	public void onErrorResponse(VolleyError error) {
		// Shows whatever message the VolleyError carries.
		ToastHelper.getInstance().show(getActivity(), error.getMessage());
	}
	
	@Override
	public void onErrorFilter(JSONObject response) {
		sapParser = SAPResultParser.getInstance();
        sapParser.parseJSONObjectToObject(response);
        if (sapParser.getError() != null) {
            ToastHelper.getInstance().show(getActivity(), sapParser.getError().getRtnmsg());
        }
	}
}
