/*
 * Binds the confirmation screen's views into its fields and releases them again. inject looks up
 * each view by its layout id in source, casts it to the field's type and assigns it on target.
 * reset sets the same eight fields back to null, undoing exactly what inject fills.
 */
package com.draneza.fpsd.activity.sign;

import butterknife.ButterKnife;

import com.draneza.fpsd.R;

public class FirsrtSignPaymentConfirmActivity$$ViewInjector implements ButterKnife.Injector<FirsrtSignPaymentConfirmActivity> {
  @Override
  public void inject(final ButterKnife.Finder finder, final FirsrtSignPaymentConfirmActivity target, final Object source) {
    target.titleBackBar = finder.castView(finder.findRequiredView(source, R.id.title_back_bar, "field 'titleBackBar'"), R.id.title_back_bar, "field 'titleBackBar'");
    target.titleTextBar = finder.castView(finder.findRequiredView(source, R.id.title_text_bar, "field 'titleTextBar'"), R.id.title_text_bar, "field 'titleTextBar'");
    target.tvRightNumber = finder.castView(finder.findRequiredView(source, R.id.tv_right_number, "field 'tvRightNumber'"), R.id.tv_right_number, "field 'tvRightNumber'");
    target.tvFeesName = finder.castView(finder.findRequiredView(source, R.id.tv_fees_name, "field 'tvFeesName'"), R.id.tv_fees_name, "field 'tvFeesName'");
    target.tvFeesUnit = finder.castView(finder.findRequiredView(source, R.id.tv_fees_unit, "field 'tvFeesUnit'"), R.id.tv_fees_unit, "field 'tvFeesUnit'");
    target.etFeesUserPhone = finder.castView(finder.findRequiredView(source, R.id.et_fees_user_phone, "field 'etFeesUserPhone'"), R.id.et_fees_user_phone, "field 'etFeesUserPhone'");
    target.btnConfirm = finder.castView(finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm'"), R.id.btn_confirm, "field 'btnConfirm'");
    target.ll_title_content = finder.castView(finder.findRequiredView(source, R.id.ll_title_content, "field 'll_title_content'"), R.id.ll_title_content, "field 'll_title_content'");
  }

  @Override
  public void reset(final FirsrtSignPaymentConfirmActivity target) {
    target.titleBackBar = null;
    target.titleTextBar = null;
    target.tvRightNumber = null;
    target.tvFeesName = null;
    target.tvFeesUnit = null;
    target.etFeesUserPhone = null;
    target.btnConfirm = null;
    target.ll_title_content = null;
  }
}
