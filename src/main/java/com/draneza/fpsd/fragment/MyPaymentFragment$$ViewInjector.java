/*
 * Binds MyPaymentFragment's layout and list fields to their views by id and nulls them on reset;
 * ButterKnife.inject in onCreateView and ButterKnife.reset in onDestroyView drive both methods.
 */
package com.draneza.fpsd.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.draneza.fpsd.R;

public class MyPaymentFragment$$ViewInjector implements ButterKnife.Injector<MyPaymentFragment> {
  @Override
  public void inject(final ButterKnife.Finder finder, final MyPaymentFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.left_menu_payment_layout, "field 'leftMenuPaymentLayout'");
    target.leftMenuPaymentLayout = finder.castView(view, R.id.left_menu_payment_layout, "field 'leftMenuPaymentLayout'");
    // castView returns the found view as the field's type, here the ListView that receives the
    // payment menu adapter.
    view = finder.findRequiredView(source, R.id.left_menu_payment_list, "field 'leftMenuPaymentList'");
    target.leftMenuPaymentList = finder.castView(view, R.id.left_menu_payment_list, "field 'leftMenuPaymentList'");
  }

  @Override
  public void reset(MyPaymentFragment target) {
    target.leftMenuPaymentLayout = null;
    target.leftMenuPaymentList = null;
  }
}
