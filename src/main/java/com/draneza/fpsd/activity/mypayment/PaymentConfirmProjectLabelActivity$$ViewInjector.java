/*
 * Binds the eleven @InjectView fields of PaymentConfirmProjectLabelActivity for Butter Knife.
 * inject finds each id in the source and casts it to its field type, and reset nulls the same
 * fields. Both activities inflate activity_payment_confirm_label_layout. Compared with the
 * injector of PaymentConfirmLabelActivity, this one also binds tv_pay_transSeq and does not bind
 * ll_title_content.
 */
package com.draneza.fpsd.activity.mypayment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draneza.fpsd.R;

// Generated code from Butter Knife. Do not modify!
public class PaymentConfirmProjectLabelActivity$$ViewInjector implements ButterKnife.Injector<PaymentConfirmProjectLabelActivity> {
  /**
   * findRequiredView fails at once if an id is missing from the inflated layout. The layout must
   * therefore contain tv_pay_transSeq as well as the spinner it stands in for on this screen. The
   * quoted strings only label the field in that failure.
   */
  @Override public void inject(final ButterKnife.Finder finder, final PaymentConfirmProjectLabelActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_back_bar, "field 'titleBackBar'");
    target.titleBackBar = finder.castView(view, R.id.title_back_bar, "field 'titleBackBar'");
    view = finder.findRequiredView(source, R.id.title_text_bar, "field 'titleTextBar'");
    target.titleTextBar = finder.castView(view, R.id.title_text_bar, "field 'titleTextBar'");
    view = finder.findRequiredView(source, R.id.spinner_pay_transSeq, "field 'spinnerPayTransSeq'");
    target.spinnerPayTransSeq = finder.castView(view, R.id.spinner_pay_transSeq, "field 'spinnerPayTransSeq'");
    view = finder.findRequiredView(source, R.id.tv_pay_transSeq, "field 'tv_pay_transSeq'");
    target.tv_pay_transSeq = finder.castView(view, R.id.tv_pay_transSeq, "field 'tv_pay_transSeq'");
    view = finder.findRequiredView(source, R.id.tv_right_number, "field 'tvRightNumber'");
    target.tvRightNumber = finder.castView(view, R.id.tv_right_number, "field 'tvRightNumber'");
    view = finder.findRequiredView(source, R.id.tv_payment_amount, "field 'tvPaymentAmount'");
    target.tvPaymentAmount = finder.castView(view, R.id.tv_payment_amount, "field 'tvPaymentAmount'");
    view = finder.findRequiredView(source, R.id.tv_fees_name, "field 'tvFeesName'");
    target.tvFeesName = finder.castView(view, R.id.tv_fees_name, "field 'tvFeesName'");
    view = finder.findRequiredView(source, R.id.tv_fees_unit, "field 'tvFeesUnit'");
    target.tvFeesUnit = finder.castView(view, R.id.tv_fees_unit, "field 'tvFeesUnit'");
    view = finder.findRequiredView(source, R.id.tv_fees_project, "field 'tvFeesProject'");
    target.tvFeesProject = finder.castView(view, R.id.tv_fees_project, "field 'tvFeesProject'");
    view = finder.findRequiredView(source, R.id.fees_project, "field 'fees_project'");
    target.fees_project = finder.castView(view, R.id.fees_project, "field 'fees_project'");
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm'");
    target.btnConfirm = finder.castView(view, R.id.btn_confirm, "field 'btnConfirm'");
  }

  /**
   * Clears each bound field in the order inject set it, so the activity keeps no view references
   * after reset.
   */
  @Override public void reset(PaymentConfirmProjectLabelActivity target) {
    target.titleBackBar = null;
    target.titleTextBar = null;
    target.spinnerPayTransSeq = null;
    target.tv_pay_transSeq = null;
    target.tvRightNumber = null;
    target.tvPaymentAmount = null;
    target.tvFeesName = null;
    target.tvFeesUnit = null;
    target.tvFeesProject = null;
    target.fees_project = null;
    target.btnConfirm = null;
  }
}
