/*
 * Binds the completed-payment detail screen's views to MyHadPaymentDetailsActivity's fields and
 * clears them again. In inject, each field gets the view with its resource id, looked up in source
 * through the ButterKnife Finder and cast to the field's declared type. reset sets the same eleven
 * fields back to null. ButterKnife.inject(this) in the activity's onCreate is what runs inject.
 */
package com.draneza.fpsd.activity.mypayment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.draneza.fpsd.R;

public class MyHadPaymentDetailsActivity$$ViewInjector implements Injector<MyHadPaymentDetailsActivity> {
    /**
     * findRequiredView fails when the id is absent from the inflated layout, and the "field '...'"
     * text names the field in that failure. So every id here must exist in the activity's layout,
     * or the screen cannot open.
     */
    @Override
    public void inject(final Finder finder, final MyHadPaymentDetailsActivity target, Object source) {
        target.titleBackBar = finder.castView(finder.findRequiredView(source, R.id.title_back_bar, "field 'titleBackBar'"), R.id.title_back_bar, "field 'titleBackBar'");
        target.titleTextBar = finder.castView(finder.findRequiredView(source, R.id.title_text_bar, "field 'titleTextBar'"), R.id.title_text_bar, "field 'titleTextBar'");
        target.titleRightBar = finder.castView(finder.findRequiredView(source, R.id.title_right_bar, "field 'titleRightBar'"), R.id.title_right_bar, "field 'titleRightBar'");
        target.paymentNameText = finder.castView(finder.findRequiredView(source, R.id.payment_name_text, "field 'paymentNameText'"), R.id.payment_name_text, "field 'paymentNameText'");
        target.paymentMoneyText = finder.castView(finder.findRequiredView(source, R.id.payment_money_text, "field 'paymentMoneyText'"), R.id.payment_money_text, "field 'paymentMoneyText'");
        target.paymentOrderDateText = finder.castView(finder.findRequiredView(source, R.id.payment_order_date_text, "field 'paymentOrderDateText'"), R.id.payment_order_date_text, "field 'paymentOrderDateText'");
        target.paymentPayForText = finder.castView(finder.findRequiredView(source, R.id.payment_pay_for_text, "field 'paymentPayForText'"), R.id.payment_pay_for_text, "field 'paymentPayForText'");
        target.paymentPayTypeText = finder.castView(finder.findRequiredView(source, R.id.payment_pay_type_text, "field 'paymentPayTypeText'"), R.id.payment_pay_type_text, "field 'paymentPayTypeText'");
        target.paymentPayRunningNumberText = finder.castView(finder.findRequiredView(source, R.id.payment_pay_running_number_text, "field 'paymentPayRunningNumberText'"), R.id.payment_pay_running_number_text, "field 'paymentPayRunningNumberText'");
        // This id is cast to a LinearLayout, not a TextView: it is the row the activity shows or
        // hides, depending on whether a pay serial number exists.
        target.paymentPayRunningNumberTitle = finder.castView(finder.findRequiredView(source, R.id.ll_payment_pay_running_number_des_text, "field 'paymentPayRunningNumberTitle'"), R.id.ll_payment_pay_running_number_des_text, "field 'paymentPayRunningNumberTitle'");
        target.paymentTransSeqNumberText = finder.castView(finder.findRequiredView(source, R.id.payment_transSeq_number_text, "field 'paymentTransSeqNumberText'"), R.id.payment_transSeq_number_text, "field 'paymentTransSeqNumberText'");
    }

    /**
     * Nulls each bound field so the activity no longer holds its views. Any field added to inject
     * needs a matching line here.
     */
    @Override
    public void reset(MyHadPaymentDetailsActivity target) {
        target.titleBackBar = null;
        target.titleTextBar = null;
        target.titleRightBar = null;
        target.paymentNameText = null;
        target.paymentMoneyText = null;
        target.paymentOrderDateText = null;
        target.paymentPayForText = null;
        target.paymentPayTypeText = null;
        target.paymentPayRunningNumberText = null;
        target.paymentPayRunningNumberTitle = null;
        target.paymentTransSeqNumberText = null;
    }
}
