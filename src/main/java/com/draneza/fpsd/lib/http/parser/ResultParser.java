/*
 * Shared parser that keeps the last parsed reply, so getMethod, getStatus and getResult describe
 * the most recent parseJSONObjectToObject call. The getters must follow a parse, because
 * responseObject starts as null.
 */
package com.draneza.fpsd.lib.http.parser;

import com.alibaba.fastjson.JSON;
import com.draneza.fpsd.lib.http.entity.ResponseObject;
import com.draneza.fpsd.lib.http.entity.Status;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 解析平台接口返回：{"status":{...},"result":{...},"method":...}；status 和 result 缺失时给空对象
 */
public class ResultParser {

    private static ResultParser instance;

    private ResponseObject responseObject;

    public static ResultParser getInstance() {
        if (instance == null) {
            instance = new ResultParser();
        }
        return instance;
    }

    public void parseJSONObjectToObject(JSONObject response) {
        // The org.json object is turned back into text and mapped by fastjson onto ResponseObject.
        responseObject = JSON.parseObject(response.toString(), ResponseObject.class);
        // A missing status or result becomes an empty object, so callers can read them without
        // null checks.
        if (responseObject.getStatus() == null) {
            responseObject.setStatus(new Status());
        }
        if (responseObject.getResult() == null) {
            responseObject.setResult(new HashMap());
        }
    }

    public String getMethod() {
        return responseObject.getMethod();
    }

    public Status getStatus() {
        return responseObject.getStatus();
    }

    public Map getResult() {
        return responseObject.getResult();
    }
}
