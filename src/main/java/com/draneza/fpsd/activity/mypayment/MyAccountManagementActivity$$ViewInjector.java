/*
 * Binds the five title and list views of MyAccountManagementActivity from a source by resource id,
 * and clears them again. inject looks each id up with findRequiredView, which fails with the given
 * field description when the view is missing. castView then converts the view to the field's
 * widget type. reset sets the same five fields to null so the activity stops holding the views.
 */
package com.draneza.fpsd.activity.mypayment;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.draneza.fpsd.R;

public class MyAccountManagementActivity$$ViewInjector implements Injector<MyAccountManagementActivity> {
  @Override
  public void inject(Finder viewFinder, final MyAccountManagementActivity target, Object source) {
    // Each lookup is independent, so the order of the five assignments does not affect the result.
    target.titleBackBar = (android.widget.TextView) viewFinder.castView(
        (android.view.View) viewFinder.findRequiredView(source, R.id.title_back_bar, "field 'titleBackBar'"), R.id.title_back_bar, "field 'titleBackBar'");
    target.titleTextBar = (android.widget.TextView) viewFinder.castView(
        (android.view.View) viewFinder.findRequiredView(source, R.id.title_text_bar, "field 'titleTextBar'"), R.id.title_text_bar, "field 'titleTextBar'");
    target.titleRightBar = (android.widget.TextView) viewFinder.castView(
        (android.view.View) viewFinder.findRequiredView(source, R.id.title_right_bar, "field 'titleRightBar'"), R.id.title_right_bar, "field 'titleRightBar'");
    target.paymentAccountHadSignList = (android.widget.ListView) viewFinder.castView(
        (android.view.View) viewFinder.findRequiredView(source, R.id.payment_account_had_sign_list, "field 'paymentAccountHadSignList'"), R.id.payment_account_had_sign_list, "field 'paymentAccountHadSignList'");
    target.paymentAccountRecommendList = (android.widget.ListView) viewFinder.castView(
        (android.view.View) viewFinder.findRequiredView(source, R.id.payment_account_recommend_list, "field 'paymentAccountRecommendList'"), R.id.payment_account_recommend_list, "field 'paymentAccountRecommendList'");
  }

  @Override
  public void reset(MyAccountManagementActivity target) {
    // Only fields set in inject are cleared here, keeping the two methods symmetric.
    target.titleBackBar = null;
    target.titleTextBar = null;
    target.titleRightBar = null;
    target.paymentAccountHadSignList = null;
    target.paymentAccountRecommendList = null;
  }
}
