/*
 * Serializable request body that pairs an interface name with its parameter map.
 */
package com.draneza.fpsd.lib.http.entity;

import java.io.Serializable;
import java.util.Map;

/**
 * 请求体：接口名和参数
 */
public class RequestBody implements Serializable {

    private String method;

    /**
     * Raw Map, so keys and values are not type-checked when the body is built.
     */
    private Map params;

    public String getMethod() {
        return method;
    }

    public Map getParams() {
        return params;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setParams(Map params) {
        this.params = params;
    }
}
