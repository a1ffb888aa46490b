/*
 * Holds one page of transfer details: an untyped card list plus the recunt and pageno counters,
 * serializable together with whatever state ResponseBean adds.
 */
package com.welmenix.draneza.sdk.api.bean.iccard;

import com.welmenix.draneza.sdk.api.bean.ResponseBean;

import java.io.Serializable;
import java.util.List;

/*
 * 当期交易明细Entity
 */
public class ICardTransferDetail extends ResponseBean implements Serializable{
	private static final long serialVersionUID = 1L;
	private List cardList;
	/**
	 * Both ints start at 0, so an unset value reads the same as a real zero.
	 */
	private int recunt = 0;
	private int pageno = 0;

	public List getCardList() {
		return cardList;
	}
	public int getPageno() {
		return pageno;
	}
	public int getRecunt() {
		return recunt;
	}
	public void setCardList(List cardList) {
		this.cardList = cardList;
	}
	public void setPageno(int pageno) {
		this.pageno = pageno;
	}
	public void setRecunt(int recunt) {
		this.recunt = recunt;
	}
}
