package com.lorvatix.mobile.log;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

/**
 * Logger of the keyboard library, written from its callers: android.util.Log plus the file given
 * to init, which starts afresh when a line would take it past maxBytes. Every SipBox calls init
 * with the same file, so calling it again changes nothing.
 */
public final class MLog {

    private static final String TAG = "MLog";
    private static File logFile;
    private static int maxSize;

    private MLog() {}

    public static synchronized void init(String path, int maxBytes) {
        logFile = new File(path);
        maxSize = maxBytes;
    }

    public static void traceError(String message) {
        Log.e(TAG, message);
        write("E " + message);
    }

    public static void traceInfo(String message) {
        Log.i(TAG, message);
        write("I " + message);
    }

    private static synchronized void write(String line) {
        if (logFile == null) {
            return;
        }
        boolean append = logFile.length() + line.length() < maxSize;
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(logFile, append), "UTF-8")) {
            writer.write(line + "\n");
        } catch (IOException e) {
            Log.w(TAG, "log file: " + e.getMessage());
        }
    }
}
