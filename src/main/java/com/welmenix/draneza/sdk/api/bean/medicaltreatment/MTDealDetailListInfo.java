/*
 * Carries a saplist and its record_count; @Expose keeps both in Gson output even when Gson is set
 * to skip unannotated fields.
 */
package com.welmenix.draneza.sdk.api.bean.medicaltreatment;

import com.welmenix.draneza.sdk.api.bean.ResponseBean;
import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * @ClassName: MTDealDetailListInfo 
 *
 */
public class MTDealDetailListInfo extends ResponseBean {
	@Expose
	private List saplist;
	/**
	 * A String, never parsed or checked against saplist's size.
	 */
	@Expose
	private String record_count;
	public String getRecord_count() {
		return record_count;
	}
	public List getSaplist() {
		return saplist;
	}
	public void setRecord_count(String record_count) {
		this.record_count = record_count;
	}
	public void setSaplist(List saplist) {
		this.saplist = saplist;
	}
}
