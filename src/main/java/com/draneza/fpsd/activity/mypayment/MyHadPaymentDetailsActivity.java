/*
 * Shows the details of one completed payment, with every value taken from string extras on the
 * launching Intent. onCreate sets the layout and binds the views. initData copies the extras into
 * fields, setupTitle wires the back button and title, and setupViews writes those fields into the
 * bound views. setupViews depends on initData having run first, because it dereferences name and
 * uses payType as a map key.
 */
package com.draneza.fpsd.activity.mypayment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.draneza.fpsd.R;
import com.draneza.fpsd.activity.data.Data;
import com.draneza.fpsd.base.BaseActivity;
import com.android.volley.VolleyError;
import com.draneza.fpsd.utils.FormatUtils;

public class MyHadPaymentDetailsActivity  extends BaseActivity {

    private String name;
    private String customerCode;
    private String payTime;
    private String projectName;
    private String payType;
    private String amountNeed;
    private String paySeq;
    private String transSeq;
    /**
     * Display label looked up from Data.PAYTYPE by payType; it stays null when the key is unknown.
     */
    private String payTypes;

    @InjectView(R.id.title_back_bar)
    TextView titleBackBar;

    @InjectView(R.id.title_text_bar)
    TextView titleTextBar;

    @InjectView(R.id.title_right_bar)
    TextView titleRightBar;

    @InjectView(R.id.payment_name_text)
    TextView paymentNameText;

    @InjectView(R.id.payment_money_text)
    TextView paymentMoneyText;

    @InjectView(R.id.payment_order_date_text)
    TextView paymentOrderDateText;

    @InjectView(R.id.payment_pay_for_text)
    TextView paymentPayForText;

    @InjectView(R.id.payment_pay_type_text)
    TextView paymentPayTypeText;

    @InjectView(R.id.payment_pay_running_number_text)
    TextView paymentPayRunningNumberText;

    @InjectView(R.id.ll_payment_pay_running_number_des_text)
    LinearLayout paymentPayRunningNumberTitle;

    @InjectView(R.id.payment_transSeq_number_text)
    TextView paymentTransSeqNumberText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content view is set and the views are injected before super.onCreate, so the bound
        // fields are already non-null by the time the base onCreate runs.
        setContentView(R.layout.activity_payment_had_details_layout);
        ButterKnife.inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        projectName = this.getIntent().getStringExtra("projectName");
        amountNeed = this.getIntent().getStringExtra("amountNeed");
        payTime = this.getIntent().getStringExtra("payTime");
        // payType comes from the "remind" extra, and setupViews uses it only as the lookup key
        // into Data.PAYTYPE.
        payType = this.getIntent().getStringExtra("remind");
        paySeq = this.getIntent().getStringExtra("paySeq");
        transSeq = this.getIntent().getStringExtra("transSeq");
        customerCode = this.getIntent().getStringExtra("customerCode");
        name = this.getIntent().getStringExtra("name");
    }

    @Override
    public void setupTitle() {
        titleBackBar.setOnClickListener(view -> finish());
        titleTextBar.setText(R.string.payment_had_details_text);
    }

    @Override
    public void setupViews() {

        paymentNameText.setText(projectName);
        // The amount string is passed to FormatUtils.formatAmount with 2 and the yuan sign is
        // appended to the result.
        paymentMoneyText.setText(FormatUtils.formatAmount(amountNeed,2) + "元");
        paymentOrderDateText.setText(payTime);
        // Masks the first character of the name and appends the customer code after two spaces.
        // For example, name "ABC" with code "123" shows "*BC  123". name must be non-null with at
        // least one character, since substring(1) needs one.
        paymentPayForText.setText("*" + name.substring(1)+"  "+customerCode);

        // The pay type text is set only for keys present in Data.PAYTYPE; for any other key the
        // view keeps whatever text the layout gives it.
        if (Data.PAYTYPE.containsKey(payType)) {
            payTypes = Data.PAYTYPE.get(payType).toString();
            paymentPayTypeText.setText(payTypes);
        }

        // The serial-number row is shown only when paySeq is non-null, non-empty and not the
        // literal string "null"; otherwise the whole row is removed with GONE.
        if(paySeq != null && !"".equals(paySeq) && !"null".equals(paySeq)) {
            paymentPayRunningNumberTitle.setVisibility(View.VISIBLE);
            paymentPayRunningNumberText.setText(paySeq);
        } else {
            paymentPayRunningNumberTitle.setVisibility(View.GONE);
        }

        paymentTransSeqNumberText.setText(transSeq);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }
}
