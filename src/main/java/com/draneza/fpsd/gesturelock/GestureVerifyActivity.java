/*
 * Locks the app behind a saved gesture pattern. onCreate reads a phone number and a title flag
 * from the Intent and loads the stored gesture code. It then builds a GestureContentView that
 * checks each drawn pattern against that code. A match finishes the screen, and a mismatch shows a
 * red shaking tip. The forget link drops the current authorization and starts a new OAuth login. A
 * LoginEvent carrying OAuth info then stores the user id and token and sends a login-result
 * request, and onResponse finishes the screen and saves that user for the gesture. The back key is
 * swallowed.
 */
package com.draneza.fpsd.gesturelock;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welmenix.draneza.sdk.api.bean.oauth.BOCOPOAuthInfo;
import com.draneza.fpsd.R;
import com.draneza.fpsd.base.BaseApplication;
import com.draneza.fpsd.base.BaseNetworkActivity;
import com.draneza.fpsd.config.AppConfig;
import com.draneza.fpsd.gesturelock.widget.GestureCheckListener;
import com.draneza.fpsd.gesturelock.widget.GestureContentView;
import de.greenrobot.event.EventBus;
import com.draneza.fpsd.lib.eventbus.event.CustemEvent.CancleLoginEvent;
import com.draneza.fpsd.lib.eventbus.event.CustemEvent.LoginEvent;
import com.draneza.fpsd.lib.http.Just;
import com.draneza.fpsd.utils.OAuthHelper;
import com.draneza.fpsd.utils.ToastHelper;
import com.draneza.fpsd.utils.ActivityBinder;
import com.draneza.fpsd.utils.switchbutton.GesturePasswordManager;

import org.json.JSONObject;

public class GestureVerifyActivity extends BaseNetworkActivity implements View.OnClickListener {

