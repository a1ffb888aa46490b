// Stand-in for the sign-in SDK's login dialog, built in code. Its views carry tag and content description
// "user", "password", "message", "login", "cancel", and, only with a click listener, "register", "forget".
package com.welmenix.draneza.sdk.service.engine.oauth;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welmenix.draneza.sdk.api.bean.oauth.BOCOPOAuthInfo;
import com.welmenix.draneza.sdk.api.event.ResponseListener;

import java.util.UUID;

public class DRANEZALoginDialog extends Dialog {

	public interface OnRegistForgetPwdClickListener {
		void onRegistClick(Context context);

		void onForgetPwdClick(Context context);
	}

	/**
	 * Login with both fields filled answers onComplete(BOCOPOAuthInfo: typed user, fresh random token);
	 * Cancel answers onCancel(); Back closes the dialog without an answer. Answers are posted to the
	 * main thread. The links hand context (the Activity given to authorize) to clickListener and leave
	 * the dialog open.
	 */
	public DRANEZALoginDialog(final Context context, final ResponseListener listener, final OnRegistForgetPwdClickListener clickListener) {
		super(context);
		final Handler handler = new Handler(Looper.getMainLooper());
		setTitle("登录");
		setCanceledOnTouchOutside(false);
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setPadding(32, 16, 32, 16);
		final EditText user = add(root, new EditText(context), "user", "用户名");
		final EditText password = add(root, new EditText(context), "password", "密码");
		password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		final TextView message = add(root, new TextView(context), "message", null);
		LinearLayout buttons = add(root, new LinearLayout(context), null, null);
		add(buttons, new Button(context), "login", "登录").setOnClickListener(v -> {
			String userId = user.getText().toString();
			if (userId.isEmpty() || password.getText().length() == 0) {
				message.setText("请输入用户名和密码");
				return;
			}
			final BOCOPOAuthInfo info = new BOCOPOAuthInfo(userId, UUID.randomUUID().toString());
			dismiss();
			handler.post(() -> listener.onComplete(info));
		});
		add(buttons, new Button(context), "cancel", "取消").setOnClickListener(v -> {
			dismiss();
			handler.post(listener::onCancel);
		});
		if (clickListener != null) {
			LinearLayout links = add(root, new LinearLayout(context), null, null);
			add(links, new TextView(context), "register", "注册").setOnClickListener(v -> clickListener.onRegistClick(context));
			add(links, new TextView(context), "forget", "忘记密码").setOnClickListener(v -> clickListener.onForgetPwdClick(context));
		}
		setContentView(root);
	}

	/**
	 * Adds view to parent with name as tag and content description, and text as its hint (EditText)
	 * or text (TextView).
	 */
	private static <T extends View> T add(LinearLayout parent, T view, String name, String text) {
		view.setTag(name);
		view.setContentDescription(name);
		if (view instanceof EditText) {
			((EditText) view).setHint(text);
		} else if (view instanceof TextView) {
			((TextView) view).setText(text);
			view.setPadding(16, 16, 16, 16);
		}
		parent.addView(view);
		return view;
	}
}
