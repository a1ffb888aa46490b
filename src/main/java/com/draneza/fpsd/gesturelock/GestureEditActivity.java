/*
 * Screen for setting a gesture password that places a GestureContentView in edit mode inside the
 * gesture_container layout. It reacts only to onGestureCodeInput, which moves between a first draw
 * and a confirming draw. On a match the code and the user id are saved through
 * GesturePasswordManager and the screen closes; on a mismatch it goes back to the first draw.
 */
package com.draneza.fpsd.gesturelock;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.draneza.fpsd.R;
import com.draneza.fpsd.base.BaseApplication;
import com.draneza.fpsd.base.BaseNetworkActivity;
import com.draneza.fpsd.gesturelock.widget.GestureCheckListener;
import com.draneza.fpsd.gesturelock.widget.GestureContentView;
import com.draneza.fpsd.utils.switchbutton.GesturePasswordManager;

/**
 * Sets the gesture password: the pattern is drawn twice, and when both match it is stored for the
 * logged-in user. A mismatch starts over.
 */
public class GestureEditActivity extends BaseNetworkActivity {

	/** 提示文字 */
	private TextView mTextTip;
	/** 手势密码区域 */
	private GestureContentView mGestureContentView;
	/** 第一次绘制的手势，未绘制时为 null */
	private String mFirstCode;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gesture_edit);
		((TextView) findViewById(R.id.title_text_bar)).setText("设置手势密码");
		findViewById(R.id.title_back_bar).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		mTextTip = (TextView) findViewById(R.id.text_tip);
		mTextTip.setText("请绘制手势密码");
		// 初始化一个显示各个点的viewGroup（编辑模式）
		mGestureContentView = new GestureContentView(this, false, null, new GestureCheckListener() {

			@Override
			public void onGestureCodeInput(String inputCode) {
				// The first draw is only remembered; the pad is wiped at once (0 ms) for the
				// confirming draw.
				if (mFirstCode == null) {
					mFirstCode = inputCode;
					mTextTip.setTextColor(Color.BLACK);
					mTextTip.setText("请再次绘制手势密码");
					mGestureContentView.clearGestureAfter(0);
				} else if (mFirstCode.equals(inputCode)) {
					// saveGesturePassword keys the code by the logged-in user id on its own, and
					// saveUserId additionally records which user set it.
					String userId = BaseApplication.getInstance().getLogin_user_id();
					GesturePasswordManager.getInstance(GestureEditActivity.this).saveGesturePassword(inputCode);
					GesturePasswordManager.getInstance(GestureEditActivity.this).saveUserId(userId);
					Toast.makeText(GestureEditActivity.this, "手势密码设置成功", Toast.LENGTH_LONG).show();
					finish();
				} else {
					// Dropping mFirstCode makes the next draw count as a new first draw, and the
					// wrong pattern stays visible in red for 1300 ms before it is wiped.
					mFirstCode = null;
					mTextTip.setTextColor(Color.RED);
					mTextTip.setText("两次绘制不一致，请重新绘制");
					mGestureContentView.clearGestureAfter(1300);
				}
			}

			// The pad is built with isVerify false, so only onGestureCodeInput is called and these
			// two stay empty.
			@Override
			public void checkedSuccess() {
			}

			@Override
			public void checkedFail() {
			}
		});
		// 设置手势解锁显示到哪个布局里面
		mGestureContentView.setParentView((FrameLayout) findViewById(R.id.gesture_container));
	}
}
