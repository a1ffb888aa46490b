package com.draneza.fpsd.activity.mypayment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.draneza.fpsd.R;

public class MyWaitForPaymentActivity$$ViewInjector implements Injector {
    public void inject(final Finder finder, final MyWaitForPaymentActivity target, Object source) {
        target.titleBackBar = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title_back_bar, "field 'titleBackBar'"), R.id.title_back_bar, "field 'titleBackBar'");
        target.titleTextBar = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title_text_bar, "field 'titleTextBar'"), R.id.title_text_bar, "field 'titleTextBar'");
        target.myPaymentWaitingForPaymentList = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.my_payment_waiting_for_payment_list, "field 'myPaymentWaitingForPaymentList'"), R.id.my_payment_waiting_for_payment_list, "field 'myPaymentWaitingForPaymentList'");
    }

    @Override
    public void inject(Finder finder, Object target, Object source) {
        inject(finder, (MyWaitForPaymentActivity) target, source);
    }

    /**
     * Clears the same three fields that inject sets.
     */
    public void reset(MyWaitForPaymentActivity target) {
        target.titleBackBar = null;
        target.titleTextBar = null;
        target.myPaymentWaitingForPaymentList = null;
    }

    @Override
    public void reset(Object target) {
        reset((MyWaitForPaymentActivity) target);
    }
}
