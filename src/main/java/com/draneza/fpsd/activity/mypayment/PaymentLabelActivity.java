/*
 * Screen where the user enters a customer code for a fee project and has it verified before moving
 * on to confirmation. initData takes feeUnitId, projectId and feeProject from the launching
 * intent, and setupTitle shows feeProject as the title. The next-step button sends the trimmed
 * code with both ids. The reply arrives in onResponse, which reads the method, status and result
 * fields inherited from BaseActivity. A PayVerify reply with code 0000 passes the payments list on
 * through BaseApplication and opens PaymentConfirmLabelActivity.
 */
package com.draneza.fpsd.activity.mypayment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.draneza.fpsd.R;
import com.draneza.fpsd.base.BaseActivity;
import com.draneza.fpsd.base.BaseApplication;
import com.draneza.fpsd.lib.http.Just;
import com.draneza.fpsd.utils.ToastHelper;

import java.util.List;

import org.json.JSONObject;

public class PaymentLabelActivity extends BaseActivity {

    @InjectView(R.id.title_back_bar)
    TextView titleBackBar;
    @InjectView(R.id.title_text_bar)
    TextView titleTextBar;
    @InjectView(R.id.payment_customerCode_et)
    EditText paymentCustomerCodeEt;
    @InjectView(R.id.payment_next_step_btn)
    Button paymentNextStepBtn;
    private String  feeUnitId;//		缴费单位Id
    private String  projectId;//		缴费项目Id
    private String feeProject;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set and the views injected before BaseActivity.onCreate runs, so anything
        // it calls that touches the annotated fields finds them bound.
        setContentView(R.layout.activity_payment_label_layout);
        ButterKnife.inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        feeUnitId = getIntent().getStringExtra("feeUnitId");
        projectId = getIntent().getStringExtra("projectId");
        feeProject = getIntent().getStringExtra("feeProject");
    }

    @Override
    public void setupTitle() {
        titleTextBar.setText(feeProject);
        titleBackBar.setOnClickListener(view -> finish());
    }

    @Override
    public void setupViews() {
        paymentNextStepBtn.setOnClickListener(view -> {
            String paymentCustomerCode = paymentCustomerCodeEt.getText().toString().trim();
            // Blank or whitespace-only input, for example "   " trimmed to "", shows the hint
            // toast and sends nothing.
            if(paymentCustomerCode!=null&&!"".equals(paymentCustomerCode)){
                Just.sendPayVerifyRequest(this,paymentCustomerCode,feeUnitId,projectId,this,this);
            }
            else
                ToastHelper.getInstance().show(PaymentLabelActivity.this, getString(R.string.input_info_sign_number_hint));
        });
    }

    @Override
    public void onResponse(JSONObject response) {
        super.onResponse(response);
        if("PayVerify".equals(this.method)){
            if("0000".equals(status.getCode())){
                // The list is handed over through the application object rather than the intent,
                // and finish afterwards removes this screen from the back stack.
                BaseApplication.getInstance().setPaymentsList((List) result.get("payments"));
                startActivity(new Intent(PaymentLabelActivity.this,PaymentConfirmLabelActivity.class));
                finish();
            }else {
                // Any PayVerify code other than 0000 keeps the user here and shows the server's
                // message.
                ToastHelper.getInstance().show(PaymentLabelActivity.this, status.getMsg());
            }
        }
    }

    @Override
    public void onClick(View view) {

    }
}
