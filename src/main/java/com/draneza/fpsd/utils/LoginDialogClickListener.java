/*
 * Handles the register and forgot-password taps from the SDK login dialog by opening
 * RegistWebViewActivity, with the page to load in the url extra: either the configured register
 * page or the server's password-recovery path.
 */
package com.draneza.fpsd.utils;

import android.content.Context;
import android.content.Intent;

import com.welmenix.draneza.sdk.service.engine.oauth.DRANEZALoginDialog;
import com.draneza.fpsd.activity.RegistWebViewActivity;
import com.draneza.fpsd.config.AppConfig;

/**
 * All-in-One页面用户点击注册、忘记密码事件
 *
 */
final class LoginDialogClickListener implements DRANEZALoginDialog.OnRegistForgetPwdClickListener{
    @Override
    public void onRegistClick(Context context) {
        Intent intent = new Intent(context, RegistWebViewActivity.class);
        intent.putExtra("url", AppConfig.registerPageUrl);
        context.startActivity(intent);
    }

    @Override
    public void onForgetPwdClick(Context context) {
        Intent intent = new Intent(context,RegistWebViewActivity.class);
        intent.putExtra("url", AppConfig.serverUrl + "mobile#/getPwd/noheaderbar");
        // Only this path sets a title extra, the int 1; the register path leaves it unset.
        intent.putExtra("title",1);
        context.startActivity(intent);
    }
}
