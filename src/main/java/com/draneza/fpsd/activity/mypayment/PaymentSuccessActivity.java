/*
 * Shows the result of a finished payment from a map held by the application object, and returns to
 * the home screen. initData takes the map, setupTitle hides the back bar and wires the complete
 * button, and setupViews copies the map's fields into the text views. On the complete button,
 * onClick posts a fee success event when the stored status equals the success text. It then always
 * starts HomeActivity and finishes. payStatus is set in setupViews and read later in onClick.
 */
package com.draneza.fpsd.activity.mypayment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.draneza.fpsd.R;
import com.draneza.fpsd.activity.HomeActivity;
import com.draneza.fpsd.activity.data.Data;
import com.draneza.fpsd.base.BaseActivity;
import com.draneza.fpsd.base.BaseApplication;
import de.greenrobot.event.EventBus;
import com.draneza.fpsd.lib.eventbus.event.CustemEvent;
import com.android.volley.VolleyError;
import com.draneza.fpsd.utils.FormatUtils;

import java.util.Map;

/**
 * 缴费结果界面
 */
public class PaymentSuccessActivity extends BaseActivity {
    @InjectView(R.id.title_back_bar)
    TextView titleBackBar;
    @InjectView(R.id.payment_pay_success_des_text)
    TextView payMentSuccess;
    @InjectView(R.id.payment_name_text)
    TextView payMentName;
    @InjectView(R.id.payment_order_number_text)
    TextView payOrderNumber;
    @InjectView(R.id.payment_money_text)
    TextView payMoney;
    @InjectView(R.id.payment_order_date_text)
    TextView payDate;
    @InjectView(R.id.payment_pay_for_text)
    TextView payMentFor;
    @InjectView(R.id.payment_pay_type_text)
    TextView payType;
    @InjectView(R.id.title_text_bar)
    TextView titleTextBar;
    @InjectView(R.id.payment_pay_running_number_data)
    TextView PayRunningNumber;
    @InjectView(R.id.payment_project_date_text)
    TextView payProject;
    @InjectView(R.id.btn_complete)
    Button btnComplete;
    /**
     * Raw map from BaseApplication. setupViews reads nested feeUser and feeProject maps from it,
     * plus several scalar keys.
     */
    private Map payMent;
    /**
     * Kept as a field because onClick needs the status after setupViews has shown it.
     */
    private String payStatus;

    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_payment_success_layout);
        // Views are bound before super.onCreate, so the fields are set for any setup that
        // super.onCreate reaches.
        ButterKnife.inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        // The map is shared application-wide state that was filled before this screen opened;
        // nothing here fills it.
        this.payMent = BaseApplication.getInstance().getPaymentMap();

    }

    @Override
    public void setupTitle() {
        // The back bar is hidden, so the complete button is this screen's own way out.
        titleBackBar.setVisibility(View.GONE);
        titleTextBar.setText(getString(R.string.payment_success));

        // The activity itself handles the click, which goes to onClick below.
        btnComplete.setOnClickListener(this);
    }

    @Override
    public void setupViews() {
        // Every key read here must be present, because calling toString on a missing value throws
        // before any view is filled.
        String feeUserName = ((Map) payMent.get("feeUser")).get("name").toString();
        String customerCode = ((Map) payMent.get("feeUser")).get("customerCode").toString();
        String feeName = ((Map) payMent.get("feeProject")).get("name").toString();
        String paySeq = payMent.get("paySeq").toString();
        String payMoney = payMent.get("amountNeed").toString();
        String transSeq = payMent.get("transSeq").toString();
        payStatus = payMent.get("payStatus").toString();
        String payTime = payMent.get("payTime").toString();
        String remind = payMent.get("remind").toString();
        payMentName.setText(feeName);
        // amountNeed goes through FormatUtils.formatAmount with argument 2, and the yuan string
        // resource is appended.
        this.payMoney.setText(FormatUtils.formatAmount(payMoney, 2) + getResources().getString(R.string.yuan));
        payOrderNumber.setText(transSeq);
        this.payMentSuccess.setText(payStatus);
        payDate.setText(FormatUtils.formatDateTime(payTime));

        // The first character of the name is replaced by an asterisk. For example, name "ABC" with
        // code "0012" shows "*BC 0012"; an empty name makes substring(1) throw.
        payMentFor.setText("*" + feeUserName.substring(1) + " " + customerCode);

        // remind is the key into Data.PAYTYPE; when it is absent, payType keeps whatever text the
        // layout gave it.
        if (Data.PAYTYPE.containsKey(remind)) {
            String payMethodName = Data.PAYTYPE.get(remind).toString();
            this.payType.setText(payMethodName);
        }

        this.payProject.setText(feeName);
        this.PayRunningNumber.setText(paySeq);
    }

    @Override
    public void onErrorResponse(VolleyError error) {


    }

    @Override
    public void onClick(View v) {
        // Only a status equal to this exact literal posts FeesSucceedEvent(true); any other status
        // skips the event.
        if ("支付成功".equals(payStatus)) {
            EventBus.getDefault().post(new CustemEvent.FeesSucceedEvent(true));
        }
        // The home screen opens whatever the status is, and finish removes this result screen.
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }
}
