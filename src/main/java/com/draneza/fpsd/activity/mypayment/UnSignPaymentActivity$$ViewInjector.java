package com.draneza.fpsd.activity.mypayment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.draneza.fpsd.R;

/**
 * Assigns the activity's eight view fields; they are package-private so this class in the same
 * package can set them.
 */
public class UnSignPaymentActivity$$ViewInjector implements Injector {
  public void inject(Finder finder, final UnSignPaymentActivity target, Object source) {
    View view;
    // Each lookup uses the same resource id as the matching @InjectView annotation; the two must
    // stay in step.
    view = (View) finder.findRequiredView(source, R.id.title_back_bar, "field 'titleBackBar'");
    target.titleBackBar = (TextView) finder.castView(view, R.id.title_back_bar, "field 'titleBackBar'");
    view = (View) finder.findRequiredView(source, R.id.title_text_bar, "field 'titleTextBar'");
    target.titleTextBar = (TextView) finder.castView(view, R.id.title_text_bar, "field 'titleTextBar'");
    view = (View) finder.findRequiredView(source, R.id.spinner_pay_number, "field 'spinnerPayNumber'");
    target.spinnerPayNumber = (Spinner) finder.castView(view, R.id.spinner_pay_number, "field 'spinnerPayNumber'");
    view = (View) finder.findRequiredView(source, R.id.tv_fees_name, "field 'tvFeesName'");
    target.tvFeesName = (TextView) finder.castView(view, R.id.tv_fees_name, "field 'tvFeesName'");
    view = (View) finder.findRequiredView(source, R.id.tv_fees_unit, "field 'tvFeesUnit'");
    target.tvFeesUnit = (TextView) finder.castView(view, R.id.tv_fees_unit, "field 'tvFeesUnit'");
    view = (View) finder.findRequiredView(source, R.id.tv_fees_phone, "field 'tvFeesPhone'");
    target.tvFeesPhone = (TextView) finder.castView(view, R.id.tv_fees_phone, "field 'tvFeesPhone'");
    view = (View) finder.findRequiredView(source, R.id.ll_title_content, "field 'llTitleContent'");
    target.llTitleContent = (LinearLayout) finder.castView(view, R.id.ll_title_content, "field 'llTitleContent'");
    view = (View) finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm'");
    target.btnConfirm = (Button) finder.castView(view, R.id.btn_confirm, "field 'btnConfirm'");
  }

  /**
   * A target that is not an UnSignPaymentActivity throws ClassCastException here.
   */
  @Override public void inject(Finder finder, Object target, Object source) {
    inject(finder, (UnSignPaymentActivity) target, source);
  }

  /**
   * Nulls every injected field, so the views must not be used afterwards.
   */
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

  @Override public void reset(Object target) {
    reset((UnSignPaymentActivity) target);
  }
}
