// Stand-in for okhttputils' FileCallBack: saves the reply body as destFileDir/destFileName and reports
// through the three callbacks, which run on the main thread.
package com.zhy.http.okhttp.callback;

import android.os.Handler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;

public abstract class FileCallBack {

    private final String destFileDir;
    private final String destFileName;

    public FileCallBack(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    /** progress is the fraction received, 0 to 1, of total bytes; only called when the length is known. */
    public abstract void inProgress(float progress, long total);

    public abstract void onError(Call call, Exception e);

    public abstract void onResponse(File response);

    /**
     * Streams a successful body to the file (creating the directory), posting progress to main; an
     * HTTP error status throws.
     */
    public File saveFile(Response response, Handler main) throws IOException {
        try (ResponseBody body = response.body()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            File dir = new File(destFileDir);
            dir.mkdirs();
            File file = new File(dir, destFileName);
            final long total = body.contentLength();
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                long sum = 0;
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    sum += n;
                    if (total > 0) {
                        final float progress = (float) sum / total;
                        main.post(() -> inProgress(progress, total));
                    }
                }
            }
            return file;
        }
    }
}
