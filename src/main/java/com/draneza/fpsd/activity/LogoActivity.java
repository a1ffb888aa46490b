/*
 * Splash screen that deauthorizes any earlier OAuth session, shows the logo layout and, after 1000
 * ms, opens LoginActivity and finishes itself. Its OkHttp callback treats a reply as an APK path
 * and installs it, and both error callbacks do nothing.
 */
package com.draneza.fpsd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.draneza.fpsd.R;
import com.draneza.fpsd.base.BaseNetworkActivity;
import com.draneza.fpsd.config.AppConfig;
import com.draneza.fpsd.lib.http.methods.OkHttpClientManager;
import com.android.volley.VolleyError;
import com.draneza.fpsd.utils.OAuthHelper;
import com.draneza.fpsd.utils.UpdateHelper;
import com.draneza.fpsd.utils.ActivityBinder;
import com.squareup.okhttp.Request;

public class LogoActivity extends BaseNetworkActivity implements OkHttpClientManager.ResultCallback {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        OAuthHelper.deauthorize(LogoActivity.this, AppConfig.appId, AppConfig.appSecret);
        setContentView(R.layout.logo);
        ActivityBinder.bind(this);
        // The delayed task runs on the Handler of the thread that called onCreate, so starting the
        // next activity happens on the main thread.
        new Handler().postDelayed(() -> {
            startActivity(new Intent(LogoActivity.this, LoginActivity.class));
            LogoActivity.this.finish();
        }, 1000);
    }

    @Override
    public void onError(Request request, Exception e) {

    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }

    @Override
    public void onResponse(Object response) {
        // The reply must be a String; any other type throws ClassCastException here.
        UpdateHelper.installApk(LogoActivity.this, (String) response);
    }
}
