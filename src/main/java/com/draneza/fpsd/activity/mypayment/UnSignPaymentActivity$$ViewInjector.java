/*
 * Fills UnSignPaymentActivity's eight widget fields from a view tree and clears them again. inject
 * looks up each id in the source view tree, casts the view to the field's type and stores it on
 * the target. reset sets the same eight fields back to null. The fields are only usable between a
 * call to inject and a call to reset.
 */
package com.draneza.fpsd.activity.mypayment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.draneza.fpsd.R;

public class UnSignPaymentActivity$$ViewInjector implements Injector<UnSignPaymentActivity> {
  @Override
  public void inject(Finder finder, final UnSignPaymentActivity target, Object source) {
    // One reused holder: each found view is cast and stored before the next lookup overwrites it.
    View view;
    // findRequiredView fails rather than returning null when the id is missing, and the quoted
    // field name goes into that error message.
    view = finder.findRequiredView(source, R.id.title_back_bar, "field 'titleBackBar'");
    target.titleBackBar = finder.castView(view, R.id.title_back_bar, "field 'titleBackBar'");
    view = finder.findRequiredView(source, R.id.title_text_bar, "field 'titleTextBar'");
    target.titleTextBar = finder.castView(view, R.id.title_text_bar, "field 'titleTextBar'");
    view = finder.findRequiredView(source, R.id.spinner_pay_number, "field 'spinnerPayNumber'");
    target.spinnerPayNumber = finder.castView(view, R.id.spinner_pay_number, "field 'spinnerPayNumber'");
    view = finder.findRequiredView(source, R.id.tv_fees_name, "field 'tvFeesName'");
    target.tvFeesName = finder.castView(view, R.id.tv_fees_name, "field 'tvFeesName'");
    view = finder.findRequiredView(source, R.id.tv_fees_unit, "field 'tvFeesUnit'");
    target.tvFeesUnit = finder.castView(view, R.id.tv_fees_unit, "field 'tvFeesUnit'");
    view = finder.findRequiredView(source, R.id.tv_fees_phone, "field 'tvFeesPhone'");
    target.tvFeesPhone = finder.castView(view, R.id.tv_fees_phone, "field 'tvFeesPhone'");
    view = finder.findRequiredView(source, R.id.ll_title_content, "field 'llTitleContent'");
    target.llTitleContent = finder.castView(view, R.id.ll_title_content, "field 'llTitleContent'");
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm'");
    target.btnConfirm = finder.castView(view, R.id.btn_confirm, "field 'btnConfirm'");
  }

  @Override
  public void reset(UnSignPaymentActivity target) {
    target.titleBackBar = null;
    target.titleTextBar = null;
    target.spinnerPayNumber = null;
    target.tvFeesName = null;
    target.tvFeesUnit = null;
    target.tvFeesPhone = null;
    target.llTitleContent = null;
    target.btnConfirm = null;
  }
}
