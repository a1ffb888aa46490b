/*
 * Plain holder pairing a header object with a request body, with JSON-like text output from
 * toString.
 */
package com.draneza.fpsd.lib.http.entity;

/**
 * Request Json
 */
public class RequestObject {


    private PostHeader headers;
    private RequestBody request;

    public PostHeader getHeaders ()
    {
        return headers;
    }

    public RequestBody getRequest ()
    {
        return request;
    }

    public void setHeaders (PostHeader headers)
    {
        this.headers = headers;
    }

    public void setRequest (RequestBody request)
    {
        this.request = request;
    }

    @Override
    public String toString()
    {
        // Each part goes through its own toString inside quotes, so a null part prints as the text
        // null.
        return "{\"headers\" : \""+headers+"\", \"request\" : \""+request+"\"}";
    }
}
