/*
 * Application singleton holding process-wide session state such as cookie, access token, user id,
 * cities, payment and bind maps, and flags. These are plain fields behind getters and setters,
 * with nothing written to storage. onCreate publishes the instance for getInstance and starts a
 * Baidu LocationClient. StreetLocationListener stores the resolved city in currentCity and stops
 * the client after the first result, so requestLocationInfo must be called to locate again.
 */
package com.draneza.fpsd.base;

import android.app.Application;
import android.content.Context;
import android.location.LocationManager;
import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

import java.util.List;
import java.util.Map;

public class BaseApplication extends Application{
	
	/**
	 * Set in onCreate and replaceable through setInstance.
	 */
	private static BaseApplication instance;
	private String cookie;
	private String login_access_token;
	private String currentCity;
	private String login_user_id;
	private Map paymentMap;
	private List paymentsList;
	private Map useridqueryMap;
	private Map BindConfirmInfo;
	private Map BindResultMap;
	/**
	 * Reset to 0 by BaseActivity's timeout logout.
	 */
	private int messagenumber;
	private boolean back;
	/**
	 * Set true by BaseActivity.onStop when the app leaves the foreground and false on every
	 * BaseActivity.onRestart.
	 */
	private boolean backs;
	private boolean mLoginOk;   		//是否登录成功
    private boolean mStatus;
	private int mSwitchStatus;
	private boolean switchbutton_status;
	private String selectCity;
	private boolean ListAppfindusrinfo;
	
	public boolean isListAppfindusrinfo() {
		return ListAppfindusrinfo;
	}

	public void setListAppfindusrinfo(boolean listAppfindusrinfo) {
		ListAppfindusrinfo = listAppfindusrinfo;
	}

	public int getmSwitchStatus() {
		return mSwitchStatus;
	}

	public void setmSwitchStatus(int mSwitchStatus) {
		this.mSwitchStatus = mSwitchStatus;
	}

	public boolean ismStatus() {
		return mStatus;
	}

	public void setmStatus(boolean mStatus) {
		this.mStatus = mStatus;
	}

	public boolean isSwitchbutton_status() {
		return switchbutton_status;
	}
	
	public void setSwitchbutton_status(boolean switchbutton_status) {
		this.switchbutton_status = switchbutton_status;
	}

	public boolean ismLoginOk() {
		return mLoginOk;
	}

	public void setmLoginOk(boolean mLoginOk) {
		this.mLoginOk = mLoginOk;
	}

	public boolean isbacks() {
		return backs;
	}

	public void setbacks(boolean backs) {
		this.backs = backs;
	}
	
	

	public boolean isBack() {
		return back;
	}

	public void setBack(boolean back) {
		this.back = back;
	}

	public int getMessagenumber() {
		return messagenumber;
	}

	public void setMessagenumber(int messagenumber) {
		this.messagenumber = messagenumber;
	}

	public String getSelectCity() {
		return selectCity;
	}

	public void setSelectCity(String selectCity) {
		this.selectCity = selectCity;
	}

	public Map getUseridqueryMap() {
		return useridqueryMap;
	}

	public void setUseridqueryMap(Map useridqueryMap) {
		this.useridqueryMap = useridqueryMap;
	}

	public String getLogin_user_id() {
		return login_user_id;
	}

	public void setLogin_user_id(String login_user_id) {
		this.login_user_id = login_user_id;
	}

	public String getLogin_access_token() {
		return login_access_token;
	}

	public void setLogin_access_token(String login_access_token) {
		this.login_access_token = login_access_token;
	}

	public String getCurrentCity() {
		return currentCity;
	}

	public void setCurrentCity(String currentCity) {
		this.currentCity = currentCity;
	}
	
	/**
	 * Returns null until onCreate has run.
	 */
	public static BaseApplication getInstance() {
		return instance;
	}

	public String getCookie() {
		return cookie;
	}
	
	public static void setInstance(BaseApplication instance) {
		BaseApplication.instance = instance;
	}

	public void setCookie(String cookie) {
		this.cookie = cookie;
	}

	public List getPaymentsList() {
		return paymentsList;
	}

	public void setPaymentsList(List paymentsList) {
		this.paymentsList = paymentsList;
	}

	public Map getPaymentMap() {
		return paymentMap;
	}

	public void setPaymentMap(Map paymentMap) {
		this.paymentMap = paymentMap;
	}
	
	public Map getBindConfirmInfo() {
		return BindConfirmInfo;
	}

	public void setBindConfirmInfo(Map bindConfirmInfo) {
		BindConfirmInfo = bindConfirmInfo;
	}

	public Map getBindResultMap() {
		return BindResultMap;
	}

	public void setBindResultMap(Map bindResultMap) {
		BindResultMap = bindResultMap;
	}

	/**
	 * Built during field initialization and registered with the client in init.
	 */
	public BDLocationListener myListener = new StreetLocationListener();
	/**
	 * Stays null until init runs, so requestLocationInfo and stopLocationClient need onCreate to
	 * have finished.
	 */
	public LocationClient mLocationClient = null;

	public class StreetLocationListener implements BDLocationListener {
		@Override
		public void onReceiveLocation(final BDLocation location) {
			// Receive Location
			String city="请选择";
			// The reported city is used only when GPS or network location is enabled. Otherwise
			// the default stays, even when location is non-null.
			boolean info=gPSIsOPen(BaseApplication.this);
			if(info){
				Log.i("===location===", location+"");
				if (location != null) {
					city = location.getCity();
				}
			}
			setCurrentCity(city);
			Log.i("===location-city====", city+"");
			
			// Stopping after the first result ends the 5000 ms repeat set in initLocation.
			stopLocationClient();
		}
		
		@Override
		public void onReceivePoi(BDLocation location) {
			
			// Unlike onReceiveLocation, this path does not check whether a provider is enabled.
			String city="请选择";
			if (location != null) {
				city = location.getCity();
			}
			Log.i("===poiLocation-city===", city+"");
			setCurrentCity(city);
			stopLocationClient();
		}
	}
	
	//判断GPS或网络定位是否开启
	public static final boolean gPSIsOPen(Context context) {
        // Returns true when either the GPS or the network provider is enabled.
        LocationManager mLocationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // GPS定位
        boolean gps = mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        // 网络定位
        boolean network = mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (gps || network) {
            return true;
        }
        return false;
    }
	
	@Override
	public void onCreate() {
		super.onCreate();
		// The instance is published before init, so getInstance works from anything init triggers.
		instance = this;

		this.init();
	}
	
	private void init() {
		mLocationClient = new LocationClient(getApplicationContext());
		mLocationClient.registerLocationListener(myListener);
		this.initLocation();
		mLocationClient.start();
	}

	private void initLocation() {

		LocationClientOption option = new LocationClientOption();
		option.setCoorType("bd09ll");
		option.setScanSpan(5000);// 设置发起定位请求的间隔时间为5000ms
		// The all address type makes results carry address fields such as the city read by the
		// listener.
		option.setAddrType("all");
		option.setLocationNotify(true);
		mLocationClient.setLocOption(option);
	}
	
	/**
	 * Restarts the stopped client; the listener stops it again after the next result.
	 */
	public void requestLocationInfo() {
		mLocationClient.start();
	}
	
	public void stopLocationClient() {
		mLocationClient.stop();
	}
}
