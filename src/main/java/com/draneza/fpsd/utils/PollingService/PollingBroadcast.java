/*
 * Runs when the user taps the polling notification and starts the Activity carried in the
 * realIntent extra. Login state is checked again at tap time.
 */
package com.draneza.fpsd.utils.PollingService;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.draneza.fpsd.activity.LoginActivity;
import com.draneza.fpsd.base.BaseApplication;
import com.draneza.fpsd.config.AppConfig;
import de.greenrobot.event.EventBus;
import com.draneza.fpsd.lib.eventbus.event.CustemEvent;
import com.draneza.fpsd.utils.OAuthHelper;

/**
 * Polling广播消息接收
 *
 */
public class PollingBroadcast extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        //点击通知栏，根据用户状态来启动不同的页面，
        if (!"".equals(BaseApplication.getInstance().getLogin_access_token()) && BaseApplication.getInstance().getLogin_access_token() != null) {
            Intent realIntent = intent.getParcelableExtra("realIntent");
            context.startActivity(realIntent);
            EventBus.getDefault().post(new CustemEvent.PollingEvent (true));
        } else {
            // 未登录时先清除授权信息，再打开登录页（通知可能是登录时发出的）
            OAuthHelper.deauthorize(context, AppConfig.appId,AppConfig.appSecret);
            Intent realIntent = intent.getParcelableExtra("realIntent");
            // The target is switched to LoginActivity, while the NEW_TASK flag that a receiver
            // needs to start an activity is kept.
            realIntent.setClass(context, LoginActivity.class);
            context.startActivity(realIntent);
        }
    }
}
