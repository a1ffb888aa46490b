/*
 * Binds the nine views of the paid-payment screen to fields of MyHadPaymentActivity by resource
 * id, and clears them again. inject looks up each view in source through the Finder and casts it
 * to the field's declared type. reset sets the same nine fields back to null, so the two methods
 * cover the same field set.
 */
package com.draneza.fpsd.activity.mypayment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.draneza.fpsd.R;

// Generated code from Butter Knife. Do not modify!
public class MyHadPaymentActivity$$ViewInjector implements Injector<MyHadPaymentActivity> {
  /**
   * Each findRequiredView call fails with an error naming the quoted field when its id is missing
   * from source. A layout that lacks any of these ids therefore stops injection at that view.
   */
  @Override public void inject(final Finder finder, final MyHadPaymentActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_back_bar, "field 'titleBackBar'");
    target.titleBackBar = finder.castView(view, R.id.title_back_bar, "field 'titleBackBar'");
    view = finder.findRequiredView(source, R.id.title_text_bar, "field 'titleTextBar'");
    target.titleTextBar = finder.castView(view, R.id.title_text_bar, "field 'titleTextBar'");
    view = finder.findRequiredView(source, R.id.title_right_bar, "field 'titleRightBar'");
    target.titleRightBar = finder.castView(view, R.id.title_right_bar, "field 'titleRightBar'");
    view = finder.findRequiredView(source, R.id.my_payment_search_edit_text, "field 'myPaymentSearchEditText'");
    target.myPaymentSearchEditText = finder.castView(view, R.id.my_payment_search_edit_text, "field 'myPaymentSearchEditText'");
    view = finder.findRequiredView(source, R.id.my_payment_date_from_text, "field 'myPaymentDateFromText'");
    target.myPaymentDateFromText = finder.castView(view, R.id.my_payment_date_from_text, "field 'myPaymentDateFromText'");
    view = finder.findRequiredView(source, R.id.my_payment_date_to_text, "field 'myPaymentDateToText'");
    target.myPaymentDateToText = finder.castView(view, R.id.my_payment_date_to_text, "field 'myPaymentDateToText'");
    view = finder.findRequiredView(source, R.id.my_payment_search_button, "field 'myPaymentSearchButton'");
    target.myPaymentSearchButton = finder.castView(view, R.id.my_payment_search_button, "field 'myPaymentSearchButton'");
    // The ll_title id is bound to the field myLinearLayout, so renaming either side means updating
    // both this pair of lines and the layout.
    view = finder.findRequiredView(source, R.id.ll_title, "field 'myLinearLayout'");
    target.myLinearLayout = finder.castView(view, R.id.ll_title, "field 'myLinearLayout'");
    view = finder.findRequiredView(source, R.id.my_payment_search_list, "field 'myPaymentSearchList'");
    target.myPaymentSearchList = finder.castView(view, R.id.my_payment_search_list, "field 'myPaymentSearchList'");
  }

  /**
   * Nulling every injected field lets the views be released, and any later use of them fails at
   * once instead of touching a stale view.
   */
  @Override public void reset(MyHadPaymentActivity target) {
    target.titleBackBar = null;
    target.titleTextBar = null;
    target.titleRightBar = null;
    target.myPaymentSearchEditText = null;
    target.myPaymentDateFromText = null;
    target.myPaymentDateToText = null;
    target.myPaymentSearchButton = null;
    target.myLinearLayout = null;
    target.myPaymentSearchList = null;
  }
}
