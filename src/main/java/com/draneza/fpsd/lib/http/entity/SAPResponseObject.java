/*
 * Plain holder for a successful reply, shaped like the wrapper sendSAPRequest builds: the method
 * name, an isSAPRequest flag and the raw reply as an untyped result map.
 */
package com.draneza.fpsd.lib.http.entity;

import java.util.Map;

/**
 * 针对后台返回msgcde 返回值时转换对象
 */
public class SAPResponseObject {

    /**
     * Untyped map, so callers must cast its values themselves.
     */
    private Map result;

    private String method;

    /**
     * A string flag, not a boolean.
     */
    private String isSAPRequest;

    public String getIsSAPRequest() {
        return isSAPRequest;
    }

    public String getMethod() {
        return method;
    }

    public Map getResult() {
        return result;
    }

    public void setIsSAPRequest(String isSAPRequest) {
        this.isSAPRequest = isSAPRequest;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setResult(Map result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "{" +
                "\"method\" : \"" + method + "\"" +
                ", \"isSAPRequest\" : \"" + isSAPRequest + "\"" +
                ", \"result\" : \"" + result + "\"" +
                '}';
    }
}
