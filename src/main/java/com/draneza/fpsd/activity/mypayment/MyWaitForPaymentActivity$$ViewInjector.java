/*
 * Binds the waiting-for-payment screen's title bar views and its ListView to
 * MyWaitForPaymentActivity's fields. Each view is looked up as a required view by id and cast to
 * its field's type, and reset clears all three fields back to null.
 */
package com.draneza.fpsd.activity.mypayment;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.draneza.fpsd.R;

public class MyWaitForPaymentActivity$$ViewInjector implements Injector<MyWaitForPaymentActivity> {
    @Override
    public void inject(final Finder finder, final MyWaitForPaymentActivity target, Object source) {
        target.titleBackBar = finder.castView(finder.findRequiredView(source, R.id.title_back_bar, "field 'titleBackBar'"), R.id.title_back_bar, "field 'titleBackBar'");
        target.titleTextBar = finder.castView(finder.findRequiredView(source, R.id.title_text_bar, "field 'titleTextBar'"), R.id.title_text_bar, "field 'titleTextBar'");
        // The ListView bound here is the one MyWaitForPaymentActivity later fills with the sorted
        // payments and listens on for item clicks.
        target.myPaymentWaitingForPaymentList = finder.castView(finder.findRequiredView(source, R.id.my_payment_waiting_for_payment_list, "field 'myPaymentWaitingForPaymentList'"), R.id.my_payment_waiting_for_payment_list, "field 'myPaymentWaitingForPaymentList'");
    }

    @Override
    public void reset(MyWaitForPaymentActivity target) {
        target.titleBackBar = null;
        target.titleTextBar = null;
        target.myPaymentWaitingForPaymentList = null;
    }
}
