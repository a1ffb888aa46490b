package com.draneza.fpsd.activity.mypayment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.c;
import butterknife.g;

import com.draneza.fpsd.R;

public class MyWaitForPaymentActivity$$ViewInjector implements g {
    public void inject(final c finder, final MyWaitForPaymentActivity target, Object source) {
        target.titleBackBar = (TextView) finder.a((View) finder.a(source, R.id.title_back_bar, "field 'titleBackBar'"), R.id.title_back_bar, "field 'titleBackBar'");
        target.titleTextBar = (TextView) finder.a((View) finder.a(source, R.id.title_text_bar, "field 'titleTextBar'"), R.id.title_text_bar, "field 'titleTextBar'");
        target.myPaymentWaitingForPaymentList = (ListView) finder.a((View) finder.a(source, R.id.my_payment_waiting_for_payment_list, "field 'myPaymentWaitingForPaymentList'"), R.id.my_payment_waiting_for_payment_list, "field 'myPaymentWaitingForPaymentList'");
    }

    @Override
    public void inject(c finder, Object target, Object source) {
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
