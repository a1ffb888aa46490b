/*
 * Runs a first-time payment sign-up screen that shows the customer code, name and fee unit from
 * the Intent, steps the user through a chain of dropdowns and sends an application with a phone
 * number. initData asks for the top-level custom fields with an empty parent id. Each reply in
 * onResponse that has fields appends a labelled Spinner row and a 1dp divider to ll_title_content.
 * Choosing an entry removes the rows and paramIdList ids below it, records the chosen id and asks
 * for its children. On confirm, the checked phone and the ids in level order are sent, and the
 * success dialog leads to HomeActivity.
 */
package com.draneza.fpsd.activity.sign;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.draneza.fpsd.R;
import com.draneza.fpsd.activity.HomeActivity;
import com.draneza.fpsd.activity.data.Data;
import com.draneza.fpsd.base.BaseActivity;
import com.draneza.fpsd.lib.http.Just;
import com.draneza.fpsd.lib.widget.dialog.CustomDialog;
import com.draneza.fpsd.utils.DensityUtils;
import com.draneza.fpsd.utils.ToastHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * 首次缴费申请界面
 */
public class FirsrtSignPaymentApplyActivity extends BaseActivity {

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
	@InjectView(R.id.btn_confirm)
	Button btnConfirm;

	@InjectView(R.id.et_fees_user_phone)
	EditText et_fees_user_phone;
	/**
	 * Holds the last "fields" list received; onResponse casts each element to a Map and reads its
	 * "fieldValue" and "id".
	 */
	private List feeUnitCustomFieldChildsList;
	String feeUnitId;
	/**
	 * 需要输入的字段
	 */
	private List fieldsListNumber, fieldValueList, fieldValueId;
	private String user_name, customerCode,feeUnitName;
	private ArrayAdapter arrayAdapter;
	Spinner spinner;
	LinearLayout ly;
	/**
	 * Holds the chosen id for each dropdown level, where entry s is the id picked in row s
	 * (counted from 0). A selection always drops everything from its own level down, so the
	 * entries cover consecutive levels starting at 0.
	 */
	List paramIdList;
	/**
	 * Key looked up in Data.NUMBER for the label of the next row to be built; it starts at 1 for
	 * the first row.
	 */
	private int index = 1;
	@InjectView(R.id.ll_title_content)
	LinearLayout ll_title_content;

	/**
	 * Builds one row from a label keyed by type and a Spinner over data, whose entry 0 is a
	 * placeholder, so data is one longer than dataId. Calling setIndexs moves index to type+1 when
	 * type is the current index, as onResponse passes it.
	 */
	private LinearLayout initLayout(int type, final List data, final List dataId) {
		ly = new LinearLayout(this);
		setIndexs();
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				DensityUtils.dp2px(this, 50.0F));
		params.setMargins(DensityUtils.dp2px(this, 10.0F), 0,
				DensityUtils.dp2px(this, 10.0F), DensityUtils.dp2px(this, 1.0F));
		ly.setLayoutParams(params);
		ly.setGravity(Gravity.CENTER);
		ly.setBackgroundColor(Color.TRANSPARENT);
		ly.setOrientation(LinearLayout.HORIZONTAL);
		TextView textView = new TextView(this);
		LinearLayout.LayoutParams params_left = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		textView.setLayoutParams(params_left);
		params_left.weight = 2;

		// With no entry for this key, the label stays empty.
		if (Data.NUMBER.containsKey(String.valueOf(type))) {
			textView.setText(Data.NUMBER.get(String.valueOf(type)).toString());
		}
		ViewGroup.LayoutParams params_textView = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		textView.setLayoutParams(params_textView);
		textView.setGravity(Gravity.LEFT);// 设置textView，文字靠左

		ly.addView(textView);

