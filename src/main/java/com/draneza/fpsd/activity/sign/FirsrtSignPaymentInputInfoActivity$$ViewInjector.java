/*
 * Binds the first-sign input screen's title views, two input fields and next button into the
 * activity's fields by layout id; reset sets those five fields back to null.
 */
package com.draneza.fpsd.activity.sign;

import butterknife.ButterKnife;

import com.draneza.fpsd.R;

public class FirsrtSignPaymentInputInfoActivity$$ViewInjector implements ButterKnife.Injector<FirsrtSignPaymentInputInfoActivity> {
  @Override
  public void inject(final ButterKnife.Finder finder, final FirsrtSignPaymentInputInfoActivity target, final Object source) {
    target.titleBackBar = finder.castView(finder.findRequiredView(source, R.id.title_back_bar, "field 'titleBackBar'"), R.id.title_back_bar, "field 'titleBackBar'");
    target.titleTextBar = finder.castView(finder.findRequiredView(source, R.id.title_text_bar, "field 'titleTextBar'"), R.id.title_text_bar, "field 'titleTextBar'");
    target.etUserNumbers = finder.castView(finder.findRequiredView(source, R.id.et_user_numbers, "field 'etUserNumbers'"), R.id.et_user_numbers, "field 'etUserNumbers'");
    target.etUserName = finder.castView(finder.findRequiredView(source, R.id.et_user_name, "field 'etUserName'"), R.id.et_user_name, "field 'etUserName'");
    target.inputInfoNextBtn = finder.castView(finder.findRequiredView(source, R.id.input_info_btn_next, "field 'inputInfoNextBtn'"), R.id.input_info_btn_next, "field 'inputInfoNextBtn'");
  }

  @Override
  public void reset(final FirsrtSignPaymentInputInfoActivity target) {
    target.titleBackBar = null;
    target.titleTextBar = null;
    target.etUserNumbers = null;
    target.etUserName = null;
    target.inputInfoNextBtn = null;
  }
}
