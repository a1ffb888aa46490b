package com.draneza.fpsd.utils;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 记录已绑定的界面；重新验证登录后标记登录已验证
 */
public class ActivityBinder {

    private static final List<WeakReference<Activity>> activities = new ArrayList<>();

    private static boolean loginVerified;

    public static void bind(Activity activity) {
        activities.add(new WeakReference<>(activity));
    }

    public static void onLoginVerified() {
        loginVerified = true;
    }
}
