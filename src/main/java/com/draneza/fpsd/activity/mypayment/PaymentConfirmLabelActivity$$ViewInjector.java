/*
 * Binds the views of PaymentConfirmLabelActivity for Butter Knife. inject looks up each annotated
 * id in the source and casts it to the declared field type, and reset clears the same eleven
 * fields. The activity calls ButterKnife.inject(this) in onCreate before super.onCreate, so these
 * fields are filled by the time super.onCreate runs.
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
public class PaymentConfirmLabelActivity$$ViewInjector implements ButterKnife.Injector<PaymentConfirmLabelActivity> {
  /**
   * Each id is found with findRequiredView, so a layout that lacks one of these ids fails here
   * instead of leaving a null field. The quoted string only names the field in that failure
   * message. Lookup and cast are paired per field: for example, R.id.btn_confirm becomes the
   * Button btnConfirm, and R.id.ll_title_content becomes the LinearLayout that later holds the tag
   * rows.
   */
  @Override public void inject(final ButterKnife.Finder finder, final PaymentConfirmLabelActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_back_bar, "field 'titleBackBar'");
    target.titleBackBar = finder.castView(view, R.id.title_back_bar, "field 'titleBackBar'");
    view = finder.findRequiredView(source, R.id.title_text_bar, "field 'titleTextBar'");
    target.titleTextBar = finder.castView(view, R.id.title_text_bar, "field 'titleTextBar'");
    view = finder.findRequiredView(source, R.id.spinner_pay_transSeq, "field 'spinnerPayTransSeq'");
    target.spinnerPayTransSeq = finder.castView(view, R.id.spinner_pay_transSeq, "field 'spinnerPayTransSeq'");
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
    view = finder.findRequiredView(source, R.id.ll_title_content, "field 'll_title_content'");
    target.ll_title_content = finder.castView(view, R.id.ll_title_content, "field 'll_title_content'");
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm'");
    target.btnConfirm = finder.castView(view, R.id.btn_confirm, "field 'btnConfirm'");
  }

  /**
   * Sets each field that inject filled back to null, in the same order, so the activity holds none
   * of those views after a reset.
   */
  @Override public void reset(PaymentConfirmLabelActivity target) {
    target.titleBackBar = null;
    target.titleTextBar = null;
    target.spinnerPayTransSeq = null;
    target.tvRightNumber = null;
    target.tvPaymentAmount = null;
    target.tvFeesName = null;
    target.tvFeesUnit = null;
    target.tvFeesProject = null;
    target.fees_project = null;
    target.ll_title_content = null;
    target.btnConfirm = null;
  }
}
