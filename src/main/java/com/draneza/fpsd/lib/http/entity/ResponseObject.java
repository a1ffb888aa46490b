/*
 * Serializable holder for a parsed reply: a header, the method name, a status and an untyped
 * result map. Its getters and setters are plain field accessors with no checks.
 */
package com.draneza.fpsd.lib.http.entity;

import java.io.Serializable;
import java.util.Map;

/**
 * Response Json
 */
public class ResponseObject  implements Serializable {


    private PostHeader header;

    private String method;

    private Map result;

    private Status status;

    public PostHeader getHeader ()
    {
        return header;
    }

    public String getMethod ()
    {
        return method;
    }

    public Map getResult ()
    {
        return result;
    }

    public Status getStatus ()
    {
        return status;
    }

    public void setHeader (PostHeader header)
    {
        this.header = header;
    }

    public void setMethod (String method)
    {
        this.method = method;
    }

    public void setResult (Map result)
    {
        this.result = result;
    }

    public void setStatus (Status status)
    {
        this.status = status;
    }

    @Override
    public String toString()
    {
        // Each field goes through its own toString inside quotes, so nested objects and the map
        // appear as quoted text and a null field as null.
        return "{\"header\" : \""+header+"\", \"status\" : \""+status+"\", \"method\" : \""+method+"\", \"result\" : \""+result+"\"}";
    }
}
