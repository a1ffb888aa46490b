/*
 * Abstract base activity that adds an idle timeout and a background-return check on top of
 * BaseNetworkActivity's response handling. onCreate runs the subclass hooks initData, setupTitle
 * and setupViews, then posts a delayed timeout message to mHandler. Each touch-down reposts that
 * message, and when it fires a dialog offers logout to the login screen. onStop records when the
 * app left the foreground, and onRestart uses that time to request the gesture password and, after
 * ten minutes away, show the same logout dialog. addFragment and removeTopFragment manage
 * fragments in content_layout through the fragments list.
 */
package com.draneza.fpsd.base;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;

import com.draneza.fpsd.R;
import com.draneza.fpsd.activity.LoginActivity;
import com.draneza.fpsd.page.PageInitializer;
import com.draneza.fpsd.config.AppConfig;
import com.draneza.fpsd.gesturelock.GestureVerifyActivity;
import com.draneza.fpsd.lib.widget.dialog.CustomDialog;
import com.draneza.fpsd.utils.OAuthHelper;
import com.draneza.fpsd.utils.switchbutton.GesturePasswordManager;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseActivity extends BaseNetworkActivity implements OnClickListener, PageInitializer {

	/**
	 * Holds the dialog created in onRestart and is cleared in onDestroy.
	 */
	private CustomDialog dialog;

	/**
	 * Raw list of the fragments added by addFragment, in order, and removeTopFragment pops its
	 * last entry.
	 */
	protected List fragments = new ArrayList();

	public static final String PARAM_INTENT_CODE = "PARAM_INTENT_CODE";
	/**
	 * The what code of the delayed idle-timeout message.
	 */
	private static final int SHOW_TIME_OUT_DIALOG = 0;// 弹出弹框信息

	/**
	 * False from an onStop that found no foreground process of the app until the next onRestart.
	 */
	public boolean isActive = true;
	/**
	 * Assigned at the end of onCreate, so initData, setupTitle and setupViews still see null here.
	 */
	Context mcontext;
	/**
	 * startTime is set in onStop, endTime in onRestart, and range is the timeout in milliseconds
	 * set in onCreate.
	 */
	private long startTime;
	private long endTime;
	private long range;
	private SharedPreferences sp;

	/**
	 * Returns true only when this package's process is listed with IMPORTANCE_BACKGROUND, and
	 * false when it is not listed.
	 */
	public static boolean isBackground(Context context) {

		ActivityManager am = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<RunningAppProcessInfo> appProcesses = am.getRunningAppProcesses();
		for (RunningAppProcessInfo appProcess : appProcesses) {
			if (appProcess.processName.equals(context.getPackageName())) {
				return appProcess.importance == RunningAppProcessInfo.IMPORTANCE_BACKGROUND;
			}
		}
		return false;
	}

	/**
	 * Drops any pending timeout before posting a new one, so the countdown always restarts from
	 * the latest touch.
	 */
	private void resetTime() {
		mHandler.removeMessages(SHOW_TIME_OUT_DIALOG);
		Message msg = mHandler.obtainMessage(SHOW_TIME_OUT_DIALOG);
		mHandler.sendMessageDelayed(msg, range);
	}

	/**
	 * With fewer than two tracked fragments the new one is added on top and tracked. Otherwise it
	 * replaces the container's contents and is not added to the list.
	 */
	protected void addFragment(Fragment fragment) {
		if (fragments.size() < 2) {
			fragments.add(fragment);
			FragmentTransaction mFragmentTransaction = this
					.getSupportFragmentManager().beginTransaction();
			mFragmentTransaction.setCustomAnimations(android.R.anim.fade_in,
					android.R.anim.fade_out);
			mFragmentTransaction.add(R.id.content_layout, fragment, fragment
					.getClass().getSimpleName());
			mFragmentTransaction.commit();
		} else {
			FragmentTransaction mFragmentTransaction = this
					.getSupportFragmentManager().beginTransaction();
			mFragmentTransaction.setCustomAnimations(android.R.anim.fade_in,
					android.R.anim.fade_out);
			mFragmentTransaction.commit();
			// 已提交的事务不能再次提交，替换需要新的事务
			mFragmentTransaction = this.getSupportFragmentManager()
					.beginTransaction();
			mFragmentTransaction.setCustomAnimations(android.R.anim.fade_in,
					android.R.anim.fade_out);
			// replace removes every fragment in content_layout before adding this one.
			mFragmentTransaction.replace(R.id.content_layout, fragment,
					fragment.getClass().getSimpleName());
			mFragmentTransaction.commit();
		}
	}

	/**
	 * Only ACTION_DOWN restarts the idle timer, and every event is still passed on to the normal
	 * dispatch.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			resetTime();
			break;
		}
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * True only when a process with this package name has IMPORTANCE_FOREGROUND, and false when
	 * the system returns no list.
	 */
	public boolean isAppOnForeground() {
		ActivityManager activityManager = (ActivityManager) getApplicationContext()
				.getSystemService(Context.ACTIVITY_SERVICE);
		String packageName = getApplicationContext().getPackageName();
		List<RunningAppProcessInfo> appProcesses = activityManager
				.getRunningAppProcesses();
		if (appProcesses == null)
			return false;
		for (RunningAppProcessInfo appProcess : appProcesses) {
			if (appProcess.processName.equals(packageName)
					&& appProcess.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
				return true;
			}
		}
		return false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 60 * 1000 * 10 = 600000 ms, which is ten minutes.
		range = 60 * 1000 * 10;
		// The PageInitializer hooks run after super.onCreate and in this fixed order.
		initData();
		setupTitle();
		setupViews();
		mcontext=this;

		// First idle timeout; every later touch-down reposts it through resetTime.
		Message msg = mHandler.obtainMessage(SHOW_TIME_OUT_DIALOG);
		mHandler.sendMessageDelayed(msg, range);
	}



	@Override
	protected void onDestroy() {
		super.onDestroy();
		dialog = null;
		// Removing the pending message keeps the handler from building a dialog for a destroyed
		// activity.
		mHandler.removeMessages(SHOW_TIME_OUT_DIALOG);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// isActive is false only after onStop saw the app leave the foreground. endTime marks the
		// return, so endTime - startTime is the time spent in the background.
		if (!isActive) {
			endTime = System.currentTimeMillis();
			// Opens gesture verification with request code 1 if a gesture password is stored.
			if (GesturePasswordManager.getInstance(mcontext).getGesturePassword() != null) {
				Intent i = new Intent(this, GestureVerifyActivity.class);
				startActivityForResult(i,1);
			}

			isActive = true;
		}
		// The second clause holds only when startTime is positive, meaning onStop recorded a time.
		// For example, startTime 1000000 and endTime 1700000 give 700000, which is at least 600000
		// and less than 1700000, so the dialog shows.
		if (endTime - startTime >= range && endTime - startTime < endTime) {
			dialog = new CustomDialog(this,
					getResources().getString(R.string.time_out),
					getResources().getString(R.string.confirm),
					new OnClickListener() {
						@Override
						public void onClick(View v) {
							// Logout revokes the OAuth authorization, clears the stored cookie and
							// token, opens LoginActivity and finishes this activity.
							OAuthHelper.deauthorize(mcontext, AppConfig.appId,
									AppConfig.appSecret);
							BaseApplication.getInstance().setCookie(null);
							BaseApplication.getInstance().setLogin_access_token(
									null);
							Intent it = new Intent(mcontext, LoginActivity.class);
							startActivity(it);
							finish();
						}
					});
			dialog.show();
		}
		
		
		//清除后台标记
		BaseApplication.getInstance().setbacks(false);
		
	}

	/**
	 * Created without a Looper, so it runs on the thread that builds the activity. Its only job is
	 * to turn the timeout message into a logout dialog.
	 */
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == SHOW_TIME_OUT_DIALOG) {

				CustomDialog dialog = new CustomDialog(BaseActivity.this,
						getResources().getString(R.string.time_out),
						getResources().getString(R.string.confirm),
						new OnClickListener() {
							@Override
							public void onClick(View v) {
								OAuthHelper.deauthorize(mcontext,
										AppConfig.appId, AppConfig.appSecret);
								BaseApplication.getInstance().setCookie(null);
								BaseApplication.getInstance()
										.setLogin_access_token(null);
								Intent it = new Intent(mcontext,
										LoginActivity.class);
								startActivity(it);
								// Unlike the onRestart dialog, this logout path also resets the
								// shared message count.
								BaseApplication.getInstance().setMessagenumber(0);//退出时重置消息数
								finish();
							}
						});

				// Showing a dialog on a finishing activity is skipped.
				if (!BaseActivity.this.isFinishing()) {
					dialog.show();
				}
			}
		}
	};

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Background time and flags are recorded only when no process of this app is in the
		// foreground.
		if (!isAppOnForeground()) {

			startTime = System.currentTimeMillis();
			isActive = false;
			
			//增加后台标记
			BaseApplication.getInstance().setbacks(true);
			}
	}

	/**
	 * Acts only with two or more tracked fragments, so the first one is never removed. The
	 * fragment is dropped from the list only after its removal is committed.
	 */
	protected void removeTopFragment() {
		int fragmentNum = fragments.size();
		if (fragmentNum >= 2) {
			FragmentTransaction mFragmentTransaction = this
					.getSupportFragmentManager().beginTransaction();
			mFragmentTransaction.setCustomAnimations(android.R.anim.fade_in,
					android.R.anim.fade_out);
			mFragmentTransaction.remove((Fragment) fragments.get(fragmentNum - 1));
			mFragmentTransaction.commit();
			fragments.remove(fragmentNum - 1);
		}
	}
}
