package com.draneza.fpsd.activity.mypayment;

import android.view.View;

import butterknife.c;
import butterknife.g;

import com.draneza.fpsd.R;

// Generated code from Butter Knife. Do not modify!
public class MyHadPaymentActivity$$ViewInjector implements g<MyHadPaymentActivity> {
  @Override public void inject(final c finder, final MyHadPaymentActivity target, Object source) {
    View view;
    view = finder.a(source, R.id.title_back_bar, "field 'titleBackBar'");
    target.titleBackBar = finder.a(view, R.id.title_back_bar, "field 'titleBackBar'");
    view = finder.a(source, R.id.title_text_bar, "field 'titleTextBar'");
    target.titleTextBar = finder.a(view, R.id.title_text_bar, "field 'titleTextBar'");
    view = finder.a(source, R.id.title_right_bar, "field 'titleRightBar'");
    target.titleRightBar = finder.a(view, R.id.title_right_bar, "field 'titleRightBar'");
    view = finder.a(source, R.id.my_payment_search_edit_text, "field 'myPaymentSearchEditText'");
    target.myPaymentSearchEditText = finder.a(view, R.id.my_payment_search_edit_text, "field 'myPaymentSearchEditText'");
    view = finder.a(source, R.id.my_payment_date_from_text, "field 'myPaymentDateFromText'");
    target.myPaymentDateFromText = finder.a(view, R.id.my_payment_date_from_text, "field 'myPaymentDateFromText'");
    view = finder.a(source, R.id.my_payment_date_to_text, "field 'myPaymentDateToText'");
    target.myPaymentDateToText = finder.a(view, R.id.my_payment_date_to_text, "field 'myPaymentDateToText'");
    view = finder.a(source, R.id.my_payment_search_button, "field 'myPaymentSearchButton'");
    target.myPaymentSearchButton = finder.a(view, R.id.my_payment_search_button, "field 'myPaymentSearchButton'");
    view = finder.a(source, R.id.ll_title, "field 'myLinearLayout'");
    target.myLinearLayout = finder.a(view, R.id.ll_title, "field 'myLinearLayout'");
    view = finder.a(source, R.id.my_payment_search_list, "field 'myPaymentSearchList'");
    target.myPaymentSearchList = finder.a(view, R.id.my_payment_search_list, "field 'myPaymentSearchList'");
  }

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
