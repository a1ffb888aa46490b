/*
 * Shows a confirmation screen for one of several pending payments, which the user picks by
 * transSeq in a spinner. initData takes the payment list from BaseApplication, indexes it by
 * transSeq and starts with the first entry. setupViews fills the payer fields from that entry and
 * wires the spinner, whose selection handler swaps the current payment, stores it with
 * setBindConfirmInfo and rebuilds the name/value tag rows from keepFieldList through initLayout.
 * setupViews binds nothing unless initData has first set currentFeeUser, and the confirm button
 * opens PaymentSelectAccountActivity.
 */
package com.draneza.fpsd.activity.mypayment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.draneza.fpsd.R;
import com.draneza.fpsd.base.BaseActivity;
import com.draneza.fpsd.base.BaseApplication;
import com.android.volley.VolleyError;
import com.draneza.fpsd.utils.DensityUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 有标签的确认付款界面
 */
public class PaymentConfirmLabelActivity extends BaseActivity {
    @InjectView(R.id.title_back_bar)
    TextView titleBackBar;
    @InjectView(R.id.title_text_bar)
    TextView titleTextBar;

    @InjectView(R.id.spinner_pay_transSeq)
    Spinner spinnerPayTransSeq;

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
    @InjectView(R.id.ll_title_content)
    LinearLayout ll_title_content;
    @InjectView(R.id.btn_confirm)
    Button btnConfirm;

    /**
     * Raw payment entries as maps; each must carry transSeq and feeUser keys, and the spinner
     * position indexes this list directly.
     */
    List payments;//查询欠费响应交费数据
    String feesProjectName;//缴费项目
    /**
     * Maps each transSeq string to its payment map; a repeated transSeq keeps only the last entry
     * with that value.
     */
    Map rebuiltPayments;
    /**
     * Spinner items in the same order as payments, so spinner position i shows the transSeq of
     * payments.get(i).
     */
    private String[] transSeqs;//缴费数组
    Map currentPayment;//当前被选缴交费项目
    Map currentFeeUser;//当用用户信息
    /**
     * Entries of feeUser.keepFieldList, each a map with name and value keys; keepFieldName and
     * keepFieldValue hold only the most recent pair while the rows are built.
     */
    List keepFieldList;//标签属性
    String keepFieldName;//标签属性名字
    String keepFieldValue;//标签属性值
    private Map keepFieldMap;

    @Override
    public void setupTitle() {
        titleTextBar.setText(getString(R.string.payment_confrim));
        // The back bar closes this screen.
        titleBackBar.setOnClickListener(view -> finish());
    }

    @Override
    public void initData() {
        payments = BaseApplication.getInstance().getPaymentsList();//获取所有用户信息
        // With no payments the screen closes, and the method returns early and leaves transSeqs,
        // currentPayment and currentFeeUser null.
        if (payments == null || payments.size() == 0) {
            finish();
            return;
        }
        // Example: transSeq values "A1" and "B2" give transSeqs ["A1","B2"] and rebuiltPayments
        // {A1 → first map, B2 → second map}. A payment without transSeq throws on toString.
        rebuiltPayments = new HashMap<>();
        transSeqs = new String[payments.size()];
        for (int i = 0; i < payments.size(); i++) {
            Map map = (Map) payments.get(i);
            String transSeq = map.get("transSeq").toString();//获取交费号
            transSeqs[i] = transSeq;//将交费号放到数组中
            rebuiltPayments.put(transSeq, map);
        }
        // The first payment is the default until the spinner reports a selection; keepFieldList is
        // read from the same feeUser map that currentFeeUser holds.
        currentPayment = (Map) payments.get(0);
        currentFeeUser = (Map) currentPayment.get("feeUser");
        keepFieldList = (List) ((Map) currentPayment.get("feeUser")).get("keepFieldList");
    }

