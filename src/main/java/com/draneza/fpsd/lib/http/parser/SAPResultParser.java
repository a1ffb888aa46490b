/*
 * Shared parser whose state (method, result, error) is replaced on each parseJSONObjectToObject
 * call and read back through the getters. The presence of a "result" key picks the success shape;
 * anything else is read as an error.
 */
package com.draneza.fpsd.lib.http.parser;

import com.alibaba.fastjson.JSON;
import com.draneza.fpsd.lib.http.entity.SAPResponseError;
import com.draneza.fpsd.lib.http.entity.SAPResponseObject;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 解析开放平台接口返回：带 result 的是成功（SAPResponseObject），带 msgcde 的是错误（SAPResponseError）
 */
public class SAPResultParser {

    private static SAPResultParser instance;

    private String method;

    private Map result;

    private SAPResponseError error;

    public static SAPResultParser getInstance() {
        if (instance == null) {
            instance = new SAPResultParser();
        }
        return instance;
    }

    public void parseJSONObjectToObject(JSONObject response) {
        // Resets both outputs, so nothing from the previous reply survives.
        result = new HashMap();
        error = null;
        // Only the presence of the key decides, so "result": null still counts as success.
        if (response.has("result")) {
            SAPResponseObject responseObject = JSON.parseObject(response.toString(), SAPResponseObject.class);
            method = responseObject.getMethod();
            // A null result keeps the empty map set above.
            if (responseObject.getResult() != null) {
                result = responseObject.getResult();
            }
        } else {
            // On the error path result stays an empty map and error holds the parsed fields.
            error = JSON.parseObject(response.toString(), SAPResponseError.class);
            method = error.getMethod();
        }
    }

    public String getMethod() {
        return method;
    }

    public Map getResult() {
        return result;
    }

    public SAPResponseError getError() {
        return error;
    }
}
