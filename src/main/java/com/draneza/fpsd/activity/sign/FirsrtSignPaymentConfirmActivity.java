/*
 * Second step of a first-time sign-up: shows the customer data saved by the previous step and
 * sends the final bind request. initData reads the fee unit from the intent and the customer map
 * from the application object. setupViews fills the fixed fields and adds one row per kept field,
 * and the confirm button sends customerCode, feeUnitId and name. onResponse routes by request
 * name: a success code opens the success screen with the same customer data, and any other code
 * posts an event and returns home.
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
import com.draneza.fpsd.lib.eventbus.event.CustemEvent;
import com.draneza.fpsd.lib.http.Just;
import com.draneza.fpsd.utils.DensityUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * File 初次签约确认页
 * 
 * 
 */
public class FirsrtSignPaymentConfirmActivity extends BaseActivity {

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
	@InjectView(R.id.btn_confirm)
	Button btnConfirm;
	/**
	 * Fee unit id and display name come from the intent extras in initData; the id is sent with
	 * the bind request, and both are forwarded on success.
	 */
	private String feeUnitId;
	private String feeUnitName;
	/**
	 * Filled only by the QueryFeeUnitCustomField reply, as a list of maps with fieldName and
	 * keepField entries.
	 */
	private List fieldsList;
	@InjectView(R.id.ll_title_content)
	LinearLayout ll_title_content;
	/**
	 * Taken from bindConfirmInfo; each element is a map holding name and value.
	 */
	private List keepFieldList;
	/**
	 * These two hold only the last entry's name and value once the loop in setupViews ends.
	 */
	private String keepFieldName;
	private String keepFieldValue;
    /**
     * Customer map stored in the application object by the input step; setupViews, onClick and
     * onResponse all read customerCode and name from it, so it must be set before this screen
     * opens.
     */
    private Map bindConfirmInfo;

//	簽約確認
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The content view is set and the views injected before the base onCreate; the annotated
		// fields stay null until ButterKnife.inject runs.
		setContentView(R.layout.first_sign_payment_confirm_activity);
		ButterKnife.inject(this);
		super.onCreate(savedInstanceState);
	}
    @Override
    public void setupTitle() {
        titleTextBar.setText(getString(R.string.sign_payment_title));
        // The back arrow just closes this screen.
        titleBackBar.setOnClickListener(v -> {
            finish();
        });
    }

    @Override
    public void initData() {
        // Must run before setupViews, which dereferences bindConfirmInfo and keepFieldList.
        feeUnitId = getIntent().getStringExtra("feeUnitId");
        feeUnitName = getIntent().getStringExtra("feeUnitName");
        bindConfirmInfo = BaseApplication.getInstance().getBindConfirmInfo();
        keepFieldList = (List) bindConfirmInfo.get("keepFieldList");
    }

	@Override
	public void setupViews() {
        // Each of these keys must be present and non-null, since toString is called on the value.
        tvRightNumber.setText(bindConfirmInfo.get("customerCode").toString());
        tvFeesName.setText(bindConfirmInfo.get("name").toString());
        etFeesUserPhone.setText(bindConfirmInfo.get("contract").toString());
        // These four calls make the phone field display-only: it takes no focus or input, its text
        // is black at 0x66 alpha (about 40%), and the edit background is removed.
        etFeesUserPhone.setFocusable(false);
        etFeesUserPhone.setEnabled(false);
        etFeesUserPhone.setTextColor(0x66000000);
        etFeesUserPhone.setBackground(null);
        tvFeesUnit.setText(feeUnitName);
        btnConfirm.setOnClickListener(this);
//			保留字段信息
		for (int i = 0; i < keepFieldList.size(); i++) {
			keepFieldName = ((Map) keepFieldList.get(i)).get("name").toString();
			keepFieldValue = ((Map) keepFieldList.get(i)).get("value")
					.toString();
			// i becomes the value view's id offset in initLayout, so the first row's value view
			// gets id 10000.
			ll_title_content.addView(initLayout(keepFieldName, keepFieldValue,
					i));
			TextView tv_line = new TextView(this);
			LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					DensityUtils.dp2px(this, 1));
			tv_line.setLayoutParams(lineParams);
			tv_line.setBackgroundColor(getResources().getColor(R.color.default_bg));
			ll_title_content.addView(tv_line);
		}
	}

	@Override
	public void onClick(View v) {
		// Only the confirm button is handled; other clicks do nothing.
		switch (v.getId()) {
		case R.id.btn_confirm:
			// The request carries the customer code and name from bindConfirmInfo plus the fee
			// unit id from the intent; this activity is passed as the callback targets.
			Map map = new HashMap();
			map.put("customerCode", bindConfirmInfo.get("customerCode").toString());
			map.put("feeUnitId", feeUnitId);
            map.put("name", bindConfirmInfo.get("name").toString());
			Just.sendBindResultRequest(this, map, this, this);
			break;
		}
	}

	@Override
	public void onResponse(JSONObject response) {
		// After the base handling, the branch is chosen by the inherited method name.
		super.onResponse(response);
		if("QueryFeeUnitCustomField".equals(method)){
			fieldsList = (List) result.get("fields");
			// Same row-plus-divider pattern as setupViews; the "" + concatenation turns a missing
			// fieldName or keepField into the text "null" instead of throwing.
			for (int i = 0; i < fieldsList.size(); i++) {
				ll_title_content.addView(initLayout(""
						+ ((Map) fieldsList.get(i)).get("fieldName"), ""
						+ ((Map) fieldsList.get(i)).get("keepField"), i));
				TextView tv_line = new TextView(this);
				LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						DensityUtils.dp2px(this, 1));
				tv_line.setLayoutParams(lineParams);
				tv_line.setBackgroundColor(getResources().getColor(R.color.default_bg));
				ll_title_content.addView(tv_line);
			}
		}else if("BindResult".equals(method)){
			// "0000" means success: the reply's result map is kept in the application object, and
			// the customer code, name, fee unit and code are passed to the success screen. This
			// screen finishes in both cases, so Back does not return to it.
			if ("0000".equals(status.getCode())) {
				Intent intent = new Intent(this,
						FirsrtSignPaymentSuccessActivity.class);
				BaseApplication.getInstance().setBindResultMap(result);
				intent.putExtra("customerCode", bindConfirmInfo.get("customerCode").toString());
				intent.putExtra("userName", bindConfirmInfo.get("name").toString());
				intent.putExtra("tvFeesUnit", feeUnitName);
				intent.putExtra("feeUnitId", feeUnitId);
				intent.putExtra("code", status.getCode());
				startActivity(intent);
				finish();
			} else {
				// Any code other than "0000" posts FeesSucceedEvent(true) on the default EventBus
				// before going to the home screen.
				EventBus.getDefault().post(
						new CustemEvent.FeesSucceedEvent(true));
				startActivity(new Intent(this, HomeActivity.class));
				finish();
			}
		}
	}
	/**
	 * Builds one 50 dp high horizontal row with 10 dp side margins and a 1 dp bottom margin: a
	 * label reading content plus a colon, and a right-aligned value. id is added to 10000 to give
	 * each value view its own id.
	 */
	private LinearLayout initLayout(String content, String content_details,
			int id) {
		LinearLayout payPhoneAmountL = new LinearLayout(this);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				DensityUtils.dp2px(this, 50));
		layoutParams.setMargins(DensityUtils.dp2px(this, 10), 0, DensityUtils.dp2px(this, 10), DensityUtils.dp2px(this, 1));
		payPhoneAmountL.setLayoutParams(layoutParams);
		payPhoneAmountL.setGravity(Gravity.CENTER);
		payPhoneAmountL.setBackgroundColor(Color.TRANSPARENT);
		payPhoneAmountL.setOrientation(LinearLayout.HORIZONTAL);
		TextView textViewNumbers = new TextView(this);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				0,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		params.weight = 2;
		textViewNumbers.setLayoutParams(params);
		textViewNumbers.setSingleLine(true);
		textViewNumbers.setText(content + ":");
		// This replaces the weighted params set just above, so the label keeps its natural width.
		textViewNumbers.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		textViewNumbers.setGravity(Gravity.LEFT);
		payPhoneAmountL.addView(textViewNumbers);
		TextView textViewMobile = new TextView(this);
		// params is reused after the label dropped it: the value view gets width 0 and weight 5,
		// so it takes all the width the label leaves.
		params.weight = 5;
		textViewMobile.setLayoutParams(params);
		textViewMobile.setGravity(Gravity.RIGHT);
		textViewMobile.setId(id + 10000);
		textViewMobile.setText(content_details);
		payPhoneAmountL.addView(textViewMobile);
		return payPhoneAmountL;
	}
}
