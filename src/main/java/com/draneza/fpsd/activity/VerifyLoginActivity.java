/*
 * Runs a fresh sign-in and reports the session as verified once the server accepts it. onCreate
 * drops the current authorization, cookie and access token, then starts authorization again and
 * subscribes to EventBus. A LoginEvent stores the user id and token in BaseApplication and sends
 * the login result request, whose JSON answer arrives in onResponse. An accepted answer finishes
 * the activity through goIntoApp, while the 020000 code or a network error starts authorization
 * again. A CancleLoginEvent carrying true just finishes. BaseApplication's back flag stays false
 * while verification runs and is set to true on success.
 */
package com.draneza.fpsd.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import com.welmenix.draneza.sdk.api.bean.oauth.BOCOPOAuthInfo;
import com.draneza.fpsd.R;
import com.draneza.fpsd.base.BaseApplication;
import com.draneza.fpsd.base.BaseNetworkActivity;
import com.draneza.fpsd.config.AppConfig;
import de.greenrobot.event.EventBus;
import com.draneza.fpsd.lib.eventbus.event.CustemEvent;
import com.draneza.fpsd.lib.http.Just;
import com.draneza.fpsd.lib.http.methods.OkHttpClientManager.ResultCallback;
import com.draneza.fpsd.utils.OAuthHelper;
import com.draneza.fpsd.utils.ToastHelper;
import com.draneza.fpsd.utils.ActivityBinder;
import com.draneza.fpsd.utils.switchbutton.GesturePasswordManager;
import com.android.volley.VolleyError;
import com.squareup.okhttp.Request;

import java.util.List;

import org.json.JSONObject;

/**
 * Re-authorizes the user. Once the login result request answers for a user the platform knows, it
 * closes and marks the login as verified.
 */
public class VerifyLoginActivity extends BaseNetworkActivity implements ResultCallback {
    private static GesturePasswordManager preference = null;
    private String openAccount;
    private String openTicket;
    private List saplist;
    private SharedPreferences sharedPreference;
    private String packageName = "";

    /**
     * Left empty so that back cannot close the screen before verification ends.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        OAuthHelper.deauthorize(this, AppConfig.appId, AppConfig.appSecret);
        BaseApplication.getInstance().setCookie(null);
        BaseApplication.getInstance().setLogin_access_token(null);
        OAuthHelper.authorize(this, AppConfig.appId, AppConfig.appSecret);
        BaseApplication.getInstance().setBack(false);
        // EventBus delivers to the onEventMainThread methods on the main thread, matched by event
        // type; this registration is paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    public void onEventMainThread(CustemEvent.LoginEvent loginEvent) {
        BOCOPOAuthInfo bocopoAuthInfo = loginEvent.getBOCOPOAuthInfo();
        // A LoginEvent with null info is ignored, and the activity keeps waiting for another
        // event.
        if (bocopoAuthInfo != null) {
            openAccount = bocopoAuthInfo.getUserId();
            openTicket = bocopoAuthInfo.getAccess_token();
            Log.e("openAccount", openAccount);
            BaseApplication.getInstance().setLogin_user_id(openAccount);
            BaseApplication.getInstance().setLogin_access_token(openTicket);
            Just.sendLoginResultRequest(this, openAccount, openTicket, this, this);
        }
    }

    @Override
    public void onResponse(Object response) {
    }

    @Override
    public void onError(Request request, Exception e) {

    }

    /**
     * The base shows the network error; as back is ignored, the sign-in dialog is shown again.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        OAuthHelper.authorize(this, AppConfig.appId, AppConfig.appSecret);
    }

    @Override
    public void onResponse(JSONObject response) {
        // status is inherited, and it is read only after super.onResponse has handled the
        // response.
        super.onResponse(response);
        // A user the platform does not know (020000) is not verified: the sign-in dialog shows again.
        if ("020000".equals(status.getCode())) {
            ToastHelper.getInstance().show(this, getString(R.string.login_err));
            OAuthHelper.authorize(this, AppConfig.appId, AppConfig.appSecret);
            return;
        }
        BaseApplication.getInstance().setBack(true);
        goIntoApp();
    }

    public void onEventMainThread(CustemEvent.CancleLoginEvent cancleLoginEvent) {
        if (cancleLoginEvent.getCancleLogin()) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void goIntoApp() {
        // finish only schedules the close, so the toast, the saved user id and the verified
        // callback below still run.
        finish();
        ToastHelper.getInstance().show(this, "验证密码通过");
        GesturePasswordManager.getInstance(this).saveUserId(BaseApplication.getInstance().getLogin_user_id());
        ActivityBinder.onLoginVerified();
    }
}
