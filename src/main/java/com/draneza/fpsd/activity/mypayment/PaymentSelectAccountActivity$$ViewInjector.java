/*
 * Binds the six view fields of PaymentSelectAccountActivity from the inflated layout, including
 * the account Spinner and the trade-code EditText, and clears them in reset. Each lookup goes
 * through findRequiredView, so a layout lacking one of these ids fails injection with a message
 * naming the field. castView turns each found view into the field's declared type. Nulling the
 * fields in reset drops the activity's references to its views.
 */
package com.draneza.fpsd.activity.mypayment;

import android.widget.Spinner;

import butterknife.ButterKnife;

import com.draneza.fpsd.R;

public class PaymentSelectAccountActivity$$ViewInjector implements ButterKnife.Injector<PaymentSelectAccountActivity> {
    @Override
    public void inject(ButterKnife.Finder finder, PaymentSelectAccountActivity target, Object source) {
        target.titleBackBar = finder.castView(finder.findRequiredView(source, R.id.title_back_bar, "field 'titleBackBar'"), R.id.title_back_bar, "field 'titleBackBar'");
        target.titleTextBar = finder.castView(finder.findRequiredView(source, R.id.title_text_bar, "field 'titleTextBar'"), R.id.title_text_bar, "field 'titleTextBar'");
        target.spinnerPaymentAccount = finder.castView(finder.findRequiredView(source, R.id.spinner_payment_account, "field 'spinnerPaymentAccount'"), R.id.spinner_payment_account, "field 'spinnerPaymentAccount'");
        target.paymentPhoneTradeCodeEt = finder.castView(finder.findRequiredView(source, R.id.payment_phone_trade_code_et, "field 'paymentPhoneTradeCodeEt'"), R.id.payment_phone_trade_code_et, "field 'paymentPhoneTradeCodeEt'");
        target.tvGetTradeCode = finder.castView(finder.findRequiredView(source, R.id.tv_get_trade_code, "field 'tvGetTradeCode'"), R.id.tv_get_trade_code, "field 'tvGetTradeCode'");
        target.btnConfirm = finder.castView(finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm'"), R.id.btn_confirm, "field 'btnConfirm'");
    }

    @Override
    public void reset(PaymentSelectAccountActivity target) {
        target.titleBackBar = null;
        target.titleTextBar = null;
        target.spinnerPaymentAccount = null;
        target.paymentPhoneTradeCodeEt = null;
        target.tvGetTradeCode = null;
        target.btnConfirm = null;
    }
}
