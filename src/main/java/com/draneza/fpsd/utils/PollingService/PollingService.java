/*
 * Background service that sends one notification query on each start command, on a new thread, and
 * receives the JSON reply as its own listener. When the number of notifies exceeds the stored
 * count, it raises a status-bar notification. Taps on that notification go through
 * PollingBroadcast, so the destination is chosen when the user taps. Each successful reply is also
 * forwarded as a PollingNotifyEvent, and how often the query runs depends on how often the service
 * is started.
 */
package com.draneza.fpsd.utils.PollingService;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.draneza.fpsd.R;
import com.draneza.fpsd.activity.HomeActivity;
import com.draneza.fpsd.activity.LoginActivity;
import com.draneza.fpsd.base.BaseApplication;
import de.greenrobot.event.EventBus;
import com.draneza.fpsd.lib.eventbus.event.CustemEvent;
import com.draneza.fpsd.lib.http.Just;
import com.draneza.fpsd.lib.http.callback.ResponseErrorListener;
import com.draneza.fpsd.lib.http.callback.ResponseListener;
import com.draneza.fpsd.lib.http.entity.Status;
import com.draneza.fpsd.lib.http.parser.ResultParser;
import com.draneza.fpsd.lib.log.DebugLog;
import com.android.volley.VolleyError;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 后台轮询获取消息通知的服务
 *
 */
public class PollingService extends Service implements ResponseErrorListener,ResponseListener {
    public static final String ACTION = "com.draneza.fpsd.utils.PollingService";
    private NotificationManager mManager;
    private Notification mNotification;
    private boolean first = true;
    private ResultParser parser;
    private Status status;
    private Map result;
    private int number;
    private List messageList;

    /**
     * Builds one reusable Notification in onCreate; showNotification updates only its time and tap
     * intent.
     */
    private void initNotifiManager() {
        mManager = (NotificationManager) this.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        mNotification = new Notification();
        mNotification.icon = R.mipmap.ic_client;// 显示在状态栏的图标
        mNotification.tickerText = "您有新的消息，请注意查收!";// 状态栏滚动提示文字
        mNotification.flags = Notification.FLAG_AUTO_CANCEL;// FLAG_AUTO_CANCEL该通知能被状态栏的清除按钮给清除掉,FLAG_NO_CLEAR使用全部清除时，不清除该通知，FLAG_ONGOING_EVENT通知放置在正在运行通知栏目下面
        mNotification.flags |= Notification.FLAG_SHOW_LIGHTS;// 闪烁指示灯
        mNotification.flags |= Notification.FLAG_AUTO_CANCEL;// 点击后自动清除该通知
    }

    private void showNotification() {
        mNotification.when = System.currentTimeMillis();// 当前系统时间值
        Intent realIntent = new Intent(); // 将要启动的Activity
        // Picks the target from the login token when the notification is posted: LoginActivity if
        // the token is null or empty, otherwise HomeActivity.
        if ("".equals(BaseApplication.getInstance().getLogin_access_token()) || BaseApplication.getInstance().getLogin_access_token() == null) {
            realIntent.setClass(this, LoginActivity.class);
        } else {
            realIntent.setClass(this, HomeActivity.class);
        }
        realIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        //通过广播中转启动Activity
        Intent broadIntent = new Intent(this, PollingBroadcast.class);
        broadIntent.putExtra("realIntent", realIntent);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces its
        // realIntent extra on each call.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, broadIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // 定义下拉通知栏时要展现的内容信息
        mNotification.setLatestEventInfo(this, getResources().getString(R.string.app_name), "您有新的消息，请注意查收!", pendingIntent);
        // 用mManager的notify方法通知用户生成标题栏消息通知
        mManager.notify(0, mNotification);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        initNotifiManager();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        System.out.println("Service:onDestroy");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The request is sent from a new thread rather than the main thread, where onStartCommand
        // runs; the reply comes back through onResponse or onErrorResponse.
        PollingThread mThread = new PollingThread(this);
        mThread.start();// 线程开始
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }

    @Override
    public void onResponse(JSONObject jsonObject) {
        parser = ResultParser.getInstance();
        parser.parseJSONObjectToObject(jsonObject);
        status = parser.getStatus();
        result = parser.getResult();
        // Any code other than 0000 or 010030 is only logged; either of those two is handled as
        // success.
        if (!"0000".equals(status.getCode()) && !"010030".equals(status.getCode())) {
            DebugLog.d("====msg======" + status.getMsg());
        } else {
            number = BaseApplication.getInstance().getMessagenumber();
            messageList = (List) result.get("notifies");
            // An alert is shown only when the list has grown past the stored count: a stored 3
            // with 5 received alerts, but 5 after 5 does not. A non-empty list always saves its
            // size, so a drop from 5 to 2 lowers the count; an empty list leaves it unchanged.
            if (messageList.size() != 0) {
                int num = messageList.size();
                if(num>number){
                    showNotification();
                }
                BaseApplication.getInstance().setMessagenumber(num);
            }
            // Posted on every success code, even when no alert was shown.
            EventBus.getDefault().post(new CustemEvent.PollingNotifyEvent(result));
        }

    }

    /**
     * 通知线程
     */
    class PollingThread extends Thread {
        PollingService service;

        public PollingThread(PollingService service) {
            this.service = service;
        }

        @Override
        public void run() {
            Just.sendPollingQueryNotifyRequest(service, "01", service, service);
        }
    }

}
