package com.draneza.fpsd.activity.sign;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.draneza.fpsd.R;

public class FirsrtSignPaymentApplyActivity$$ViewInjector implements Injector {
  /**
   * Each field is looked up in source by its id. Its name string is passed along with the id.
   */
  public void inject(Finder finder, FirsrtSignPaymentApplyActivity target, Object source) {
    target.titleBackBar = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title_back_bar, "field 'titleBackBar'"),
        R.id.title_back_bar, "field 'titleBackBar'");
    target.titleTextBar = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title_text_bar, "field 'titleTextBar'"),
        R.id.title_text_bar, "field 'titleTextBar'");
    target.tvRightNumber = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_right_number, "field 'tvRightNumber'"),
        R.id.tv_right_number, "field 'tvRightNumber'");
    target.tvFeesName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_fees_name, "field 'tvFeesName'"),
        R.id.tv_fees_name, "field 'tvFeesName'");
    target.tvFeesUnit = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_fees_unit, "field 'tvFeesUnit'"),
        R.id.tv_fees_unit, "field 'tvFeesUnit'");
    target.btnConfirm = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm'"),
        R.id.btn_confirm, "field 'btnConfirm'");
    target.et_fees_user_phone = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_fees_user_phone,
        "field 'et_fees_user_phone'"), R.id.et_fees_user_phone, "field 'et_fees_user_phone'");
    target.ll_title_content = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_title_content,
        "field 'll_title_content'"), R.id.ll_title_content, "field 'll_title_content'");
  }

  /**
   * Casts target, so a target of any other type throws ClassCastException.
   */
  @Override public void inject(Finder finder, Object target, Object source) {
    inject(finder, (FirsrtSignPaymentApplyActivity) target, source);
  }

  /**
   * Clears every field that inject sets, leaving them null until the next inject.
   */
  public void reset(FirsrtSignPaymentApplyActivity target) {
    target.titleBackBar = null;
    target.titleTextBar = null;
    target.tvRightNumber = null;
    target.tvFeesName = null;
    target.tvFeesUnit = null;
    target.btnConfirm = null;
    target.et_fees_user_phone = null;
    target.ll_title_content = null;
  }

  @Override public void reset(Object target) {
    reset((FirsrtSignPaymentApplyActivity) target);
  }
}
