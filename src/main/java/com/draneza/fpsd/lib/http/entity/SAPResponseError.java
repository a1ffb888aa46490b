/*
 * Plain holder for an error reply: the msgcde code, the rtnmsg text, the method name and the
 * isSAPRequest flag, all as strings. The method and isSAPRequest keys match the ones
 * OkVolleyManager.sendSAPRequest adds to a reply before passing it to the error filter.
 */
package com.draneza.fpsd.lib.http.entity;

/**
 * 针对后台返回msgcde 错误值时转换对象
 */
public class SAPResponseError {

    private String msgcde;

    private String rtnmsg;

    private String method;

    /**
     * Kept as a string, and sendSAPRequest writes the text true.
     */
    private String isSAPRequest;

    public String getIsSAPRequest() {
        return isSAPRequest;
    }

    public String getMethod() {
        return method;
    }

    public String getMsgcde() {
        return msgcde;
    }

    public String getRtnmsg() {
        return rtnmsg;
    }

    public void setIsSAPRequest(String isSAPRequest) {
        this.isSAPRequest = isSAPRequest;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setMsgcde(String msgcde) {
        this.msgcde = msgcde;
    }

    public void setRtnmsg(String rtnmsg) {
        this.rtnmsg = rtnmsg;
    }

    @Override
    public String toString() {
        return "{" +
                "\"msgcde\" : \"" + msgcde + "\"" +
                ", \"rtnmsg\" : \"" + rtnmsg + "\"" +
                ", \"method\" : \"" + method + "\"" +
                ", \"isSAPRequest\" : \"" + isSAPRequest + "\"" +
                '}';
    }
}
