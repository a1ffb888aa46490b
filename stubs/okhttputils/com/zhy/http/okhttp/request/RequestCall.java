// Stand-in for okhttputils' request call: an asynchronous okhttp3 GET whose body the callback saves.
package com.zhy.http.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final String url;

    public RequestCall(String url) {
        this.url = url;
    }

    /**
     * Runs off the main thread; the callback hears progress and then either onResponse(file) or
     * onError (failed call, HTTP error status, write failure) on the main thread.
     */
    public void execute(final FileCallBack callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        CLIENT.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                main.post(() -> callback.onError(call, e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    final File file = callback.saveFile(response, main);
                    main.post(() -> callback.onResponse(file));
                } catch (IOException e) {
                    onFailure(call, e);
                }
            }
        });
    }
}
