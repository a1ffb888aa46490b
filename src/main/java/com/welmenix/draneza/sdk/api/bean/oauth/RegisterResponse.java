/*
 * Holds the fields of a register reply as plain strings, on top of whatever ResponseBean supplies,
 * each with a getter and setter that store or return the value as is. Nothing is parsed, checked
 * or derived, so counts, times and amounts stay text, and callers must convert them and cope with
 * null for any field never set.
 */
package com.welmenix.draneza.sdk.api.bean.oauth;

import com.welmenix.draneza.sdk.api.bean.ResponseBean;

/** 
 * @ClassName: RegisterResponse 
 */
public class RegisterResponse extends ResponseBean {

	/**
	 * Kept as given; the bean does not pair it with refresh_token or expires_in or track when it
	 * lapses.
	 */
	private String access_token ;
	private String client_id ;
	private String cookie ;
	private String failnum ;
	private String ftime ;
	private String limit ;
	private String realname ;
	private String refresh_token ;
	private String regtime ;
	private String stime ;
	/**
	 * user_id, userid and uid are three separate fields; no setter copies one into another, so a
	 * reply may fill any subset of them.
	 */
	private String user_id ;
	private String userid ;
	private String usertype ;
	/**
	 * usrdamt, usrhamt, usrlamt and usrmamt are raw strings; no arithmetic or number format is
	 * applied here.
	 */
	private String usrdamt ;
	/**
	 * Stored as text, so a caller needing a number must parse it and handle null or non-numeric
	 * values itself.
	 */
	private String expires_in ;
	private String uid ;
	private String usrhamt ;
	private String usrlamt ;
	private String usrmamt ;
	private String welcome ;
	private String userstatus;
	private String ismsgfull ;
	private String token_type;
	
	/**
	 * Getters return the stored reference directly, null until the matching setter runs.
	 */
	public String getAccess_token() {
		return access_token;
	}
	public String getClient_id() {
		return client_id;
	}
	public String getCookie() {
		return cookie;
	}
	public String getExpires_in() {
		return expires_in;
	}
	public String getFailnum() {
		return failnum;
	}
	public String getFtime() {
		return ftime;
	}
	public String getIsmsgfull() {
		return ismsgfull;
	}
	public String getLimit() {
		return limit;
	}
	public String getRealname() {
		return realname;
	}
	public String getRefresh_token() {
		return refresh_token;
	}
	public String getRegtime() {
		return regtime;
	}
	public String getStime() {
		return stime;
	}
	public String getToken_type() {
		return token_type;
	}
	public String getUid() {
		return uid;
	}
	public String getUser_id() {
		return user_id;
	}
	public String getUserid() {
		return userid;
	}
	public String getUserstatus() {
		return userstatus;
	}
	public String getUsertype() {
		return usertype;
	}
	public String getUsrdamt() {
		return usrdamt;
	}
	public String getUsrhamt() {
		return usrhamt;
	}
	public String getUsrlamt() {
		return usrlamt;
	}
	public String getUsrmamt() {
		return usrmamt;
	}
	public String getWelcome() {
		return welcome;
	}
	/**
	 * Setters assign without null checks, trimming or validation, and a later call simply
	 * overwrites the earlier value.
	 */
	public void setAccess_token(String access_token) {
		this.access_token = access_token;
	}
	public void setClient_id(String client_id) {
		this.client_id = client_id;
	}
	public void setCookie(String cookie) {
		this.cookie = cookie;
	}
	public void setExpires_in(String expires_in) {
		this.expires_in = expires_in;
	}
	public void setFailnum(String failnum) {
		this.failnum = failnum;
	}
	public void setFtime(String ftime) {
		this.ftime = ftime;
	}
	public void setIsmsgfull(String ismsgfull) {
		this.ismsgfull = ismsgfull;
	}
	public void setLimit(String limit) {
		this.limit = limit;
	}
	public void setRealname(String realname) {
		this.realname = realname;
	}
	public void setRefresh_token(String refresh_token) {
		this.refresh_token = refresh_token;
	}
	public void setRegtime(String regtime) {
		this.regtime = regtime;
	}
	public void setStime(String stime) {
		this.stime = stime;
	}
	public void setToken_type(String token_type) {
		this.token_type = token_type;
	}
	public void setUid(String uid) {
		this.uid = uid;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	public void setUserid(String userid) {
		this.userid = userid;
	}
	public void setUserstatus(String userstatus) {
		this.userstatus = userstatus;
	}
	public void setUsertype(String usertype) {
		this.usertype = usertype;
	}
	public void setUsrdamt(String usrdamt) {
		this.usrdamt = usrdamt;
	}
	public void setUsrhamt(String usrhamt) {
		this.usrhamt = usrhamt;
	}
	public void setUsrlamt(String usrlamt) {
		this.usrlamt = usrlamt;
	}
	public void setUsrmamt(String usrmamt) {
		this.usrmamt = usrmamt;
	}
	public void setWelcome(String welcome) {
		this.welcome = welcome;
	}
}
