/*
 * Binds the payment-success screen's views to fields of its activity through ButterKnife, and
 * clears those fields again. inject finds each required view by resource id in the given source,
 * casts it to the field's type and assigns it. reset sets the same eight fields back to null. The
 * quoted field names are passed only so that a missing view or a view of the wrong type raises an
 * error that names the field.
 */
package com.draneza.fpsd.activity.sign;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.draneza.fpsd.R;

public class FirsrtSignPaymentSuccessActivity$$ViewInjector implements Injector<FirsrtSignPaymentSuccessActivity> {

    @Override
    public void inject(Finder finder, final FirsrtSignPaymentSuccessActivity target, Object source) {
            // The activity calls inject right after setContentView, so every id has to exist in
            // that layout. findRequiredView throws when one is absent, and castView throws when
            // the view is not of the field's type, so a layout change that drops or retypes one of
            // these ids fails here at startup.
            target.titleBackBar = finder.castView(finder.findRequiredView(source, R.id.title_back_bar, "field 'titleBackBar'"), R.id.title_back_bar, "field 'titleBackBar'");
            target.titleTextBar = finder.castView(finder.findRequiredView(source, R.id.title_text_bar, "field 'titleTextBar'"), R.id.title_text_bar, "field 'titleTextBar'");
            target.tvRightNumber = finder.castView(finder.findRequiredView(source, R.id.tv_right_number, "field 'tvRightNumber'"), R.id.tv_right_number, "field 'tvRightNumber'");
            target.tvFeesName = finder.castView(finder.findRequiredView(source, R.id.tv_fees_name, "field 'tvFeesName'"), R.id.tv_fees_name, "field 'tvFeesName'");
            target.tvFeesUnit = finder.castView(finder.findRequiredView(source, R.id.tv_fees_unit, "field 'tvFeesUnit'"), R.id.tv_fees_unit, "field 'tvFeesUnit'");
            target.etFeesUserPhone = finder.castView(finder.findRequiredView(source, R.id.et_fees_user_phone, "field 'etFeesUserPhone'"), R.id.et_fees_user_phone, "field 'etFeesUserPhone'");
            target.ll_title_content = finder.castView(finder.findRequiredView(source, R.id.ll_title_content, "field 'll_title_content'"), R.id.ll_title_content, "field 'll_title_content'");
            target.btnComplete = finder.castView(finder.findRequiredView(source, R.id.btn_complete, "field 'btnComplete'"), R.id.btn_complete, "field 'btnComplete'");
    }

    @Override
    public void reset(FirsrtSignPaymentSuccessActivity target) {
            // reset nulls exactly the fields that inject set, so the activity no longer holds
            // these views.
            target.titleBackBar = null;
            target.titleTextBar = null;
            target.tvRightNumber = null;
            target.tvFeesName = null;
            target.tvFeesUnit = null;
            target.etFeesUserPhone = null;
            target.ll_title_content = null;
            target.btnComplete = null;
    }
}
