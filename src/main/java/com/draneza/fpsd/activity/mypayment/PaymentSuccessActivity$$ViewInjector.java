/*
 * Binds the twelve views of the payment result screen onto the activity's fields, and clears them
 * again. inject finds each view by resource id as a required view and casts it to the declared
 * field type, so btnComplete is cast to Button and the rest to TextView. reset nulls the same
 * twelve fields. The field names must match the activity's fields exactly, including the
 * capitalised PayRunningNumber.
 */
package com.draneza.fpsd.activity.mypayment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.draneza.fpsd.R;

public class PaymentSuccessActivity$$ViewInjector implements Injector<PaymentSuccessActivity> {
    /**
     * The assignment order does not matter, because each lookup is independent. A missing id stops
     * injection at that view, with the quoted field description in ButterKnife's error.
     */
    @Override
    public void inject(Finder finder, final PaymentSuccessActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title_back_bar, "field 'titleBackBar'");
        target.titleBackBar = finder.castView(view, R.id.title_back_bar, "field 'titleBackBar'");
        // The payment_pay_success_des_text view is stored in payMentSuccess, which later shows the
        // payment status text.
        view = finder.findRequiredView(source, R.id.payment_pay_success_des_text, "field 'payMentSuccess'");
        target.payMentSuccess = finder.castView(view, R.id.payment_pay_success_des_text, "field 'payMentSuccess'");
        view = finder.findRequiredView(source, R.id.payment_name_text, "field 'payMentName'");
        target.payMentName = finder.castView(view, R.id.payment_name_text, "field 'payMentName'");
        view = finder.findRequiredView(source, R.id.payment_order_number_text, "field 'payOrderNumber'");
        target.payOrderNumber = finder.castView(view, R.id.payment_order_number_text, "field 'payOrderNumber'");
        view = finder.findRequiredView(source, R.id.payment_money_text, "field 'payMoney'");
        target.payMoney = finder.castView(view, R.id.payment_money_text, "field 'payMoney'");
        view = finder.findRequiredView(source, R.id.payment_order_date_text, "field 'payDate'");
        target.payDate = finder.castView(view, R.id.payment_order_date_text, "field 'payDate'");
        view = finder.findRequiredView(source, R.id.payment_pay_for_text, "field 'payMentFor'");
        target.payMentFor = finder.castView(view, R.id.payment_pay_for_text, "field 'payMentFor'");
        view = finder.findRequiredView(source, R.id.payment_pay_type_text, "field 'payType'");
        target.payType = finder.castView(view, R.id.payment_pay_type_text, "field 'payType'");
        view = finder.findRequiredView(source, R.id.title_text_bar, "field 'titleTextBar'");
        target.titleTextBar = finder.castView(view, R.id.title_text_bar, "field 'titleTextBar'");
        // The field name begins with an upper-case letter, and this assignment has to use that
        // spelling.
        view = finder.findRequiredView(source, R.id.payment_pay_running_number_data, "field 'PayRunningNumber'");
        target.PayRunningNumber = finder.castView(view, R.id.payment_pay_running_number_data, "field 'PayRunningNumber'");
        // The id payment_project_date_text is bound to payProject, which the activity fills with
        // the fee project name.
        view = finder.findRequiredView(source, R.id.payment_project_date_text, "field 'payProject'");
        target.payProject = finder.castView(view, R.id.payment_project_date_text, "field 'payProject'");
        // castView returns the field's type here, so the view with btn_complete must be a Button
        // or a subclass of it.
        view = finder.findRequiredView(source, R.id.btn_complete, "field 'btnComplete'");
        target.btnComplete = finder.castView(view, R.id.btn_complete, "field 'btnComplete'");
    }

    /**
     * Nulls exactly the fields that inject assigns, so the activity keeps no view references after
     * it is reset.
     */
    @Override
    public void reset(PaymentSuccessActivity target) {
        target.titleBackBar = null;
        target.payMentSuccess = null;
        target.payMentName = null;
        target.payOrderNumber = null;
        target.payMoney = null;
        target.payDate = null;
        target.payMentFor = null;
        target.payType = null;
        target.titleTextBar = null;
        target.PayRunningNumber = null;
        target.payProject = null;
        target.btnComplete = null;
    }

}
