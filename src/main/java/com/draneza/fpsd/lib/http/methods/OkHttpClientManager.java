/*
 * Downloads a file over OkHttp and reports the outcome on the Android main thread. A single lazily
 * built instance owns one OkHttpClient with a cookie store, plus a Handler bound to the main
 * Looper. download enqueues the call on OkHttp's threads and writes the body to a fixed .apk path.
 * It then hands either the absolute path or the exception to sendSuccessResultCallback or
 * sendFailedStringCallback, which post to that Handler. Each download overwrites the same file.
 */
package com.draneza.fpsd.lib.http.methods;

import android.os.Handler;
import android.os.Looper;

import com.draneza.fpsd.utils.StorageUtils;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.CookieManager;
import java.net.CookiePolicy;

/**
 * OkHttp client manager
 */
public class OkHttpClientManager {

    /**
     * volatile, so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile OkHttpClientManager mInstance;
    private OkHttpClient mOkHttpClient;
    private Handler mDelivery;
    private static final String TAG = "OkHttpClientManager";

    private OkHttpClientManager() {
        mOkHttpClient = new OkHttpClient();
        // A null store makes CookieManager use its in-memory default; cookies are accepted only
        // from the server that set them and last as long as this singleton.
        CookieManager cookieManager = new CookieManager(null, CookiePolicy.ACCEPT_ORIGINAL_SERVER);
        mOkHttpClient.setCookieHandler(cookieManager);
        // Bound to the main Looper so result callbacks can touch UI, even though OkHttp calls back
        // on a worker thread.
        mDelivery = new Handler(Looper.getMainLooper());
    }

    private String getFileName(String path) {
        int separatorIndex = path.lastIndexOf("/");
        return (separatorIndex < 0) ? path : path.substring(separatorIndex + 1, path.length());
    }

    public static OkHttpClientManager getInstance() {
        // The first check skips the lock once the instance exists; the second, under the lock,
        // stops two threads that both saw null from building two clients.
        if (mInstance == null) {
            synchronized (OkHttpClientManager.class) {
                if (mInstance == null) {
                    mInstance = new OkHttpClientManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * For download, onResponse receives the absolute path String, because
     * sendSuccessResultCallback is passed file.getAbsolutePath().
     */
    public interface ResultCallback<T> {
        void onError(Request request, Exception e);

        void onResponse(T response);
    }


    /**
     * Posts instead of calling directly, so onError runs on the main thread; a null callback is
     * skipped.
     */
    final void sendFailedStringCallback(final Request request, final Exception e, final ResultCallback callback) {
        mDelivery.post(() -> {
            if (callback != null)
                callback.onError(request, e);
        });
    }

    final void sendSuccessResultCallback(final Object object, final ResultCallback callback) {
        mDelivery.post(() -> {
            if (callback != null) {
                callback.onResponse(object);
            }
        });
    }

    public void download( String url, final ResultCallback callback) {

        final Request request = new Request.Builder().url(url).build();
        mOkHttpClient.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Request request, IOException e) {
                sendFailedStringCallback(request, e, callback);
            }

            @Override
            public void onResponse(Response response) {
                // An error page is no package file.
                if (!response.isSuccessful()) {
                    // The status code is reported as an IOException, e.g. a 404 reply gives the
                    // message HTTP 404.
                    sendFailedStringCallback(response.request(), new IOException("HTTP " + response.code()), callback);
                    return;
                }
                InputStream is = null;
                // Copies in 2048-byte chunks; len holds how many bytes each read filled, which may
                // be fewer than 2048.
                byte[] buf = new byte[2048];
                int len;
                FileOutputStream fos = null;
                try {
                    String mFilePath = StorageUtils.getStoragePath() + "BOC_Payment/";
                    File dir = new File(mFilePath);

                    if (!dir.exists()) {
                        // mkdir creates only the BOC_Payment folder itself, so the storage path
                        // above it must already exist for the write to succeed.
                        dir.mkdir();
                    }

                    File file = new File(mFilePath + "BOC_Payment.apk");
                    try {
                        // A failure here is only printed; the FileOutputStream below still creates
                        // or truncates the file, and its own error is what reaches the callback.
                        file.createNewFile();
                    } catch (IOException exception) {
                        exception.printStackTrace();
                    }

                    is = response.body().byteStream();

                    fos = new FileOutputStream(file);

                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                    }

                    // The path is reported only after the whole body has been written and flushed.
                    fos.flush();
                    //如果下载文件成功，第一个参数为文件的绝对路径
                    sendSuccessResultCallback(file.getAbsolutePath(), callback);
                } catch (IOException e) {
                    // Read or write errors go to onError with the request, and the file may be
                    // left partly written.
                    sendFailedStringCallback(response.request(), e, callback);
                } finally {
                    // Each stream is closed in its own try, so a failure closing one still closes
                    // the other; close errors are ignored and do not change the reported outcome.
                    try {
                        if (is != null)
                            is.close();
                    } catch (IOException e) {
                    }
                    try {
                        if (fos != null)
                            fos.close();
                    } catch (IOException e) {
                    }
                }
            }
        });
    }
}
