/*
 * Process-wide singleton that shows a centered, long custom-layout toast. It cancels the previous
 * toast first, so quick messages replace each other instead of queuing.
 */
package com.draneza.fpsd.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.draneza.fpsd.R;

/**
 * Toast信息提示工具
 *
 */
public class ToastHelper {
	private static volatile ToastHelper instance;

	private Toast toast;

	private ToastHelper() {

	}

	/**
	 * Double-checked locking: the volatile field lets the unlocked first check see a fully built
	 * instance, and the lock makes sure only one is created.
	 */
	public static ToastHelper getInstance() {
		if (instance == null) {
			synchronized (ToastHelper.class) {
				if (instance == null) {
					instance = new ToastHelper();
				}
			}
		}

		return instance;
	}

	public void show(Context context, String message) {
		if (toast != null) {
			toast.cancel();
		}

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.toast_one, null); // 获得自定义的布局
		TextView text = (TextView) layout.findViewById(R.id.textview);
		text.setText(message);
		toast = new Toast(context);
		toast.setView(layout);
		toast.setGravity(Gravity.CENTER, 0, 0);// 设置Toast的位置
		toast.setDuration(Toast.LENGTH_LONG);// 设置Toast显示的时间

		toast.show();
	}
}
