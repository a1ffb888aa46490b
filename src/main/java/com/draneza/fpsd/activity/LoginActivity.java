/*
 * Runs the login sequence: onCreate starts OAuth authorization and asks the server for update
 * information. A LoginEvent from EventBus brings the OAuth user id and token, which are stored in
 * BaseApplication and sent in a login-result request. Every server reply lands in onResponse,
 * which branches on the inherited method field. An update reply may open the update dialog. A good
 * login reply requests user info, and that reply calls goIntoApp, which picks the add-card,
 * signing or home screen. feeUsers is saved from the login reply and read only later, when
 * goIntoApp runs.
 */
package com.draneza.fpsd.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;

import com.welmenix.draneza.sdk.api.bean.oauth.BOCOPOAuthInfo;
import com.draneza.fpsd.R;
import com.draneza.fpsd.activity.sign.FirstSignFeeUsersActivity;
import com.draneza.fpsd.base.BaseApplication;
import com.draneza.fpsd.base.BaseNetworkActivity;
import com.draneza.fpsd.config.AppConfig;
import de.greenrobot.event.EventBus;
import com.draneza.fpsd.lib.eventbus.event.CustemEvent;
import com.draneza.fpsd.lib.http.DialogManager;
import com.draneza.fpsd.lib.http.Just;
import com.android.volley.VolleyError;
import com.draneza.fpsd.lib.widget.dialog.CustomDialog;
import com.draneza.fpsd.utils.OAuthHelper;
import com.draneza.fpsd.utils.PrefsUtils;
import com.draneza.fpsd.utils.UpdateHelper;
import com.draneza.fpsd.utils.ActivityBinder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class LoginActivity extends BaseNetworkActivity {

    private String openTicket;
    private String openAccount;
    /**
     * Card list from the appfindusrinfo reply; goIntoApp replaces null with an empty list before
     * checking its size.
     */
    private List saplist;
    /**
     * Preference key built in goIntoApp as the login user id plus "siginiguserid"; a stored value
     * other than -1 marks the user as signed.
     */
    private String SIGINIGUSERID;
    /**
     * Preference key built as the login user id plus "login"; -1 (absent) is treated as a first
     * login.
     */
    private String USERID;
    /**
     * Fee users taken from the LoginResult reply and read by goIntoApp to decide whether signing
     * is still needed.
     */
    private List feeUsers;
    private String downurl;
    private String serverVersion;
    /**
     * True only when the server sends need_update as "1"; apdateApp then leaves out the cancel
     * button, so the update cannot be skipped.
     */
    private Boolean needToUpdate;
    private String url;

    /*-----------------按键控制相关------------------*/
    @Override
    public void onBackPressed() {
        // The dialog cannot be cancelled, so the user must choose. Confirm clears the cookie and
        // access token and ends the process. Cancel opens OAuth authorization again.
        final AlertDialog.Builder exitDialog = new AlertDialog.Builder(this);
        exitDialog.setMessage("你确定退出吗？").
                setCancelable(false).
                setPositiveButton("确定", new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        finish();
                        BaseApplication.getInstance().setCookie(null);
                        BaseApplication.getInstance().setLogin_access_token(null);
                        System.exit(0);
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                OAuthHelper.authorizeWithRegister(LoginActivity.this, AppConfig.appId, AppConfig.appSecret);
                dialog.cancel();
            }
        });
        exitDialog.create().show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the onEventMainThread handlers below
        // receive events only while this activity exists.
        EventBus.getDefault().register(this);
        OAuthHelper.authorizeWithRegister(LoginActivity.this, AppConfig.appId, AppConfig.appSecret);
        ActivityBinder.bind(this);
        setContentView(R.layout.activity_loginactivity);

        // The reply comes back through onResponse under method "getAppUpdate", or through
        // onErrorResponse if the request fails.
        Just.sendAPSGetAppUpdateRequest(this, this, this, this);
        Log.e("onCreate", "onCreate");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.e("onDestroy", "onDestroy");
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if ("getAppUpdate".equals(method)) {

        }
        // Any failed request hides the progress dialog and opens authorization again, so the user
        // is never left on a blank login screen.
        DialogManager.dismiss();
        OAuthHelper.authorizeWithRegister(LoginActivity.this, AppConfig.appId, AppConfig.appSecret);
    }

    /*-----------------EventBus相关----------------*/

    public void onEventMainThread(CustemEvent.CancleLoginEvent event) {
        // Finishes only when the event's cancel flag is true; a false flag leaves the activity
        // open.
        if (event.getCancleLogin()) {
            finish();
        }
    }

    /**
     * Ignores an event with null auth info. Otherwise it saves the user id and access token in
     * BaseApplication before the login-result request, so goIntoApp can read them later, and it
     * shows the progress dialog that goIntoApp or the error branch dismisses.
     */
    public void onEventMainThread(CustemEvent.LoginEvent event) {
        BOCOPOAuthInfo bocopoAuthInfo = event.getBOCOPOAuthInfo();
        if (bocopoAuthInfo != null) {
            openAccount = bocopoAuthInfo.getUserId();
            openTicket = bocopoAuthInfo.getAccess_token();
            BaseApplication.getInstance().setLogin_user_id(openAccount);
            Log.e("user_id", openAccount);
            BaseApplication.getInstance().setLogin_access_token(openTicket);
            Just.sendLoginResultRequest(LoginActivity.this, openAccount, openTicket, LoginActivity.this, LoginActivity.this);
            DialogManager.show(this);
        }
    }

    public void onEventMainThread(CustemEvent.RegisterEvent event) {
        // Any register event restarts the authorization flow with the same app id and secret.
        OAuthHelper.authorizeWithRegister(LoginActivity.this, AppConfig.appId, AppConfig.appSecret);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.e("onPause", "onPause");
    }

    @Override
    public void onResponse(JSONObject response) {
        // method, result and status are inherited fields, and the branches below read them after
        // the superclass has handled the reply.
        super.onResponse(response);
        if ("getAppUpdate".equals(method)) {
            // Compared as a string, so a missing key or any value other than "1" gives false; for
            // example, "0" lets the user cancel the update.
            needToUpdate = "1".equals(result.get("need_update"));
            serverVersion = (String) result.get("version");
            url = (String) result.get("appurl");
            apdateApp();
        }
        else if ("LoginResult".equals(method)) {
            // Code "020000" shows the login error dialog. Confirming it deauthorizes, clears the
            // cookie and token, starts a new LoginActivity and finishes this one.
            if ("020000".equals(status.getCode())) {
                DialogManager.dismiss();
                new CustomDialog(LoginActivity.this, getResources().getString(R.string.login_err), getResources().getString(R.string.confirm), (view) -> {
                    OAuthHelper.deauthorize(LoginActivity.this, AppConfig.appId, AppConfig.appSecret);
                    BaseApplication.getInstance().setCookie(null);
                    BaseApplication.getInstance().setLogin_access_token(null);
                    startActivity(new Intent(LoginActivity.this, LoginActivity.class));
                    LoginActivity.this.finish();
                }).show();
            }
            else {
                // A successful login asks for user info with "1". The fee user list is stored here
                // for goIntoApp, which runs when that user-info reply arrives.
                Just.sendSAPAppfindusrinfoRequest(this, "1", this, this, this);
                feeUsers = (List) result.get("feeUsers");
            }
        }
        else if ("appfindusrinfo".equals(method)) {
            // The card list is stored before goIntoApp, which reads it to choose the next screen.
            saplist = (List) result.get("saplist");
            goIntoApp();
        }
        else if ("AppUpdateUrl".equals(method)) {
            // The download address is passed to ProgressbarOnloadingActivity in the "downurl"
            // extra.
            downurl = result.get("url").toString();
            Intent intent = new Intent(this, ProgressbarOnloadingActivity.class);
            intent.putExtra("downurl", downurl);
            startActivity(intent);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Log.e("onRestart", "onRestart");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e("onResume", "onResume");
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.e("onStart", "onStart");
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.e("onStop", "onStop");
    }

    /**
     * Shows a non-cancellable dialog only when UpdateHelper.needUpdate returns true for
     * serverVersion. The update button requests the download URL, and its reply is handled under
     * "AppUpdateUrl".
     */
    private void apdateApp() {
        if (UpdateHelper.needUpdate(this, serverVersion)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("有新版本，是否更新？");
            builder.setTitle("更新提示");
            builder.setCancelable(false);
            builder.setPositiveButton("更新", (DialogInterface dialog, int which) -> {
                Just.sendAPSGetAppUpdateUrlRequest(this, url, this, this, this);
                dialog.dismiss();
            });

            if (!needToUpdate) {
                builder.setNegativeButton("取消", (DialogInterface dialog, int which) -> dialog.dismiss());
            }
            builder.create().show();
        }
    }

    /**
     * Dismisses the progress dialog and opens exactly one of three screens. First login with no
     * cards goes to adding a card, an unsigned user with no fee users goes to signing, and anyone
     * else goes home.
     */
    private void goIntoApp() {
        DialogManager.dismiss();
        // Keys are per user, so each account keeps its own first-login and signing flags.
        USERID = BaseApplication.getInstance().getLogin_user_id() + "login"; // 是否是第一次登陆
        SIGINIGUSERID = BaseApplication.getInstance().getLogin_user_id() + "siginiguserid"; // 签约
        // Null lists become empty so the size checks below count them as zero.
        if (saplist == null) {
            saplist = new ArrayList();
        }
        if (feeUsers == null) {
            feeUsers = new ArrayList();
        }

        // Both conditions must hold. A user with saved cards skips this branch even on a first
        // login, and a first-time user with no cards comes here even when feeUsers is not empty.
        if (PrefsUtils.getInt(LoginActivity.this, USERID, -1) == -1
                && saplist.size() == 0)// 第一次登陆或者为收藏银行卡
        {

            BaseApplication.getInstance().setListAppfindusrinfo(true);
            // 添加银行卡
            Intent intent = new Intent(LoginActivity.this, WebViewActivityBankcard.class);
            StringBuilder cardUrl = new StringBuilder();
            // addCardPageUrl already ends in "&", so the parameters are appended directly, giving
            // …viewAddCard&clientid=<appId>&userid=<id>&themeid=1&devicetype=1&accesstoken=<token>.
            cardUrl.append(AppConfig.addCardPageUrl).append("clientid=").append(AppConfig.appId).append("&userid=")
                    .append(BaseApplication.getInstance().getLogin_user_id()).append("&themeid=1&").append("devicetype=1&").append("accesstoken=")
                    .append(BaseApplication.getInstance().getLogin_access_token());

            intent.putExtra("url", cardUrl.toString());
            // Passes the number of fee users, so the card page can tell whether signing is still
            // needed.
            intent.putExtra("feeUsersSize", feeUsers.size());
            startActivity(intent);
            LoginActivity.this.finish();
        }
        else if ((PrefsUtils.getInt(LoginActivity.this, SIGINIGUSERID, -1) == -1
                )
                && feeUsers.size() == 0)// 用户未签约(看收藏的夹中的用户是否存在)
        {
            // 跳转到签约界面
            Intent intent = new Intent(LoginActivity.this, FirstSignFeeUsersActivity.class);
            startActivity(intent);
            this.finish();
        }
        else {// 不是第一次登陆
            Intent intent = new Intent(LoginActivity.this, HomeActivity.class);
            startActivity(intent);
            // Only the home route marks the login as complete in BaseApplication.
            BaseApplication.getInstance().setmLoginOk(true);
            this.finish();
        }
        this.finish();
    }
}
