/*
 * Shows the result screen once a fee account has been signed. It displays the customer code, user
 * name and fee unit taken from intent extras, and a read-only phone taken from the app-wide
 * bind-confirm map. It then adds one label/value row per kept field from the app-wide bind result
 * map. onCreate sets the layout and injects views before super.onCreate. setupViews depends on
 * initData having already filled the maps and strings it reads. The Complete button posts a
 * success event on EventBus and returns to HomeActivity. onResponse adds rows for the two request
 * types it recognises, selected by the inherited method field.
 */
package com.draneza.fpsd.activity.sign;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.draneza.fpsd.R;
import com.draneza.fpsd.activity.HomeActivity;
import com.draneza.fpsd.base.BaseActivity;
import com.draneza.fpsd.base.BaseApplication;
import de.greenrobot.event.EventBus;
import com.draneza.fpsd.lib.eventbus.event.CustemEvent.FeesSucceedEvent;
import com.draneza.fpsd.utils.DensityUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class FirsrtSignPaymentSuccessActivity extends BaseActivity {


    @InjectView(R.id.title_back_bar)
    TextView titleBackBar;
    @InjectView(R.id.title_text_bar)
    TextView titleTextBar;
    @InjectView(R.id.tv_right_number)
    TextView tvRightNumber;
    @InjectView(R.id.tv_fees_name)
    TextView tvFeesName;
    @InjectView(R.id.tv_fees_unit)
    TextView tvFeesUnit;
    @InjectView(R.id.et_fees_user_phone)
    EditText etFeesUserPhone;
    @InjectView(R.id.ll_title_content)
    LinearLayout ll_title_content;
    @InjectView(R.id.btn_complete)
    Button btnComplete;
    /**
     * initData reads bindConfirmInfo and BindResultMap from BaseApplication, and builds param from
     * customerCode, feeUnitId and name.
     */
    private Map bindConfirmInfo, BindResultMap, param;
    private String customerCode;
    private String feeUnitId,feeUnitName;
    private String userName,tvFeesUnits,msgCode;
    private List fieldsList,keepFieldList;
    private String KeepFieldValue,keepFieldName;

    private LinearLayout initLayout(String name, String userName, int i) {
        LinearLayout linearLayout = new LinearLayout(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(this, 50));
        layoutParams.setMargins(DensityUtils.dp2px(this, 10), 0, DensityUtils.dp2px(this, 10), DensityUtils.dp2px(this, 1));
        linearLayout.setLayoutParams(layoutParams);
        linearLayout.setGravity(Gravity.CENTER);
        linearLayout.setBackgroundColor(Color.TRANSPARENT);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);

        TextView headTextView = new TextView(this);
        LinearLayout.LayoutParams mlayoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        mlayoutParams.weight = 2;
        headTextView.setLayoutParams(mlayoutParams);
        headTextView.setSingleLine(true);
        headTextView.setText(name + ":");
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        headTextView.setLayoutParams(params);
        headTextView.setGravity(Gravity.LEFT);
        linearLayout.addView(headTextView);

        TextView tailTextView = new TextView(this);
        mlayoutParams.weight = 5;
        tailTextView.setLayoutParams(mlayoutParams);
        tailTextView.setGravity(Gravity.RIGHT);
        // Gives each value view the id 10000 plus its loop index; the third row, for example, gets
        // 10002.
        tailTextView.setId(10000 + i);
        tailTextView.setText(userName);
        linearLayout.addView(tailTextView);

        return linearLayout;
    }

    @Override
    public void setupTitle() {
        titleTextBar.setText(getString(R.string.sign_payment_success));
        titleBackBar.setVisibility(View.GONE);
    }

    @Override
    public void setupViews() {
        tvRightNumber.setText(customerCode);//客户编号
        tvFeesName.setText(userName);//用户名称
        tvFeesUnit.setText(tvFeesUnits);//所缴费单位
        // bindConfirmInfo must hold a non-null "contract", or toString throws here.
        etFeesUserPhone.setText(bindConfirmInfo.get("contract").toString());//用户电话
        // Together these steps make the phone read-only: it is not focusable, disabled, drawn in
        // black at alpha 0x66 (102 of 255, about 40%), and has no background underline.
        etFeesUserPhone.setFocusable(false);
        etFeesUserPhone.setEnabled(false);
        etFeesUserPhone.setTextColor(0x66000000);
        etFeesUserPhone.setBackground(null);//加载BindResultMap keepFieldList里的keepField

        /**
         *影响逻辑的key：keepFieldList
         */
        keepFieldList = (List) ((Map) BindResultMap.get("feeUser")).get("keepFieldList");
        // BindResultMap must contain a "feeUser" map holding "keepFieldList". Each entry is a Map
        // whose "name" and "value" must both be non-null. After every row a 1dp view in default_bg
        // is added as a divider, so n fields add 2n children to ll_title_content.
        for (int i = 0; i < keepFieldList.size(); i++) {
            keepFieldName = ((Map) keepFieldList.get(i)).get("name").toString();
            KeepFieldValue = ((Map) keepFieldList.get(i)).get("value").toString();
            ll_title_content.addView(initLayout(keepFieldName, KeepFieldValue, i));
            TextView textView = new TextView(this);
            textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(this, 1)));
            textView.setBackgroundColor(getResources().getColor(R.color.default_bg));
            ll_title_content.addView(textView);
        }

        btnComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //已经成功签约
                EventBus.getDefault().post(new FeesSucceedEvent(true));
                // Starts HomeActivity and then finishes this screen, so pressing back from home
                // does not return here.
                FirsrtSignPaymentSuccessActivity.this.startActivity(new Intent(FirsrtSignPaymentSuccessActivity.this, HomeActivity.class));
                FirsrtSignPaymentSuccessActivity.this.finish();

            }
        });
    }

    @Override
    public void initData() {
        // The "tvFeesUnit" extra is read into both tvFeesUnits and feeUnitName, and msgCode comes
        // from the "code" extra. Any missing extra leaves its field null.
        BindResultMap= BaseApplication.getInstance().getBindResultMap();
        customerCode = getIntent().getStringExtra("customerCode");
        userName = getIntent().getStringExtra("userName");
        tvFeesUnits = getIntent().getStringExtra("tvFeesUnit");
        feeUnitId = getIntent().getStringExtra("feeUnitId");
        feeUnitName = getIntent().getStringExtra("tvFeesUnit");
        msgCode = getIntent().getStringExtra("code");
        bindConfirmInfo = BaseApplication.getInstance().getBindConfirmInfo();
        param = new HashMap();
        // In param, customerCode and name come from bindConfirmInfo, not from the intent extras.
        // Both keys must be present, or toString throws.
        param.put("customerCode", bindConfirmInfo.get("customerCode").toString());
        param.put("feeUnitId",feeUnitId);
        param.put("name", bindConfirmInfo.get("name").toString());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Layout and injection happen before super.onCreate, so the injected fields are already
        // set when BaseActivity.onCreate runs.
        setContentView(R.layout.first_sign_payment_success_activity);
        ButterKnife.inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onResponse(JSONObject response) {
        // The branches below read the inherited fields method, result and status after
        // super.onResponse has handled the response.
        super.onResponse(response);
        if ("QueryFeeUnitCustomField".equals(method)) {
            fieldsList = (List) result.get("fields");
            for (int i = 0; i < fieldsList.size(); i++) {
                // Values are joined with "", so a missing fieldName or keepField is shown as the
                // text "null" rather than throwing.
                ll_title_content.addView(initLayout(((Map) fieldsList.get(i)).get("fieldName") + "", ((Map) fieldsList.get(i)).get("keepField") + "", i));

                TextView textView1 = new TextView(this);
                textView1.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(this, 1)));
                textView1.setBackgroundColor(getResources().getColor(R.color.default_bg));
                ll_title_content.addView(textView1);
            }

        }else if("BindResult".equals(method)){
            // Only a status code other than "0000" enters this branch; with "0000" nothing
            // happens. Rows are appended as in setupViews, and then the screen at once opens
            // HomeActivity and finishes.
            if (!"0000".equals(status.getCode())) {
                keepFieldList = (List) result.get("keepFieldList");
                for (int i = 0; i < keepFieldList.size(); i++) {
                    keepFieldName = ((Map) keepFieldList.get(i)).get("name").toString();
                    KeepFieldValue = ((Map) keepFieldList.get(i)).get("value").toString();
                    ll_title_content.addView(initLayout(keepFieldName, KeepFieldValue, i));
                    TextView textView = new TextView(this);
                    textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(this, 1)));
                    textView.setBackgroundColor(getResources().getColor(R.color.default_bg));
                    ll_title_content.addView(textView);
                }
                FirsrtSignPaymentSuccessActivity.this.startActivity(new Intent(FirsrtSignPaymentSuccessActivity.this, HomeActivity.class));
                FirsrtSignPaymentSuccessActivity.this.finish();

            }
        }
    }
}
