/*
 * Dialog built in code: a vertical layout holding the message and one button. The dialog cannot be
 * cancelled, so the button is the only way out.
 */
package com.draneza.fpsd.lib.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 提示对话框：一段文字和一个按钮，点击按钮先关闭对话框再回调
 */
public class CustomDialog extends Dialog {

	public CustomDialog(Context context, String message, String buttonText, final View.OnClickListener listener) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Back and outside touches do nothing, so the caller's listener always runs to close it.
		setCancelable(false);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		// 16 dp in pixels; for example, at density 2 this is 32 px on every side.
		int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
		layout.setPadding(padding, padding, padding, padding);
		TextView messageView = new TextView(context);
		messageView.setText(message);
		layout.addView(messageView);
		Button button = new Button(context);
		button.setText(buttonText);
		// Dismissed before the callback, so the listener may open another dialog.
		button.setOnClickListener(v -> {
			dismiss();
			listener.onClick(v);
		});
		layout.addView(button);
		setContentView(layout);
	}
}
