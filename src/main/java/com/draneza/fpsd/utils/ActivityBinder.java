/*
 * Both methods are empty, so calling them has no effect.
 */
package com.draneza.fpsd.utils;

import android.app.Activity;

/**
 * 界面绑定与登录验证的登记点；没有调用方读回任何状态，所以不保存
 */
public class ActivityBinder {

    public static void bind(Activity activity) {
    }

    public static void onLoginVerified() {
    }
}
