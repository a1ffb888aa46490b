/*
 * Binds service_image and the service_money_text, service_name_text and service_details_text
 * TextViews to a MyWaitForPaymentAdapter.ViewHolder, and clears all four again.
 */
package com.draneza.fpsd.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.draneza.fpsd.R;

public class MyWaitForPaymentAdapter$ViewHolder$$ViewInjector implements ButterKnife.Injector<MyWaitForPaymentAdapter.ViewHolder> {
	@Override
	public void inject(ButterKnife.Finder finder, MyWaitForPaymentAdapter.ViewHolder target, Object source) {
		View view;
		// Each findRequiredView throws, naming the field, if the id is absent, so the inflated
		// layout must define all four ids.
		view = finder.findRequiredView(source, R.id.service_image, "field 'serviceImage'");
		target.serviceImage = finder.castView(view, R.id.service_image, "field 'serviceImage'");
		view = finder.findRequiredView(source, R.id.service_money_text, "field 'serviceMoneyText'");
		target.serviceMoneyText = finder.castView(view, R.id.service_money_text, "field 'serviceMoneyText'");
		view = finder.findRequiredView(source, R.id.service_name_text, "field 'serviceNameText'");
		target.serviceNameText = finder.castView(view, R.id.service_name_text, "field 'serviceNameText'");
		view = finder.findRequiredView(source, R.id.service_details_text, "field 'serviceDetailsText'");
		target.serviceDetailsText = finder.castView(view, R.id.service_details_text, "field 'serviceDetailsText'");
	}

	@Override
	public void reset(MyWaitForPaymentAdapter.ViewHolder target) {
		// Nulls every bound field so the holder keeps no view references.
		target.serviceImage = null;
		target.serviceMoneyText = null;
		target.serviceNameText = null;
		target.serviceDetailsText = null;
	}
}