		spinner = new Spinner(this);
		spinner.setLayoutParams(params_left);
		params_left.weight = 5;
		arrayAdapter = new ArrayAdapter(this,
				android.R.layout.simple_spinner_item, data);
		// 设置下拉列表的风格
		arrayAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(arrayAdapter); // 将adapter 添加到spinner中
		spinner.setSelection(0, true); // 设置默认选择
		spinner.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					final int position, long id) {

				// Each level adds two children, the row and then its divider, so the row of level
				// s sits at child p = 2s; the third row, for example, has p = 4 and s = 2.
				int p = ll_title_content.indexOfChild((View) parent.getParent());// 点击的是此项在整个页面的位置
				int s = p / 2;// 当前点击的是第几个
				int count = ll_title_content.getChildCount();// 总个数
				// Children from p+2 onward are the rows and dividers of deeper levels, which are
				// stale after a new choice; p+1, this row's own divider, stays.
				if (p + 2 < count) {
					ll_title_content.removeViews(p + 2, count - (p + 2));// 移除下方所有项
				}
				// Level s uses label key s+1, so the next row must use s+2; with s = 0, the next
				// row gets key 2.
				setIndex(s + 2);// 下方应该显示的项数

				if (position != 0) {
					// Subtracts one because position 0 is the placeholder, which has no id in
					// dataId.
					String pid = (String) dataId.get(position - 1);
					int size = paramIdList.size();
					Log.e("====>paramIdList=====", size + "");
					// Removing at s, size-s times, drops the ids for level s and below, and adding
					// pid then puts it at index s. With size 3 and s 1, two removals leave one id
					// and pid becomes the second.
					for (int i = s; i < size; i++) {
						Log.e("====>s====", i + "");
						paramIdList.remove(s);// 在当前值下方，清掉所有的集合中的值
					}
					Log.e("====>size===", paramIdList.size() + "");
					paramIdList.add(pid);
					// The reply arrives in onResponse, which adds the next row only if the chosen
					// value has children.
					Just.sendQueryFeeUnitCustomFieldChildsByPidRequest(
							FirsrtSignPaymentApplyActivity.this, pid,
							feeUnitId, FirsrtSignPaymentApplyActivity.this,
							FirsrtSignPaymentApplyActivity.this);
				} else {
					// The placeholder keeps only the ids of the levels above this one.
					while (paramIdList.size() > s) {
						paramIdList.remove(s);
					}
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		ly.addView(spinner);
		return ly;
	}

	/**
	 * 手机号格式验证
	 */
    public static boolean isMobileNO(String contact) {
        if (TextUtils.isEmpty(contact)) {
            return false;
        }
        // Accepts only an 11-digit string that starts with 1 and has 3, 4, 5, 7 or 8 as its second
        // digit; matches() needs the whole string, so any extra character fails.
        Pattern pattern = Pattern.compile("[1][34578]\\d{9}");
        return pattern.matcher(contact).matches();
    }

	@Override
	public void initData() {
		feeUnitCustomFieldChildsList = new ArrayList<>();
		fieldValueList = new ArrayList<>();
		fieldValueId = new ArrayList<>();
		fieldsListNumber = new ArrayList<>();
		paramIdList = new ArrayList();
		feeUnitId = getIntent().getStringExtra("feeUnitId");
		feeUnitName = getIntent().getStringExtra("feeUnitName");
		customerCode = getIntent().getStringExtra("customerCode");
		user_name = getIntent().getStringExtra("user_name");
		// The empty pid asks for the top-level fields of this fee unit.
		Just.sendQueryFeeUnitCustomFieldChildsByPidRequest(this, "", feeUnitId,
				this, this);
	}

	@Override
	public void onClick(View v) {
		if (R.id.btn_confirm == v.getId()) {
			String user_phone = et_fees_user_phone.getText().toString().trim();
			if (user_phone == null || "".equals(user_phone)) {
				ToastHelper
						.getInstance()
						.show(this, getString(R.string.input_info_sign_user_phone_hint));
				return;
			}
			if (!isMobileNO(user_phone)) {
				ToastHelper
						.getInstance()
						.show(this, getString(R.string.input_info_sign_ok_phone_hint));
				return;
			}
			Map map = new HashMap<>();
			map.put("customerCode", customerCode);
			map.put("feeUnitId", feeUnitId);
			map.put("contract", user_phone);
			map.put("name", user_name);
			// Adds the level ids under keys "1", "2" and so on in level order, so [a, b] becomes
			// "1"->a and "2"->b; with nothing chosen, no keys are added.
			for (int i = 1; i <= paramIdList.size(); i++) {
				map.put(i + "", paramIdList.get(i - 1));
			}
			Just.sendFeeUserApplyRequest(FirsrtSignPaymentApplyActivity.this, map,
					this, this);

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set and the fields bound before super.onCreate, so the injected views
		// already exist while the base onCreate runs.
		setContentView(R.layout.first_sign_payment_confirm_activity);
		ButterKnife.inject(this);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onResponse(JSONObject jsonObject) {
		super.onResponse(jsonObject);
		// method and result are inherited fields, and the branch is chosen by comparing method to
		// the request names.
		if ("FeeUserApply".equals(method)) {
			new CustomDialog(this, getString(R.string.sign_payment_apply_dialog), getString(R.string.confirm),
					new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							startActivity(new Intent(FirsrtSignPaymentApplyActivity.this,
									HomeActivity.class));
							finish();
						}
					}).show();

		} else if ("QueryFeeUnitCustomFieldChildsByPid".equals(method)) {
			// A reply with no fields ends the chain: no row is added, so choosing a leaf value
			// leaves only the rows above it.
			if (result.size() == 0) {
				return;
			}

			feeUnitCustomFieldChildsList = (List) result.get("fields");
			if (feeUnitCustomFieldChildsList.size() == 0) {
				return;
			}
			fieldsListNumber.add(feeUnitCustomFieldChildsList);
			// Fresh lists are made each time because the adapters of earlier rows still refer to
			// the old lists.
			fieldValueList = new ArrayList<>();
			// Adds the placeholder at position 0, so fieldValueList ends up one entry longer than
			// fieldValueId.
			fieldValueList.add("请选择");
			fieldValueId = new ArrayList<>();
			for (int i = 0; i < feeUnitCustomFieldChildsList.size(); i++) {
				fieldValueList
						.add(((Map) feeUnitCustomFieldChildsList.get(i)).get("fieldValue")
								.toString());
				fieldValueId.add(((Map) feeUnitCustomFieldChildsList.get(i)).get("id")
						.toString());
			}
			// index is passed before initLayout advances it, so this row's label uses the current
			// key.
			ll_title_content.addView(initLayout(index, fieldValueList, fieldValueId));
			// The divider is the second child of each level, which the child-index arithmetic in
			// the listener relies on.
			TextView tv = new TextView(this);
			tv.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(this, 1.0F)));
			tv.setBackgroundColor(getResources().getColor(R.color.default_bg));
			ll_title_content.addView(tv);

		}
	}

	/**
	 * Returns the value just assigned.
	 */
	public int setIndex(int index) {

		return this.index = index;

	}

	/**
	 * Post-increment returns the key as it was before advancing it.
	 */
	public int setIndexs() {
		return index++;
	}

	@Override
	public void setupTitle() {
		titleTextBar.setText(getString(R.string.sign_payment_apply_bind));
		titleBackBar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Back closes this screen without sending an application.
				finish();
			}
		});
	}

	@Override
	public void setupViews() {
		// Shows the Intent extras read in initData.
		tvRightNumber.setText(customerCode);
		tvFeesName.setText(user_name);
		tvFeesUnit.setText(feeUnitName);
		btnConfirm.setText(getString(R.string.sign_payment_apply_bind));
		// The activity's own onClick handles this button by checking its id.
		btnConfirm.setOnClickListener(this);
	}

}
