/*
 * Schedules a repeating elapsed-time alarm that starts the given service with the given action,
 * once right away and then again every period.
 */
package com.draneza.fpsd.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

/**
 * 通过AlarmManager来定时唤醒服务
 * 
 */
public class AlarmScheduler {
	public static void scheduleRepeatingService(Context context, int second, Class service, String action) {
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);// 定时执行某项操作，对应的有Timer类，这里是Alarm机制，通过intent来触发执行
		Intent i = new Intent(context, service);// 指定意图并开启定时服务
		i.setAction(action);
		PendingIntent pendingIntent = PendingIntent.getService(context, 0, i, PendingIntent.FLAG_UPDATE_CURRENT);// PendingIntent的含义，Pending意味待定；在什么时候执行intent?在alarm满足指定条件时
		// The first trigger is the current elapsed time, so it fires at once; the interval is in
		// milliseconds, e.g. second = 60 gives 60000.
		alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime(), second * 1000, pendingIntent); // 每隔second秒启动一次服务
	}
}
