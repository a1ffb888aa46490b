/*
 * Keeps one static progress dialog shared by every caller. show builds a new non-cancelable
 * CustomProgressDialog only when none is currently showing, so repeated calls never stack dialogs.
 * dismiss closes it only if it is showing.
 */
package com.draneza.fpsd.lib.http;

import android.app.Dialog;
import android.content.Context;

import com.draneza.fpsd.R;
import com.draneza.fpsd.lib.widget.dialog.CustomProgressDialog;

/**
 * Dialog管理器
 */
public class DialogManager {
	private static Dialog mDialog;

	public static void dismiss() {
		if (mDialog != null && mDialog.isShowing()) {
			mDialog.dismiss();
		}
	}

	public static void show(Context context) {
		if (mDialog == null || !mDialog.isShowing()) {
			mDialog = new CustomProgressDialog(context, R.style.dialog);
			mDialog.setCancelable(false);
			mDialog.show();
		}
	}
}
