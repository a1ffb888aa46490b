/*
 * Binds the four view fields of PaymentLabelActivity from the inflated layout and clears them
 * again. inject looks each id up with findRequiredView, so a layout missing one of these ids fails
 * injection with a message naming the field. castView converts each found view to the field's
 * declared type, and reset sets every field back to null.
 */
package com.draneza.fpsd.activity.mypayment;

import butterknife.ButterKnife;

import com.draneza.fpsd.R;

public class PaymentLabelActivity$$ViewInjector implements ButterKnife.Injector<PaymentLabelActivity> {
    @Override
    public void inject(ButterKnife.Finder finder, PaymentLabelActivity target, Object source) {
        target.titleBackBar = finder.castView(finder.findRequiredView(source, R.id.title_back_bar, "field 'titleBackBar'"), R.id.title_back_bar, "field 'titleBackBar'");
        target.titleTextBar = finder.castView(finder.findRequiredView(source, R.id.title_text_bar, "field 'titleTextBar'"), R.id.title_text_bar, "field 'titleTextBar'");
        target.paymentCustomerCodeEt = finder.castView(finder.findRequiredView(source, R.id.payment_customerCode_et, "field 'paymentCustomerCodeEt'"), R.id.payment_customerCode_et, "field 'paymentCustomerCodeEt'");
        target.paymentNextStepBtn = finder.castView(finder.findRequiredView(source, R.id.payment_next_step_btn, "field 'paymentNextStepBtn'"), R.id.payment_next_step_btn, "field 'paymentNextStepBtn'");
    }

    @Override
    public void reset(PaymentLabelActivity target) {
        target.titleBackBar = null;
        target.titleTextBar = null;
        target.paymentCustomerCodeEt = null;
        target.paymentNextStepBtn = null;
    }
}
