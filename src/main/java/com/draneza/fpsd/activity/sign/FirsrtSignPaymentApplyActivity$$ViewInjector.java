/*
 * Binds the eight view fields of FirsrtSignPaymentApplyActivity to their views by id, and clears
 * them again. inject looks each id up in source through the Finder. The Finder requires the view
 * to exist and casts it to the field's type, and it passes a field description that is used when
 * either step fails. reset sets the same fields back to null.
 */
package com.draneza.fpsd.activity.sign;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.draneza.fpsd.R;

public class FirsrtSignPaymentApplyActivity$$ViewInjector implements Injector<FirsrtSignPaymentApplyActivity> {
  /**
   * The layout holding these ids must already be in place in source. Fields are filled in the
   * order written, so a missing view stops binding at that field and the fields after it stay
   * unset.
   */
  @Override
  public void inject(Finder finder, FirsrtSignPaymentApplyActivity target, Object source) {
    target.titleBackBar = finder.castView(finder.findRequiredView(source, R.id.title_back_bar, "field 'titleBackBar'"),
        R.id.title_back_bar, "field 'titleBackBar'");
    target.titleTextBar = finder.castView(finder.findRequiredView(source, R.id.title_text_bar, "field 'titleTextBar'"),
        R.id.title_text_bar, "field 'titleTextBar'");
    target.tvRightNumber = finder.castView(finder.findRequiredView(source, R.id.tv_right_number, "field 'tvRightNumber'"),
        R.id.tv_right_number, "field 'tvRightNumber'");
    target.tvFeesName = finder.castView(finder.findRequiredView(source, R.id.tv_fees_name, "field 'tvFeesName'"),
        R.id.tv_fees_name, "field 'tvFeesName'");
    target.tvFeesUnit = finder.castView(finder.findRequiredView(source, R.id.tv_fees_unit, "field 'tvFeesUnit'"),
        R.id.tv_fees_unit, "field 'tvFeesUnit'");
    target.btnConfirm = finder.castView(finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm'"),
        R.id.btn_confirm, "field 'btnConfirm'");
    target.et_fees_user_phone = finder.castView(finder.findRequiredView(source, R.id.et_fees_user_phone,
        "field 'et_fees_user_phone'"), R.id.et_fees_user_phone, "field 'et_fees_user_phone'");
    target.ll_title_content = finder.castView(finder.findRequiredView(source, R.id.ll_title_content,
        "field 'll_title_content'"), R.id.ll_title_content, "field 'll_title_content'");
  }

  /**
   * Drops every reference that inject set, so the target no longer holds the views; the fields
   * stay null until inject runs again.
   */
  @Override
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
}
