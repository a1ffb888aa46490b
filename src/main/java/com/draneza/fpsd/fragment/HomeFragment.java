/*
 * Builds the home screen: an ad banner, a swipeable list of payable items, and shortcut buttons to
 * other payment screens. onCreateView registers with EventBus, sends a "QueryPayable" request with
 * code "01" and wires the click handlers. Server replies come back through onResponse, which reads
 * the inherited method and result fields and turns the "payments" list into newList, the list that
 * backs the adapter. Ad events rebuild the banner in order of each ad's "location".
 * Payment-success events send the query again. Swiping a row away sends a cancel request and
 * removes the row.
 */
package com.draneza.fpsd.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.flyco.banner.widget.Banner.base.BaseBanner.OnItemClickL;
import com.draneza.fpsd.R;
import com.draneza.fpsd.activity.NewPosterActivity;
import com.draneza.fpsd.activity.WebViewActivity;
import com.draneza.fpsd.activity.mypayment.MyAccountManagementActivity;
import com.draneza.fpsd.activity.mypayment.MyHadPaymentActivity;
import com.draneza.fpsd.activity.mypayment.PaymentConfirmProjectLabelActivity;
import com.draneza.fpsd.activity.sign.FirstSignPaymentActivity;
import com.draneza.fpsd.adapter.HomeServiceAdapter;
import com.draneza.fpsd.banner.SimpleImageBanner;
import com.draneza.fpsd.banner.image.BannerItem;
import com.draneza.fpsd.base.BaseApplication;
import com.draneza.fpsd.base.BaseFragment;
import com.draneza.fpsd.config.AppConfig;
import de.greenrobot.event.EventBus;
import com.draneza.fpsd.lib.eventbus.event.CustemEvent.AdbEvent;
import com.draneza.fpsd.lib.eventbus.event.CustemEvent.FeesSucceedEvent;
import com.draneza.fpsd.lib.http.Just;
import com.draneza.fpsd.lib.widget.swipemenulistview.SwipeMenu;
import com.draneza.fpsd.lib.widget.swipemenulistview.SwipeMenuCreator;
import com.draneza.fpsd.lib.widget.swipemenulistview.SwipeMenuItem;
import com.draneza.fpsd.lib.widget.swipemenulistview.SwipeMenuListView;
import com.draneza.fpsd.utils.DensityUtils;
import com.draneza.fpsd.utils.FormatUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class HomeFragment extends BaseFragment implements android.view.View.OnClickListener{
	
	@InjectView(R.id.add_service_button)Button addServiceButton;//一钮签约绑定多个类型楼宇

	@InjectView(R.id.service_listView)SwipeMenuListView listView;
	@InjectView(R.id.account_management_layout)LinearLayout accountManagementLayout;//账户管理
	@InjectView(R.id.had_payment_layout)LinearLayout hadPaymentLayout;//已缴费
	@InjectView(R.id.my_card_layout)LinearLayout myCardLayout;//我的易通卡
	@InjectView(R.id.slider)SimpleImageBanner sib;//首页广告页
	@InjectView(R.id.home_empty_button)Button homeEmptyButton;//点击添加一机签约绑定其他楼宇
	@InjectView(R.id.home_empty_scroll)ScrollView homeEmptyScroll;
	
	/**
	 * Replaced by a new adapter over newList each time a reply rebuilds the list.
	 */
	private HomeServiceAdapter adapter;
	private List<?> adImageList;
	/**
	 * Ads reordered by their "location" value with duplicates skipped; banner positions index into
	 * this list.
	 */
	List newAdImageList;
	private List<?> mAdImageList;
	private Map<?, ?> mResult;
	/**
	 * One image URL per entry of newAdImageList, kept at the same index.
	 */
	private String[] urls;

	/**
	 * Raw payments from the latest QueryPayable reply; newList holds the same maps reordered, and
	 * row positions index into newList.
	 */
	private List list;
	private List newList;
	
	/**
	 * Needs newAdImageList filled first; builds the URLs, hands them to the banner through
	 * getList, then sets the tap handler.
	 */
	private void initAd() {
		urls = new String[newAdImageList.size()];
		List<String> idList = new ArrayList<String>();
		for ( int i = 0 ; i < newAdImageList.size() ; i ++ ){
			// The "id" value must be a String or the cast fails; an id of "7" gives platformUrl +
			// "LoadADImage.do?id=7".
			urls[i] = AppConfig.platformUrl + "LoadADImage.do?id=" + ((String) ((Map<?, ?>)newAdImageList.get(i)).get("id")).toString();
		}
		
		sib.setSource(getList()).startScroll();
		sib.setOnItemClickL(new OnItemClickL() {
			
			@Override
			public void onItemClick(int position) {
				
				// The banner position maps straight to newAdImageList because urls were built in
				// that order.
				String url = (String)((Map<?, ?>)newAdImageList.get(position)).get("link");
				String mType = (String)((Map<?, ?>)newAdImageList.get(position)).get("type");
				// An ad with no link does nothing on tap. Type "01" opens the poster screen with
				// descSource; any other type, null included, opens the web view.
				if(url != null){
					if(("01").equals(mType)){
						Intent intent = new Intent(getActivity(), NewPosterActivity.class);
						intent.putExtra("url", url);
						intent.putExtra("descSource", (String)((Map<?, ?>)newAdImageList.get(position)).get("descSource"));
						startActivity(intent);
					}else {
						Intent intent = new Intent(getActivity(), WebViewActivity.class);
						intent.putExtra("url", url);
						startActivity(intent);
					}
				}
			}
		});
	}
	
	private void initData() {
		
		// This fragment is passed as both callback arguments, so the reply comes back through
		// onResponse.
		Just.sendQueryPayableRequest(getActivity(), "01", this, this);
		adImageList = new ArrayList<Map<?, ?>>();
		newAdImageList = new ArrayList<Map<?, ?>>();
		mAdImageList = new ArrayList<Map<?, ?>>();
		
		// Created empty so the reply handlers can clear them and check them with contains.
		list = new ArrayList();
		newList = new ArrayList();
		mResult = new HashMap();
		

		
	}
	
	/**
	 * Runs after every adapter rebuild, so the adapter, swipe menu and listeners are attached
	 * again each time.
	 */
	private void setupListView() {
		
		listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		
		SwipeMenuCreator creator = new SwipeMenuCreator() {
			
			@Override
			public void create(SwipeMenu menu) {
				// The menu has only this item, so it is always index 0 in onMenuItemClick.
				SwipeMenuItem noMoreItem = new SwipeMenuItem(
						getActivity());
				// set item background
				noMoreItem.setBackground(new ColorDrawable(Color.rgb(0xF9,
						0x3F, 0x25)));
				// set item width
				noMoreItem.setWidth(DensityUtils.dp2px(getActivity(), 90));
				// set item title
				noMoreItem.setTitle(getResources().getString(R.string.no_more_notice));
				// set item title font color
				noMoreItem.setTitleColor(getResources().getColor(R.color.white));
				// set item title fontsize
				noMoreItem.setTitleSize((int) getResources().getDimension(R.dimen.home_notice_delete_button));
				// add to menu
				menu.addMenuItem(noMoreItem);
			}
		};
		
			listView.setMenuCreator(creator);
		
		
		listView.setOnMenuItemClickListener(new com.draneza.fpsd.lib.widget.swipemenulistview.SwipeMenuListView.OnMenuItemClickListener() {
			
			@Override
			public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
				switch (index) {
					case 0:
						String id = (String)((Map)newList.get(position)).get("id");
						Just.sendCancleRemindPableRequest(getActivity(), id,
								HomeFragment.this, HomeFragment.this);
						// The item is dropped from newList at once. The "CancleRemindPable" reply
						// then rebuilds the adapter from newList.
						newList.remove(position);
						break;
						
				}
				
				return false;
			}
		});
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Stores the tapped row's map app-wide for the confirm screen. The cast to
				// Map<String, String> is unchecked.
				BaseApplication.getInstance().setBindConfirmInfo((Map<String, String>)newList.get(position));
				startActivity(new Intent(getActivity(), PaymentConfirmProjectLabelActivity.class));
				
			}
		});
	}

	private void setupViews() {
		homeEmptyButton.setOnClickListener(this);
		addServiceButton.setOnClickListener(this);
		accountManagementLayout.setOnClickListener(this);
		hadPaymentLayout.setOnClickListener(this);
		myCardLayout.setOnClickListener(this);
	}

	
	
	
	
	
	/**
	 * Wraps each URL in a BannerItem, keeping the order. It reads urls, so initAd must set them
	 * first.
	 */
	public ArrayList getList(){
		ArrayList<BannerItem> bannerItems = new ArrayList<BannerItem>();
		for( int i = 0; i < urls.length; i++){
			BannerItem item = new BannerItem();
			item.imageUrl=urls[i];
			bannerItems.add(item);
		}
				
		return bannerItems;
	}	

	

	@Override
	public void onClick(View v) {
		switch(v.getId()){
			// The empty-state button falls through to share the add-service branch.
			case R.id.home_empty_button:
			case R.id.add_service_button://绑定新楼宇
				// Asks for location before opening sign-up; the extra marks this as signing up one
				// more payment.
				BaseApplication.getInstance().requestLocationInfo();
				Intent addIntent = new Intent(getActivity(), FirstSignPaymentActivity.class);
				addIntent.putExtra("pay_for_other", "one_more_sign_payment");
				startActivity(addIntent);
				break;
			case R.id.account_management_layout:
				startActivity(new Intent(getActivity(),MyAccountManagementActivity.class));
				break;
			case R.id.had_payment_layout:
				startActivity(new Intent(getActivity(), MyHadPaymentActivity.class));
				break;
			case R.id.my_card_layout:
				Intent intent = new Intent(getActivity(),WebViewActivity.class);
				// Builds a URL like cardmange.php?clientid=<appId>&userid=<user
				// id>&themeid=1&devicetype=1&accesstoken=<token>.
				StringBuilder url = new StringBuilder(AppConfig.serverUrl + "wap/cardmange.php?");
				url.append("clientid=");
				url.append(AppConfig.appId);
				url.append("&userid=");
				url.append(BaseApplication.getInstance().getLogin_user_id());
				url.append("&themeid=1&");
				url.append("devicetype=1&");
				url.append("accesstoken=");
				url.append(BaseApplication.getInstance().getLogin_access_token());
				intent.putExtra("url", url.toString());
				intent.putExtra("title", getString(R.string.my_card));
				startActivity(intent);
				break;
				
				
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_home, container, false);
		// Binding must come before setupViews, which sets listeners on the bound views.
		ButterKnife.inject(this, view);
		// Paired with unregister in onDestroyView, so the event handlers below run only while the
		// view exists.
		EventBus.getDefault().register(this);
		initData();
		setupViews();
		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.reset(this);
		EventBus.getDefault().unregister(this);
	}
	
	//所有广告图面()
	public void onEventMainThread(AdbEvent adbEvent){
		Map result = adbEvent.getadbresult();
		// An empty result leaves the banner unchanged.
		if ( result.size() != 0 ){
			adImageList = (List<?>) result.get("resources");
			int[] location = new int[adImageList.size()];
			
			for ( int i = 0; i < adImageList.size(); i ++){
				// Each "location" must be a numeric string or parseInt throws.
				location[i] = Integer.parseInt((String) ((Map<?, ?>)adImageList.get(i)).get("location"));
			}
			FormatUtils.sortInts(location);
			
			// Adds ads in the order of the sorted locations. Locations 3, 1, 3 become 1, 3, 3,
			// which gives the ad at 1 and then both ads at 3 in list order. The second 3 adds
			// nothing because contains skips ads already added. newAdImageList is not cleared
			// here, so entries from an earlier event stay.
			for ( int i = 0; i < location.length; i ++ ){
				for ( int j = 0; j < adImageList.size(); j ++ ){
					if ( location[i] == Integer.parseInt(((String)((Map<?, ?>)adImageList.get(j)).get("location")))){
						if ( !newAdImageList.contains(adImageList.get(j)) ){
							newAdImageList.add(adImageList.get(j));
						}
					}
				}
			}
			
			
			initAd();
		}
			
	}
	//接收到支付通知更新表单
    public void onEventMainThread(FeesSucceedEvent feesSucceedEvent){
    	// Only a true flag sends the payable query again.
    	if (feesSucceedEvent.getFeesSucceedEvent()){	
    		Just.sendQueryPayableRequest(getActivity(), "01", this, this);
    	}
 
    }
	@Override
	public void onResponse(JSONObject response) {
		super.onResponse(response);
		if(("QueryPayable").equals(method)){
			mResult = result;
			// An empty reply shows the empty-state scroll and hides the list and the add button.
			if(result.size() == 0){
				homeEmptyScroll.setVisibility(View.VISIBLE);
				listView.setVisibility(View.GONE);
				addServiceButton.setVisibility(View.GONE);
			} else {
				homeEmptyScroll.setVisibility(View.GONE);
				listView.setVisibility(View.VISIBLE);
				addServiceButton.setVisibility(View.VISIBLE);
				// Clears list before replacing it, so the earlier payments list object is emptied
				// too.
				list.clear();
				newList.clear();
				list = (List<?>) result.get("payments");
				long[] Datelist = new long[list.size()];				
				for(int i = 0; i < list.size(); i ++ ){
					// Each "createDate" must parse as a long or the reply handling throws.
					Datelist[i] = Long.parseLong(((Map<?, ?>)list.get(i)).get("createDate").toString());
				}
				
				//根据日期排序
				FormatUtils.sortLongs(Datelist);
				
				// Walks the sorted dates from last to first and adds every payment with that date,
				// keeping list order. Dates 5, 9, 5 give the payment dated 9, then both dated 5;
				// the repeated 5 adds nothing again because of contains.
				for(int i = Datelist.length - 1 ; i >= 0; i -- ){
					for(int j = 0; j < list.size(); j ++ ){
						if(Datelist[i] == Long.parseLong(((Map<?, ?>)list.get(j)).get("createDate").toString())){
							if ( !newList.contains(list.get(j)) ){
								newList.add(list.get(j));
							}
						}
					}
				}

				adapter = new HomeServiceAdapter(getActivity(), newList);
				setupListView();
					
			}
		}else if(("CancleRemindPable").equals(method)){
			// An empty reply leaves the screen as it is, even though the row has already been
			// removed from newList.
			if((result.size() == 0)){
			}
			else {
				// Visibility depends on what remains in newList after the swiped row was removed.
				if(newList.size() == 0){
					homeEmptyScroll.setVisibility(View.VISIBLE);
					listView.setVisibility(View.GONE);
					addServiceButton.setVisibility(View.GONE);
				} else {
					homeEmptyScroll.setVisibility(View.GONE);
					listView.setVisibility(View.VISIBLE);
					addServiceButton.setVisibility(View.VISIBLE);
					// Built from newList, so the rows keep their newest-first order.
					adapter = new HomeServiceAdapter(getActivity(), newList);
					setupListView();
				}
			}
		}
	}

}
