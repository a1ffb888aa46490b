/*
 * First step of the sign-up flow: collects a customer number and name, checks them with a
 * bind-confirm request and picks the next screen from the reply. The fee unit id and name arrive
 * as intent extras and are forwarded to whichever screen follows. A reply ends in a toast or the
 * apply screen. When the customer is found and not yet signed, it opens the confirmation screen
 * after storing the customer map in the application object.
 */
package com.draneza.fpsd.activity.sign;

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
import com.draneza.fpsd.utils.ActivityBinder;

import java.util.Map;

import org.json.JSONObject;

/**
 * File 初次输入签约页
 * 
 * 
 */
public class FirsrtSignPaymentInputInfoActivity extends BaseActivity {

	private String feeUnitId;
	private String feeUnitName;
	@InjectView(R.id.title_back_bar)
	TextView titleBackBar;
	@InjectView(R.id.title_text_bar)
	TextView titleTextBar;
	@InjectView(R.id.et_user_numbers)
	EditText etUserNumbers;
	@InjectView(R.id.et_user_name)
	EditText etUserName;
	@InjectView(R.id.input_info_btn_next)
	Button inputInfoNextBtn;

	/**
	 * Kept from the last click so onResponse can forward them to the apply screen.
	 */
	private String customerCode;
	private String userName;
	/**
	 * When this extra equals "title_details", the title shows the fee unit name instead of the
	 * default title.
	 */
	private String title_details;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.first_sign_payment_input_info_anctivity);
		ButterKnife.inject(this);
		ActivityBinder.bind(this);

		super.onCreate(savedInstanceState);
	}

	@Override
	public void setupTitle() {
		// Depends on title_details and feeUnitName from initData; a missing extra gives null,
		// which falls through to the default title.
		if ("title_details".equals(title_details)) {
			titleTextBar.setText(feeUnitName);
		} else{
			titleTextBar.setText(getString(R.string.first_sign_payment_title));
		}
		titleBackBar.setOnClickListener(v -> {
			finish();
		});
	}

	@Override
	public void initData() {
		feeUnitId = getIntent().getStringExtra("feeUnitId");
		feeUnitName = getIntent().getStringExtra("feeUnitName");
		title_details = getIntent().getStringExtra("title_details");
	}

	@Override
	public void setupViews() {
		inputInfoNextBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.input_info_btn_next:
			// trim makes input of only spaces count as empty; the number is checked before the
			// name, so only one hint shows per click.
			customerCode = etUserNumbers.getText().toString().trim();
			userName = etUserName.getText().toString().trim();

			if (customerCode == null || "".equals(customerCode)) {
				ToastHelper.getInstance().show(this,getString(R.string.input_info_sign_number_hint));
				return;
			}
			if (userName == null || "".equals(userName)) {
				ToastHelper.getInstance().show(this,getString(R.string.input_info_sign_name_hint));
				return;
			} else {
				// The reply is handled by the BindConfirm branch of onResponse.
				Just.sendBindConfirmRequest(this, customerCode, feeUnitId,
						userName, this, this);
			}
			break;
		}
	}

	@Override
	public void onResponse(JSONObject response) {
		super.onResponse(response);
		if ("BindConfirm".equals(method)) {
			// "010000" only shows a toast and skips the result check below.
			if ("010000".equals(status.getCode())) {
				ToastHelper.getInstance().show(this, "缴费用户号与名称不匹配");
			} else if ("010030".equals(status.getCode())) {
				Intent intent = new Intent(this,
						FirsrtSignPaymentApplyActivity.class);
				intent.putExtra("feeUnitId", feeUnitId);
				intent.putExtra("feeUnitName", feeUnitName);
				intent.putExtra("customerCode", customerCode);
				intent.putExtra("user_name", userName);
				startActivity(intent);
			} else {
				// An empty result does nothing. Otherwise feeUser must be a map whose flag is an
				// Integer; flag 1 means the user is already signed, and only a toast shows.
				if (result.size() != 0) {
					if ((int) ((Map) result.get("feeUser")).get("flag") == 1) {
						ToastHelper.getInstance().show(this,
								"用户已签约");
					}else{
                        // Stores feeUser where FirsrtSignPaymentConfirmActivity.initData reads it
                        // as bindConfirmInfo, so it must be set before that screen starts.
                        BaseApplication.getInstance().setBindConfirmInfo((Map) result.get("feeUser"));
						Intent intent = new Intent(this,
								FirsrtSignPaymentConfirmActivity.class);
						intent.putExtra("feeUnitId", feeUnitId);
						intent.putExtra("feeUnitName", feeUnitName);
						startActivity(intent);
					}
				}
			}
		}
	}
}
