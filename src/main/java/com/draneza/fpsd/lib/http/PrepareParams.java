/*
 * Builds the JSON strings used as request bodies with fastjson, through one lazily created shared
 * instance. getJsonParams wraps the parameters and the method name in a request object with a new
 * header. The SAP and APS variants serialize the map alone.
 */
package com.draneza.fpsd.lib.http;

import com.alibaba.fastjson.JSON;
import com.draneza.fpsd.lib.http.entity.PostHeader;
import com.draneza.fpsd.lib.http.entity.RequestBody;
import com.draneza.fpsd.lib.http.entity.RequestObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 组装参数
 */
public class PrepareParams {

    public static Map nullParams = new HashMap();
    /**
     * volatile, so that the double-checked getInstance hands other threads a fully constructed
     * object.
     */
    public volatile static PrepareParams instance;

    private PrepareParams() {
        // Throws once instance is set, so any second construction fails instead of creating
        // another object.
        if (instance != null) {
            throw new AssertionError();
        }
    }

    public static PrepareParams getInstance() {
        if (instance == null) {
            synchronized (PrepareParams.class) {
                if (instance == null) {
                    instance = new PrepareParams();
                }
            }
        }
        return instance;
    }

    public String getJsonParams(Map params, String method) {
        RequestObject requestObject = new RequestObject();
        PostHeader mPostHeader = new PostHeader();
        RequestBody mRequestBody = new RequestBody();
        requestObject.setHeaders(mPostHeader);
        mRequestBody.setMethod(method);
        mRequestBody.setParams(params);
        requestObject.setRequest(mRequestBody);
        // For example, method "QueryCity" with an empty map yields the serialized RequestObject
        // whose request part holds that method name and the empty params.
        return JSON.toJSONString(requestObject);
    }

    public String getSAPJsonParams(Map params) {
        // Serializes the map alone, with no header or method wrapper; getAPSJsonParams produces
        // identical output.
        return JSON.toJSONString(params);
    }

    public String getAPSJsonParams(Map params) {

        return JSON.toJSONString(params);
    }

}
