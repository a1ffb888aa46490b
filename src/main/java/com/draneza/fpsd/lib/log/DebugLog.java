/*
 * Debug logger that writes to android.util.Log under one tag.
 */
package com.draneza.fpsd.lib.log;

import android.util.Log;

import com.draneza.fpsd.config.AppConfig;

/**
 * 调试日志，AppConfig.debugEnabled 关闭时不输出
 */
public class DebugLog {

    private static final String TAG = "fpsd";

    public static void d(String msg) {
        if (AppConfig.debugEnabled) {
            // Nothing is logged while AppConfig.debugEnabled is false.
            Log.d(TAG, msg);
        }
    }
}
