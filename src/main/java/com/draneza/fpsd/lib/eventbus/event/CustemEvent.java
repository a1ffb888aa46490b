/*
 * Defines small holder types, one nested class per kind of notice, and each constructor takes
 * exactly one value that a getter hands back. The classes share no state. The classes that hold a
 * Map use the raw type, so readers of the result must cast its entries themselves.
 * ChangeFragmentEvent is the only class with a setter, so it alone can have its value replaced
 * after construction.
 */
package com.draneza.fpsd.lib.eventbus.event;

import com.welmenix.draneza.sdk.api.bean.oauth.BOCOPOAuthInfo;
import com.welmenix.draneza.sdk.api.bean.oauth.RegisterResponse;
import com.draneza.fpsd.config.MenuType;

import java.util.Map;

/**
 * 自定义事件集合
 */
public class CustemEvent {

	public static class AdbEvent {
		/**
		 * The constructor stores the caller's Map reference as is, so later changes to that map
		 * are visible through getadbresult.
		 */
		private Map result;

		public AdbEvent(Map result) {
			this.result = result;
		}

		public Map getadbresult() {
			return this.result;
		}
	}

	public static class BackToHomeEvent {
		private boolean isGoBack;

		public BackToHomeEvent(boolean isGoBack) {
			this.isGoBack=isGoBack;
		}

		public boolean isGoBack(){
			return this.isGoBack;
		}
	}

	public static class CancleLoginEvent {

		boolean cancleLogin;

		public CancleLoginEvent(boolean cancleLogin){
			this.cancleLogin = cancleLogin;
		}

		public boolean getCancleLogin() {
			return cancleLogin;
		}
	}

	/**
	 * 主界面切换
	 */
	public static class ChangeFragmentEvent {
		/**
		 * Package-private and settable through setTag, unlike the values in the sibling classes.
		 */
		MenuType tag;

		public ChangeFragmentEvent(MenuType tag) {
			this.tag = tag;
		}

		public MenuType getTag() {
			return tag;
		}

		public void setTag(MenuType tag) {
			this.tag = tag;
		}
	}

	public static class FeesSucceedEvent {

		boolean feesSucceed;

		public FeesSucceedEvent(boolean feesSucceed){
			this.feesSucceed = feesSucceed;
		}

		public boolean getFeesSucceedEvent() {
			return feesSucceed;
		}
	}

	public static class LocationCityEvent {

		String city;

		public LocationCityEvent(String city) {
			this.city = city;
		}

		public String getCity() {
			return city;
		}
	}

	public static class LoginEvent {
		/**
		 * getBOCOPOAuthInfo returns the stored object itself, which is null if the constructor was
		 * given null.
		 */
		BOCOPOAuthInfo mBOCOPOAuthInfo;
		boolean isLogin;

		public LoginEvent(BOCOPOAuthInfo mBOCOPOAuthInfo){
			this.mBOCOPOAuthInfo=mBOCOPOAuthInfo;
		}

		public BOCOPOAuthInfo getBOCOPOAuthInfo() {
			return mBOCOPOAuthInfo;
		}
	}

	public static class NotifyEvent {
		private Map result;

		public NotifyEvent(Map result) {
			this.result = result;
		}

		public Map getnotifyresult() {
			return this.result;
		}
	}

	public static class PollingEvent {
		private boolean isLogin;

		public PollingEvent(boolean isLogin) {
			this.isLogin = isLogin;
		}

		public boolean isLogin(){
			return this.isLogin;
		}
	}

	public static class PollingNotifyEvent {
		/**
		 * As in AdbEvent and NotifyEvent, the map is kept by reference and getResult returns it
		 * unchanged.
		 */
		private Map result;

		public PollingNotifyEvent(Map result) {
			this.result = result;
		}

		public Map getResult() {
			return this.result;
		}
	}

	public static class RegisterEvent {
		RegisterResponse registerResponse;
		int flag;
		public RegisterEvent(RegisterResponse registerResponse){
			this.registerResponse=registerResponse;
		}

		public RegisterResponse getRegisterResponse() {
			return registerResponse;
		}
	}

	public static class SelectCityEvent {

		/**
		 * Same shape as LocationCityEvent: a single String, fixed at construction.
		 */
		String city;

		public SelectCityEvent(String city) {
			this.city = city;
		}

		public String getCity() {
			return city;
		}
	}
}
