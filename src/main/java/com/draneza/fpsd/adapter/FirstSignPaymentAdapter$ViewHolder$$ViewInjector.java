/*
 * Binds the two views of a payment-unit list row to the fields of
 * FirstSignPaymentAdapter.ViewHolder, and reset sets them back to null; ButterKnife.inject in the
 * holder's constructor reaches inject once for each newly inflated row.
 */
package com.draneza.fpsd.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.draneza.fpsd.R;

public class FirstSignPaymentAdapter$ViewHolder$$ViewInjector implements ButterKnife.Injector<FirstSignPaymentAdapter.ViewHolder> {

    @Override
    public void inject(final ButterKnife.Finder finder, final FirstSignPaymentAdapter.ViewHolder target, Object source) {
        View view;
        // The lookup is required: if the row layout has no such id, inject stops with an error
        // that quotes the field name, so a renamed id shows up when the row is inflated.
        view = finder.findRequiredView(source, R.id.iv_payUtil_image, "field 'ivPayUtilImage'");
        target.ivPayUtilImage = finder.castView(view, R.id.iv_payUtil_image, "field 'ivPayUtilImage'");
        view = finder.findRequiredView(source, R.id.tv_payUtil_name, "field 'tvPayUtilName'");
        target.tvPayUtilName = finder.castView(view, R.id.tv_payUtil_name, "field 'tvPayUtilName'");
    }

    @Override
    public void reset(FirstSignPaymentAdapter.ViewHolder target) {
        // Must mirror inject, so a field added to the holder needs a lookup above and a null here.
        target.ivPayUtilImage = null;
        target.tvPayUtilName = null;
    }
}
