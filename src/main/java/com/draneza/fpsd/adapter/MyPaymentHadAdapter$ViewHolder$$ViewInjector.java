/*
 * Binds the three TextViews with ids payment_had_date_text, payment_had_name_text and
 * payment_had_money_text to a MyPaymentHadAdapter.ViewHolder, and clears them again;
 * ButterKnife.inject in the holder's constructor reaches inject here.
 */
package com.draneza.fpsd.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.draneza.fpsd.R;

public class MyPaymentHadAdapter$ViewHolder$$ViewInjector implements ButterKnife.Injector<MyPaymentHadAdapter.ViewHolder> {
	@Override
	public void inject(ButterKnife.Finder finder, MyPaymentHadAdapter.ViewHolder target, Object source) {
		View view;
		// findRequiredView throws, naming the field, when source lacks the id, so the row layout
		// must contain all three ids; castView then casts to the field's declared type.
		view = finder.findRequiredView(source, R.id.payment_had_date_text, "field 'paymentHadDateText'");
		target.paymentHadDateText = finder.castView(view, R.id.payment_had_date_text, "field 'paymentHadDateText'");
		view = finder.findRequiredView(source, R.id.payment_had_name_text, "field 'paymentHadNameText'");
		target.paymentHadNameText = finder.castView(view, R.id.payment_had_name_text, "field 'paymentHadNameText'");
		view = finder.findRequiredView(source, R.id.payment_had_money_text, "field 'paymentHadMoneyText'");
		target.paymentHadMoneyText = finder.castView(view, R.id.payment_had_money_text, "field 'paymentHadMoneyText'");
	}

	@Override
	public void reset(MyPaymentHadAdapter.ViewHolder target) {
		// Nulls every bound field so the holder keeps no view references.
		target.paymentHadDateText = null;
		target.paymentHadNameText = null;
		target.paymentHadMoneyText = null;
	}
}