	/**
	 * Intent extra key for the account phone number read in obtainExtraData.
	 */
	public static final String PARAM_PHONE_NUMBER = "PARAM_PHONE_NUMBER";
	/** 忘记手势按钮 */
	private TextView mTextForget;
	/** 其他账号按钮 */
	private TextView mTextOther;
	/** 取消按钮 */
	private TextView mTextCancel;
	/** 账号 */
	private TextView mTextPhoneNumber;
	/** 提示文字 */
	TextView mTextTip;
	/** 手势密码界面容器 */
	private FrameLayout mGestureContainer;
	/** 手势密码区域 */
	com.draneza.fpsd.gesturelock.widget.GestureContentView mGestureContentView;
	/** 用户头像 */
	private ImageView mImgUserLogo;
	private String mParamIntentCode;
	private String mParamPhoneNumber;
	private TextView mTextTitle;
	private RelativeLayout mOkGestureCodeTitle;
	private TextView mtileBack;
	/**
	 * Read from the Intent extra "mTieleStatus". When true, the cancel link is found and bound,
	 * and the top layout is made visible.
	 */
	private boolean mTitleStatus;
	private String openAccount;
	private String openTicket;
	private Context mcontext;
	private SharedPreferences sp;
	private RelativeLayout mTopLayout;
	private long mExitTime = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gesture_verify);
		// The LoginEvent handler needs this registration. obtainExtraData must run before
		// setUpViews and setUpListeners, because both read mTitleStatus and the gesture view needs
		// mParamIntentCode.
		EventBus.getDefault().register(this);
		// 获取内部存储状态
		obtainExtraData();
		// 初始化控件
		setUpViews();
		// 初始化事件
		setUpListeners();
		mcontext = this;
		if (mTitleStatus) {
			mOkGestureCodeTitle.setVisibility(View.VISIBLE);
		}
		ActivityBinder.bind(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 拦截返回键
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Returning false without calling super keeps the default back handling from running,
			// so the back key cannot leave this screen.
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	/** 获取外部数据 */
	private void obtainExtraData() {
		mParamPhoneNumber = getIntent().getStringExtra(PARAM_PHONE_NUMBER);
		mTitleStatus = getIntent().getBooleanExtra("mTieleStatus", false);
		// The stored pattern code that the gesture view compares input against. It must be read
		// before setUpViews builds that view.
		mParamIntentCode = GesturePasswordManager.getInstance(GestureVerifyActivity.this).getGesturePassword();
	}

	private void loginAgain() {
		// 取消认证
		OAuthHelper.deauthorize(this, AppConfig.appId, AppConfig.appSecret);
		BaseApplication.getInstance().setCookie(null);
		BaseApplication.getInstance().setLogin_access_token(null);
		OAuthHelper.authorize(this, AppConfig.appId, AppConfig.appSecret);
	}

	private String getProtectedMobile(String mobile) {
		// Masks the middle four of eleven digits, so 13812345678 gives 138****5678. It returns ""
		// for null, empty or shorter input, and characters after the eleventh are dropped.
		return !TextUtils.isEmpty(mobile) && mobile.length() >= 11 ? mobile.subSequence(0, 3) + "****"
				+ mobile.subSequence(7, 11) : "";
	}

	/** 设置监听 */
	private void setUpListeners() {
		// 取消监听
		if (mTitleStatus == true) {
			mTextCancel.setOnClickListener(this);
		}
		// 忘记手势监听
		mTextForget.setOnClickListener(this);
	}

	/** 设置控件 */
	private void setUpViews() {
		this.mTopLayout = ((RelativeLayout) findViewById(R.id.top_layout));
		mTextTitle = (TextView) this.findViewById(R.id.text_title);
		// Without mTitleStatus, mTextCancel stays null and gets no listener.
		if (mTitleStatus) {
			mTextCancel = (TextView) this.findViewById(R.id.text_cancel);
		}
		mImgUserLogo = (ImageView) this.findViewById(R.id.user_logo);
		mTextPhoneNumber = (TextView) this.findViewById(R.id.text_phone_number);
		mTextTip = (TextView) this.findViewById(R.id.text_tip);
		mGestureContainer = (FrameLayout) this.findViewById(R.id.gesture_container);
		mTextForget = (TextView) this.findViewById(R.id.text_forget_gesture);
		// This is the same id as mTopLayout, so both fields refer to one view, which onCreate
		// shows when mTitleStatus is set.
		mOkGestureCodeTitle = (RelativeLayout) this.findViewById(R.id.top_layout);
		// 初始化一个显示各个点的viewGroup
		mGestureContentView = new GestureContentView(GestureVerifyActivity.this, true, mParamIntentCode,
				new GestureCheckListener() {

					@Override
					public void onGestureCodeInput(String inputCode) {

					}

					public void checkedSuccess() {
						// Clears the pattern with no delay before the screen finishes, unlike the
						// 1300 passed on failure, which leaves the wrong pattern briefly on screen
						// while the tip shakes.
						mGestureContentView.clearGestureAfter(0);
						Toast.makeText(GestureVerifyActivity.this,
								GestureVerifyActivity.this.getResources().getString(R.string.password_ok),
								Toast.LENGTH_LONG).show();
						GestureVerifyActivity.this.finish();
					}

					public void checkedFail() {
						mGestureContentView.clearGestureAfter(1300);
						mTextTip.setVisibility(View.VISIBLE);
						mTextTip.setTextColor(Color.RED);
						// The error string is parsed as HTML, so any markup in it is rendered
						// rather than shown as text.
						mTextTip.setText(Html.fromHtml(getResources().getString(R.string.password_error)));
						Animation shakeAnimation = AnimationUtils.loadAnimation(GestureVerifyActivity.this,
								R.anim.shake);
						mTextTip.startAnimation(shakeAnimation);
					}
				});
		// 设置手势解锁显示到哪个布局里面
		mGestureContentView.setParentView(mGestureContainer);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.text_forget_gesture:
			loginAgain();
			break;
		// Reached only when mTitleStatus registered the cancel listener.
		case R.id.text_cancel:
			// 取消账户登录
			GestureVerifyActivity.this.finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Matches the register in onCreate so a destroyed activity stops receiving events.
		EventBus.getDefault().unregister(this);
	}

	public void onEventMainThread(CancleLoginEvent event) {
		if (event.getCancleLogin()) {
		}
	}

	@Override
	public void onResponse(JSONObject response) {
		super.onResponse(response);
		// Reply to the request sent from onEventMainThread(LoginEvent). It finishes the screen and
		// records the gesture's user, unless the platform does not know the user (020000).
		if ("020000".equals(status.getCode())) {
			ToastHelper.getInstance().show(this, getString(R.string.login_err));
			return;
		}
		goIntoApp();
	}

	private void goIntoApp() {
		GestureVerifyActivity.this.finish();
		ToastHelper.getInstance().show(GestureVerifyActivity.this, "验证密码通过");
		// The saved id is the one the LoginEvent handler put into BaseApplication before sending
		// the request.
		GesturePasswordManager.getInstance(GestureVerifyActivity.this).saveUserId(BaseApplication.getInstance().getLogin_user_id());

	}

	public void onEventMainThread(LoginEvent event) {
		BOCOPOAuthInfo info = event.getBOCOPOAuthInfo();
		// Events without OAuth info are ignored, so the stored id and token stay as they were and
		// no request is sent.
		if (info != null) {
			openAccount = info.getUserId();
			openTicket = info.getAccess_token();
			Log.e("openAccount", openAccount);
			BaseApplication.getInstance().setLogin_user_id(openAccount);
			BaseApplication.getInstance().setLogin_access_token(openTicket);
			// The id and token are stored in BaseApplication first, so that goIntoApp can read the
			// id when the reply arrives.
			Just.sendLoginResultRequest(this, openAccount, openTicket, this, this);
		}
	}

}
