/*
 * Shows the wallet side menu as a list. onCreateView inflates the layout, binds the views, builds
 * a list with one entry and its adapter, then wires the clicks. Each row is a map from a label to
 * an icon resource id. Tapping the first row opens WebViewActivity on the add-card page, with the
 * app id and the logged-in user's id and access token passed in the URL.
 */
package com.draneza.fpsd.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.draneza.fpsd.R;
import com.draneza.fpsd.config.AppConfig;
import com.draneza.fpsd.activity.WebViewActivity;
import com.draneza.fpsd.adapter.MyWalletAdapter;
import com.draneza.fpsd.base.BaseApplication;
import com.draneza.fpsd.base.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的钱包
 * */
public class MyWalletFragment extends BaseFragment {
	
	@InjectView(R.id.left_menu_my_wallet_layout)
	RelativeLayout leftMenuMyWalletLayout;
	@InjectView(R.id.left_menu_wallet_list)
	ListView leftMenuWalletList;
	private MyWalletAdapter adapter;
	
	private List list;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(
				R.layout.left_menu_my_wallet_layout, container, false);
		ButterKnife.inject(this, rootView);
		// initData must run before setupViews, because setupViews hands the adapter created here
		// to the list.
		initData();
		setupViews();
		return rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Clears the view fields bound in onCreateView so they are not touched after the view is
		// gone.
		ButterKnife.reset(this);
	}

	private void initData(){
		list = new ArrayList();

		// The single entry makes one row, so only position 0 has a row behind it.
		Map map = new HashMap<String,Integer>();
		map.put("我的银行卡", R.mipmap.my_wallet_card_image);
		list.add(map);
		adapter = new MyWalletAdapter(getActivity(), list);
	}
	
	private void setupViews(){
		leftMenuMyWalletLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
			}
		});
		leftMenuWalletList.setAdapter(adapter);
		leftMenuWalletList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				switch (position) {
				case 0:
					//我的银行卡
					System.out.println("=====>>>> 我的银行卡");
					Intent intent = new Intent(getActivity(), WebViewActivity.class);
					// The query parameters are appended straight after addCardPageUrl, starting
					// with clientid=, so that URL must already end ready for a query. Then come
					// userid, themeid=1, devicetype=1 and accesstoken, joined with &.
					intent.putExtra(
							"url",
							AppConfig.addCardPageUrl + "clientid=" + AppConfig.appId + "&userid="
									+ BaseApplication.getInstance().getLogin_user_id() + "&themeid="
									+ "1&" + "devicetype=" + "1&" + "accesstoken="
									+ BaseApplication.getInstance().getLogin_access_token());
					intent.putExtra(
							"title", getString(R.string.my_card));
					startActivity(intent);
					break;
				case 1:
					//我的积分
					System.out.println("=====>>>> 我的积分");
					break;
				default:
					break;
				}
			}
		});
	}
}
