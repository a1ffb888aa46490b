package com.draneza.fpsd.utils.switchbutton;

import android.content.Context;
import android.content.SharedPreferences;

import com.draneza.fpsd.base.BaseApplication;

/**
 * Gesture password store: one code per user id in the "gesture" preferences file. The code read
 * and saved is the logged-in user's; "userId" records the last user who set or re-verified it.
 */
public class GesturePasswordManager {

    private final SharedPreferences sp;

    private GesturePasswordManager(Context context) {
        sp = context.getSharedPreferences("gesture", Context.MODE_PRIVATE);
    }

    /** A light wrapper over the preferences file, so no context is kept between calls. */
    public static GesturePasswordManager getInstance(Context context) {
        return new GesturePasswordManager(context);
    }

    /** The logged-in user's code, or null when none is stored. */
    public String getGesturePassword() {
        return sp.getString("code_" + BaseApplication.getInstance().getLogin_user_id(), null);
    }

    public void saveGesturePassword(String code) {
        sp.edit().putString("code_" + BaseApplication.getInstance().getLogin_user_id(), code).commit();
    }

    public void clearGesturePassword(String userId) {
        sp.edit().remove("code_" + userId).commit();
    }

    public void saveUserId(String userId) {
        sp.edit().putString("userId", userId).commit();
    }
}
