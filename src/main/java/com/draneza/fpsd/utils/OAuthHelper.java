/*
 * Static entry points to the DRANEZAPayApi SDK. Each one gets the API instance for the given app
 * credentials. The two authorize variants set the server address and port before starting
 * authorization, and results arrive through listener classes that post EventBus events.
 */
package com.draneza.fpsd.utils;

import android.content.Context;

import com.welmenix.draneza.sdk.DRANEZAPayApi;
import com.draneza.fpsd.config.AppConfig;

/**
 * OAuth授权工具
 *
 */
public class OAuthHelper {

    public static void authorizeWithRegister(final Context context, String appId, String appSecret) {
        DRANEZAPayApi dranezaPayApi = DRANEZAPayApi.getInstance(context, appId, appSecret);
        // The boolean differs between the variants: it is true here, where the dialog click
        // listener is also passed, and false in authorize, which passes no click listener.
        dranezaPayApi.initURLIPPort(context, AppConfig.serverUrl, AppConfig.httpsPort, true, AppConfig.registerPageUrl);
        dranezaPayApi.authorize(context, new LoginResponseListener(), new LoginDialogClickListener());
    }
    public static void authorize(final Context context, String appId, String appSecret) {

        DRANEZAPayApi dranezaPayApi = DRANEZAPayApi.getInstance(context, appId, appSecret);
        dranezaPayApi.initURLIPPort(context, AppConfig.serverUrl, AppConfig.httpsPort, false, AppConfig.registerPageUrl);
        dranezaPayApi.authorize(context, new BasicLoginResponseListener());
    }

    /**
     * 取消授权
     */
    public static void deauthorize(final Context context, String appId, String appSecret) {
        DRANEZAPayApi dranezaPayApi = DRANEZAPayApi.getInstance(context, appId, appSecret);
        dranezaPayApi.delOAuthorize(context);
    }
}
