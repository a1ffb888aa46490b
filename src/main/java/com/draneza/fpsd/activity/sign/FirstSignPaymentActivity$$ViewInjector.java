/*
 * Connects the six view fields of FirstSignPaymentActivity to the views in the given source
 * through ButterKnife, and disconnects them again. inject looks up each id with findRequiredView
 * and uses castView to cast the view to the field's declared type. reset sets every one of those
 * fields back to null.
 */
package com.draneza.fpsd.activity.sign;

import android.widget.ImageButton;

import butterknife.ButterKnife;

import com.draneza.fpsd.R;

public class FirstSignPaymentActivity$$ViewInjector implements ButterKnife.Injector<FirstSignPaymentActivity>
{
	@Override
	public void inject(ButterKnife.Finder finder, final FirstSignPaymentActivity target, Object source) {
		target.titleBackBar = finder.castView(finder.findRequiredView(source, R.id.title_back_bar, "field 'titleBackBar'"), R.id.title_back_bar, "field 'titleBackBar'");
		target.titleTextBar = finder.castView(finder.findRequiredView(source, R.id.title_text_bar, "field 'titleTextBar'"), R.id.title_text_bar, "field 'titleTextBar'");
		target.tvRightCity = finder.castView(finder.findRequiredView(source, R.id.tv_right_city, "field 'tvRightCity'"), R.id.tv_right_city, "field 'tvRightCity'");
		target.ibRightSigingCity = finder.castView(finder.findRequiredView(source, R.id.ib_right_siging_city, "field 'ibRightSigingCity'"), R.id.ib_right_siging_city, "field 'ibRightSigingCity'");
		target.llFeesNumber = finder.castView(finder.findRequiredView(source, R.id.ll_fees_number, "field 'llFeesNumber'"), R.id.ll_fees_number, "field 'llFeesNumber'");
		target.paymentListview = finder.castView(finder.findRequiredView(source, R.id.payment_listview, "field 'paymentListview'"), R.id.payment_listview, "field 'paymentListview'");
	}

	@Override
	public void reset(FirstSignPaymentActivity target) {
		// Runs after inject has filled these fields; once they are null the activity holds no view
		// references, and any later use of them throws NullPointerException.
		target.titleBackBar = null;
		target.titleTextBar = null;
		target.tvRightCity = null;
		target.ibRightSigingCity = null;
		target.llFeesNumber = null;
		target.paymentListview = null;
	}
}
