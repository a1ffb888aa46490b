/*
 * Loading dialog whose only content is a ProgressBar.
 */
package com.draneza.fpsd.lib.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * 加载中对话框：只有一个转圈
 */
public class CustomProgressDialog extends Dialog {

	public CustomProgressDialog(Context context, int theme) {
		// The look of the window comes wholly from the caller's theme.
		super(context, theme);
		setContentView(new ProgressBar(context));
	}
}