    @Override
    public void setupViews() {
        // Nothing is bound when initData ended early or the first payment has no feeUser, which
        // also leaves the spinner and button without listeners.
        if (currentFeeUser == null) return;
        tvRightNumber.setText(currentFeeUser.get("customerCode").toString());
        String name = currentFeeUser.get("name").toString();
        // Hides the first character of the name, so "ABC" is shown as "*BC"; an empty name throws
        // on substring(1).
        tvFeesName.setText("*" + name.substring(1));
        tvFeesUnit.setText((CharSequence) ((Map) currentFeeUser.get("feeUnit")).get("name"));
        // The amount is printed as amountNeed followed by the R.string.yuan text, with no
        // formatting of the number.
        tvPaymentAmount.setText(currentPayment.get("amountNeed").toString() + getResources().getString(R.string.yuan));

        // Android's Spinner reports its initial selection to the listener once laid out, so the
        // handler below also runs for position 0. Only that handler fills tvFeesProject and the
        // tag rows.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.textview_item, transSeqs);
        spinnerPayTransSeq.setAdapter(adapter);
        spinnerPayTransSeq.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String transSeq = parent.getItemAtPosition(position).toString();
                // The stored payment is taken by position from payments, while currentPayment
                // below is taken by transSeq from rebuiltPayments; with a repeated transSeq these
                // can be different maps.
                BaseApplication.getInstance().setBindConfirmInfo((Map) payments.get(position));

                currentPayment = (Map) rebuiltPayments.get(transSeq);
                // Every selected payment must have feeProject with a name, and feeUser with
                // customerCode, name and feeUnit, since each is dereferenced without a null check.
                feesProjectName = ((Map) currentPayment.get("feeProject")).get("name").toString();
                currentFeeUser = (Map) currentPayment.get("feeUser");
                keepFieldList = (List) currentFeeUser.get("keepFieldList");
                Map feeUnit = (Map) currentFeeUser.get("feeUnit");
                tvRightNumber.setText(currentFeeUser.get("customerCode").toString());

                String name = currentFeeUser.get("name").toString();
                tvFeesName.setText("*" + name.substring(1));
                tvPaymentAmount.setText(currentPayment.get("amountNeed").toString() + getResources().getString(R.string.yuan));

                tvFeesProject.setText(feesProjectName);
                String feeUnitId = (String) feeUnit.get("id");
                // Old rows are cleared first so that changing the selection replaces the tag rows
                // instead of appending to them.
                ll_title_content.removeAllViews();
                if (keepFieldList != null) {
                    for (int i = 0; i < keepFieldList.size(); i++) {
                        keepFieldName = ((Map) keepFieldList.get(i)).get("name").toString();
                        keepFieldValue = ((Map) keepFieldList.get(i)).get("value").toString();
                        // Each tag adds two children: a row from initLayout and a full-width
                        // TextView of height DensityUtils.dp2px(this, 1) coloured
                        // R.color.default_bg as a separator, so n tags give 2n children.
                        ll_title_content.addView(initLayout(keepFieldName, keepFieldValue, i));
                        TextView textView = new TextView(PaymentConfirmLabelActivity.this);
                        textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                DensityUtils.dp2px(PaymentConfirmLabelActivity.this, 1)));
                        textView.setBackgroundColor(getResources().getColor(R.color.default_bg));
                        ll_title_content.addView(textView);
                    }
                }
            }


            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // The activity itself is the click listener, and onClick does not check which view was
        // clicked.
        btnConfirm.setOnClickListener(this);

    }

    /**
     * 创建条目标签数据布局
     *
     * @param title    名称
     * @param subtitle 值
     * @param i        下标
     */
    final LinearLayout initLayout(String title, String subtitle, int i) {
        // Builds one horizontal row of height DensityUtils.dp2px(this, 50f), with margins of dp2px
        // 10 on each side and 1 below. The row holds a left-aligned "title:" label and a
        // right-aligned value.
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
        // layoutParams1 is shared. The title first gets it with weight 2 but is then given plain
        // wrap_content params, and the weight becomes 5 before the subtitle receives the same
        // object, so only the subtitle keeps a weight.
        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams1.weight = 2f;
        titleTextView.setLayoutParams(layoutParams1);
        titleTextView.setText(title + ":");
        titleTextView.setGravity(Gravity.LEFT);
        titleTextView.setLayoutParams(new ViewGroup.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        //subtitle
        final TextView subtitleTextView = new TextView(this);
        layoutParams1.weight = 5f;
        subtitleTextView.setLayoutParams(layoutParams1);
        subtitleTextView.setGravity(Gravity.RIGHT);
        subtitleTextView.setText(subtitle);
        // Value views get ids from 10000 upward by tag index, so index 2 gets 10002 and each row's
        // value view has its own id.
        subtitleTextView.setId(10000 + i);

        linearLayout.addView(titleTextView);
        linearLayout.addView(subtitleTextView);
        return linearLayout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set and the views are injected before super.onCreate, so the view fields
        // are already bound when super.onCreate runs.
        setContentView(R.layout.activity_payment_confirm_label_layout);
        ButterKnife.inject(this);
        super.onCreate(savedInstanceState);

        if (currentFeeUser == null) return;
        String feeUnitId = (String) ((Map) currentFeeUser.get("feeUnit")).get("id");
    }


    @Override
    public void onClick(View view) {
        // Opens PaymentSelectAccountActivity without extras; the selected payment was already
        // stored through setBindConfirmInfo by the spinner handler.
        startActivity(new Intent(this, PaymentSelectAccountActivity.class));
    }

    @Override
    public void onResponse(JSONObject response) {
        // Only delegates to BaseActivity; this screen adds no handling of its own.
        super.onResponse(response);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }

}
