/*
 * Shows the confirmation screen for the single payment returned by
 * BaseApplication.getBindConfirmInfo, whose setter PaymentConfirmLabelActivity calls on each
 * spinner selection. It uses the same layout as that screen. initData reads the payment and its
 * feeUser map. setupViews replaces the transSeq spinner with a plain TextView, fills the payer,
 * amount and project fields, and makes the activity the confirm button's listener, which opens
 * PaymentSelectAccountActivity.
 */
package com.draneza.fpsd.activity.mypayment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.draneza.fpsd.R;
import com.draneza.fpsd.base.BaseActivity;
import com.draneza.fpsd.base.BaseApplication;
import com.draneza.fpsd.utils.DensityUtils;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 无标签的确认付款界面
 */
public class PaymentConfirmProjectLabelActivity extends BaseActivity {
    @InjectView(R.id.title_back_bar)
    TextView titleBackBar;
    @InjectView(R.id.title_text_bar)
    TextView titleTextBar;

    @InjectView(R.id.spinner_pay_transSeq)
    Spinner spinnerPayTransSeq;
    @InjectView(R.id.tv_pay_transSeq)
    TextView tv_pay_transSeq;

    @InjectView(R.id.tv_right_number)
    TextView tvRightNumber;
    @InjectView(R.id.tv_payment_amount)
    TextView tvPaymentAmount;
    @InjectView(R.id.tv_fees_name)
    TextView tvFeesName;
    @InjectView(R.id.tv_fees_unit)
    TextView tvFeesUnit;
    @InjectView(R.id.tv_fees_project)
    TextView tvFeesProject;
    @InjectView(R.id.fees_project)
    LinearLayout fees_project;
    @InjectView(R.id.btn_confirm)
    Button btnConfirm;

    /**
     * The one payment map shown here; it needs transSeq, amountNeed, feeProject with a name, and a
     * feeUser map.
     */
    private Map payment;//查询欠费响应交费数据
    private Map currentFeeUser;//当用用户信息
    private List keepFieldList;//标签属性
    private String keepFieldName;//标签属性名字
    private String keepFieldValue;//标签属性值
    private Map keepFieldMap;

    @Override
    public void setupTitle() {
        titleTextBar.setText(getString(R.string.payment_confrim));
        // The back bar closes this screen.
        titleBackBar.setOnClickListener(view -> finish());
    }

    @Override
    public void initData() {
        // There is no null check, so if getBindConfirmInfo returns null, payment.get throws on the
        // next line.
        payment = BaseApplication.getInstance().getBindConfirmInfo();//获取所有用户信息
        currentFeeUser = (Map) payment.get("feeUser");
        keepFieldList = (List) ((Map) payment.get("feeUser")).get("keepFieldList");
    }

    @Override
    public void setupViews() {
        // The spinner stays in the shared layout but is hidden, and tv_pay_transSeq shows the one
        // fixed transSeq in its place.
        spinnerPayTransSeq.setVisibility(View.GONE);
        tv_pay_transSeq.setVisibility(View.VISIBLE);
        tv_pay_transSeq.setText(payment.get("transSeq").toString());
        // feeUser must hold customerCode, name and feeUnit, since each is dereferenced directly.
        tvRightNumber.setText(currentFeeUser.get("customerCode").toString());
        String name = currentFeeUser.get("name").toString();
        // Same masking as the list screen: "ABC" becomes "*BC", and an empty name throws on
        // substring(1).
        tvFeesName.setText("*" + name.substring(1));
        tvFeesUnit.setText((CharSequence) ((Map) currentFeeUser.get("feeUnit")).get("name"));
        // The amount text is amountNeed followed by R.string.yuan. feeUnit.name and
        // feeProject.name are cast to CharSequence, so they must be strings or null.
        tvPaymentAmount.setText(payment.get("amountNeed").toString() + getResources().getString(R.string.yuan));
        tvFeesProject.setText((CharSequence) ((Map) payment.get("feeProject")).get("name"));
        btnConfirm.setOnClickListener(this);

    }

    /**
     * 创建条目标签数据布局
     *
     * @param title    名称
     * @param subtitle 值
     * @param i        下标
     */
    private LinearLayout initLayout(String title, String subtitle, int i) {
        final LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                DensityUtils.dp2px(this, 50f)));
        ((LinearLayout.LayoutParams) linearLayout.getLayoutParams()).setMargins(
                DensityUtils.dp2px(this, 10), 0, DensityUtils.dp2px(this, 10), DensityUtils.dp2px(this, 1));
        linearLayout.setGravity(Gravity.CENTER);
        linearLayout.setBackgroundColor(Color.TRANSPARENT);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        //title
        final TextView titleTextView = new TextView(this);
        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams1.weight = 2f;
        titleTextView.setLayoutParams(layoutParams1);
        titleTextView.setText(title + ":");
        titleTextView.setLayoutParams(new ViewGroup.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        titleTextView.setSingleLine(true);
        titleTextView.setGravity(Gravity.LEFT);
        //subtitle
        final TextView subtitleTextView = new TextView(this);
        layoutParams1.weight = 5f;
        subtitleTextView.setLayoutParams(layoutParams1);
        subtitleTextView.setGravity(Gravity.RIGHT);
        subtitleTextView.setId(10000 + i);
        subtitleTextView.setText(subtitle);

        linearLayout.addView(titleTextView);
        linearLayout.addView(subtitleTextView);
        return linearLayout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set and the views are injected before super.onCreate, so the view fields
        // are bound when super.onCreate runs.
        setContentView(R.layout.activity_payment_confirm_label_layout);
        ButterKnife.inject(this);
        super.onCreate(savedInstanceState);
        String feeUnitId = (String) ((Map) currentFeeUser.get("feeUnit")).get("id");
    }


    @Override
    public void onClick(View view) {
        // Ignores which view was clicked and opens PaymentSelectAccountActivity with no extras.
        startActivity(new Intent(this, PaymentSelectAccountActivity.class));
    }

    @Override
    public void onResponse(JSONObject response) {
        super.onResponse(response);
        if ("QueryFeeUnitCustomField".equals(method)) {
            List fields = (List) result.get("fields");
        }

    }

}
