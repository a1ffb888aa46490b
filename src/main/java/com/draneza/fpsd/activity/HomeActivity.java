/*
 * Main screen that keeps the home fragment at the bottom and stacks at most one menu panel on it,
 * with currentMenu naming the open panel or null when none is open. Menu taps and the polling
 * event both go through showMenu, which closes the current panel first, so tapping the open
 * panel's menu again only closes it. initData asks for the home ad and schedules PollingService
 * every 30 seconds. The ad reply is reposted on EventBus, and a PollingEvent flagged as logged in
 * opens the message panel at the next onResume.
 */
package com.draneza.fpsd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.draneza.fpsd.R;
import com.draneza.fpsd.base.BaseActivity;
import com.draneza.fpsd.config.MenuType;
import com.draneza.fpsd.fragment.HomeFragment;
import com.draneza.fpsd.fragment.MyMessageFragment;
import com.draneza.fpsd.fragment.MyPaymentFragment;
import com.draneza.fpsd.fragment.MySettingFragment;
import com.draneza.fpsd.fragment.MyWalletFragment;
import com.draneza.fpsd.lib.eventbus.event.CustemEvent;
import com.draneza.fpsd.lib.http.Just;
import com.draneza.fpsd.utils.AlarmScheduler;
import com.draneza.fpsd.utils.PollingService.PollingService;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

/**
 * 主界面：首页列表在下，菜单栏的四个面板叠在上面，再点一次同一菜单关闭面板
 */
public class HomeActivity extends BaseActivity {

	/** 首页广告位 */
	private static final String AD_POSITION_CODE = "01";
	/** 消息轮询间隔（秒） */
	private static final int POLLING_SECONDS = 30;

	/**
	 * Panel now stacked over the home fragment; null means only the home fragment shows, which
	 * onBackPressed uses to decide between closing a panel and leaving.
	 */
	private MenuType currentMenu;
	/**
	 * Set by the polling event and consumed once in onResume.
	 */
	private boolean showMessages;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_home);
		// Paired with the unregister in onDestroy, so events reach this activity for its whole
		// life.
		EventBus.getDefault().register(this);
		// 重建时（如转屏）不恢复旧的首页和面板，setupViews 重新加上首页，菜单从头开关面板
		super.onCreate(null);
	}

	@Override
	public void initData() {
		Just.sendQueryADByPCRequest(this, AD_POSITION_CODE, this, this);
		AlarmScheduler.scheduleRepeatingService(this, POLLING_SECONDS, PollingService.class, PollingService.ACTION);
	}

	@Override
	public void setupTitle() {
	}

	@Override
	public void setupViews() {
		addFragment(new HomeFragment());
		findViewById(R.id.menu_my_payment).setOnClickListener(this);
		findViewById(R.id.menu_my_message).setOnClickListener(this);
		findViewById(R.id.menu_my_card).setOnClickListener(this);
		findViewById(R.id.menu_my_setting).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.menu_my_payment:
				showMenu(MenuType.MyPaymentType);
				break;
			case R.id.menu_my_message:
				showMenu(MenuType.MyMessageType);
				break;
			case R.id.menu_my_card:
				showMenu(MenuType.MyCardType);
				break;
			case R.id.menu_my_setting:
				showMenu(MenuType.MySettingType);
				break;
			default:
				break;
		}
	}

	/**
	 * 先关掉已打开的面板，再打开所选的；所选的正开着时只关闭它
	 */
	private void showMenu(MenuType menuType) {
		// Read before closeMenu, because closeMenu resets currentMenu to null. For example,
		// tapping payment twice opens the panel, then finds same true and only closes it.
		boolean same = menuType == currentMenu;
		closeMenu();
		if (same) {
			return;
		}
		Fragment fragment;
		switch (menuType) {
			case MyPaymentType:
				fragment = new MyPaymentFragment();
				break;
			case MyMessageType:
				fragment = new MyMessageFragment();
				break;
			case MyCardType:
				fragment = new MyWalletFragment();
				break;
			// MySettingType and any other value fall here, so the settings panel is the fallback.
			default:
				fragment = new MySettingFragment();
				break;
		}
		addFragment(fragment);
		// Recorded after the fragment is added, so a later tap on the same menu can recognise it.
		currentMenu = menuType;
	}

	private void closeMenu() {
		removeTopFragment();
		currentMenu = null;
	}

	@Override
	public void onResponse(JSONObject response) {
		super.onResponse(response);
		// Only the ad query reply is forwarded; method and result are filled in by the base
		// class's onResponse above.
		if ("QueryADByPC".equals(method)) {
			EventBus.getDefault().post(new CustemEvent.AdbEvent(result));
		}
	}

	/**
	 * 点击消息通知后打开消息面板；界面可能还没回到前台，所以放到 onResume 里做
	 */
	public void onEventMainThread(CustemEvent.PollingEvent event) {
		// Only records the wish, so the panel change happens while the activity is in front.
		showMessages = event.isLogin();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Cleared first, so a resume without a new event leaves the panels alone.
		if (showMessages) {
			showMessages = false;
			// showMenu on the panel that is already open would close it, so an open message panel
			// is left as it is.
			if (currentMenu != MenuType.MyMessageType) {
				showMenu(MenuType.MyMessageType);
			}
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		// A new intent returns the screen to the bare home list.
		closeMenu();
	}

	@Override
	public void onBackPressed() {
		if (currentMenu != null) {
			closeMenu();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
}
