package com.draneza.fpsd.activity.mypayment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.draneza.fpsd.R;

public class MyHadPaymentDetailsActivity$$ViewInjector implements Injector {
    /**
     * Each field is looked up twice through finder, first as a View and then cast to its declared
     * widget type; a wrong widget type in the layout throws ClassCastException here.
     */
    public void inject(final Finder finder, final MyHadPaymentDetailsActivity target, Object source) {
        target.titleBackBar = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title_back_bar, "field 'titleBackBar'"), R.id.title_back_bar, "field 'titleBackBar'");
        target.titleTextBar = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title_text_bar, "field 'titleTextBar'"), R.id.title_text_bar, "field 'titleTextBar'");
        target.titleRightBar = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title_right_bar, "field 'titleRightBar'"), R.id.title_right_bar, "field 'titleRightBar'");
        target.paymentNameText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.payment_name_text, "field 'paymentNameText'"), R.id.payment_name_text, "field 'paymentNameText'");
        target.paymentMoneyText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.payment_money_text, "field 'paymentMoneyText'"), R.id.payment_money_text, "field 'paymentMoneyText'");
        target.paymentOrderDateText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.payment_order_date_text, "field 'paymentOrderDateText'"), R.id.payment_order_date_text, "field 'paymentOrderDateText'");
        target.paymentPayForText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.payment_pay_for_text, "field 'paymentPayForText'"), R.id.payment_pay_for_text, "field 'paymentPayForText'");
        target.paymentPayTypeText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.payment_pay_type_text, "field 'paymentPayTypeText'"), R.id.payment_pay_type_text, "field 'paymentPayTypeText'");
        target.paymentPayRunningNumberText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.payment_pay_running_number_text, "field 'paymentPayRunningNumberText'"), R.id.payment_pay_running_number_text, "field 'paymentPayRunningNumberText'");
        target.paymentPayRunningNumberTitle = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_payment_pay_running_number_des_text, "field 'paymentPayRunningNumberTitle'"), R.id.ll_payment_pay_running_number_des_text, "field 'paymentPayRunningNumberTitle'");
        target.paymentTransSeqNumberText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.payment_transSeq_number_text, "field 'paymentTransSeqNumberText'"), R.id.payment_transSeq_number_text, "field 'paymentTransSeqNumberText'");
    }

    /**
     * Untyped entry point; the cast throws ClassCastException if target is not this activity.
     */
    @Override
    public void inject(Finder finder, Object target, Object source) {
        inject(finder, (MyHadPaymentDetailsActivity) target, source);
    }

    /**
     * Nulls exactly the fields set by inject so the activity stops holding its views.
     */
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

    /**
     * Untyped counterpart of reset; same cast rule as inject.
     */
    @Override
    public void reset(Object target) {
        reset((MyHadPaymentDetailsActivity) target);
    }
}
