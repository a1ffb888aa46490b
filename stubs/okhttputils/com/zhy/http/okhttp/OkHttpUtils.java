// Stand-in for okhttputils: only get().url(..).build().execute(FileCallBack), handed on to okhttp3.
package com.zhy.http.okhttp;

import com.zhy.http.okhttp.builder.GetBuilder;

public class OkHttpUtils {

    public static GetBuilder get() {
        return new GetBuilder();
    }
}
