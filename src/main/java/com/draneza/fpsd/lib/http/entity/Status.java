/*
 * Serializable status of a reply, holding a code and a message string.
 */
package com.draneza.fpsd.lib.http.entity;

import java.io.Serializable;

/**
 * 返回状态：code 为 "0000" 表示成功
 */
public class Status implements Serializable {

    private String code;

    /**
     * Message text that goes with the code.
     */
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
