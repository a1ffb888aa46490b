/*
 * Lets the user pick a fee unit for a payment signing, filtered by city. onCreate injects the
 * views, registers with EventBus, works out the city, shows it and sends QueryFeeUnitByCity;
 * onResponse fills the list from the reply. Tapping the city row opens SignPaymentSelectCity,
 * whose SelectCityEvent comes back through onEventMainThread and sends the query again with the
 * new city. The "pay_for_other" intent extra decides the title, what back does and which screen a
 * tapped unit opens. onDestroy ends the EventBus registration made in onCreate.
 */
package com.draneza.fpsd.activity.sign;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.draneza.fpsd.R;
import com.draneza.fpsd.activity.mypayment.PaymentSelectPayProjectActivity;
import com.draneza.fpsd.adapter.FirstSignPaymentAdapter;
import com.draneza.fpsd.base.BaseActivity;
import com.draneza.fpsd.base.BaseApplication;
import de.greenrobot.event.EventBus;
import com.draneza.fpsd.lib.eventbus.event.CustemEvent;
import com.draneza.fpsd.lib.http.Just;
import com.draneza.fpsd.utils.ActivityBinder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 首次签约选择缴费单位
 */
public class FirstSignPaymentActivity extends BaseActivity {

	@InjectView(R.id.title_back_bar)
	TextView titleBackBar;
	@InjectView(R.id.title_text_bar)
	TextView titleTextBar;
	@InjectView(R.id.tv_right_city)
	TextView tvRightCity;
	@InjectView(R.id.ib_right_siging_city)
	ImageButton ibRightSigingCity;
	@InjectView(R.id.ll_fees_number)
	LinearLayout llFeesNumber;
	@InjectView(R.id.payment_listview)
	ListView paymentListview;

	/**
	 * City used for the query and shown in the title bar; null means none is chosen.
	 */
	private String currentCity;
	private String selectCity;

	/**
	 * Raw list from the last reply; each element is read as a Map with "id" and "name" when an
	 * item is tapped.
	 */
	List feeUnitsList;
	private FirstSignPaymentAdapter adapter;

	// 为他人缴费标题显示
	String pay_for_other;

	/**
	 * 退出提示框
	 */
	public void exitDialog() {
		// setCancelable(false) means the dialog can only be closed with one of its two buttons.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("你确定退出吗？").setCancelable(false).setPositiveButton("确定", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				// On confirm, the cookie and access token held by BaseApplication are cleared, and
				// then the process ends with System.exit(0).
				finish();
				BaseApplication.getInstance().setCookie(null);
				BaseApplication.getInstance().setLogin_access_token(null);
				finish();
				System.exit(0);
			}
		}).setNegativeButton("取消", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
			}
		});
		AlertDialog alert = builder.create();
		alert.show();
	}

	@Override
	public void initData() {

		// Null when the extra is absent; "pay_for_other" and "one_more_sign_payment" are the
		// values compared later, and any non-empty value counts as not a first signing.
		pay_for_other = getIntent().getStringExtra("pay_for_other");
	}

	@Override
	public void onBackPressed() {
		// A non-empty extra just closes the screen; otherwise it closes only when
		// isListAppfindusrinfo is true, and any other case asks whether to exit the app.
		if (pay_for_other != null && !"".equals(pay_for_other)) {// 为他人缴费
			finish();
		} else {
			if (BaseApplication.getInstance().isListAppfindusrinfo()) {
				finish();
			} else {
				exitDialog();
			}
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.ll_fees_number: // 城市
			intent = new Intent(this, SignPaymentSelectCity.class);
			// currentCity may be null, and the city screen then hides its current-position row.
			intent.putExtra("currentCity", currentCity);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.first_sign_payment_activity);
		// Injection has to come before the tvRightCity.setText call below, which would otherwise
		// hit a null field.
		ButterKnife.inject(this);
		ActivityBinder.bind(this);
		EventBus.getDefault().register(this);
		super.onCreate(savedInstanceState);
		currentCity = BaseApplication.getInstance().getCurrentCity();
		selectCity = BaseApplication.getInstance().getSelectCity();
		// If the stored current city equals the "please select" placeholder text, it counts as no
		// city; a stored selected city always overrides it. Example: placeholder plus null
		// selection queries with null and shows the placeholder.
		if (getString(R.string.please_select).equals(currentCity)) {
			currentCity = null;
		}
		if (selectCity != null) {
			currentCity = selectCity;
		}
		tvRightCity.setText(currentCity == null ? getString(R.string.please_select) : currentCity);
		Just.sendQueryFeeUnitByCityRequest(this, currentCity, this, this);// 首次签约缴费单位信息查询
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * EventBus calls this on the main thread after SignPaymentSelectCity posts a choice. Storing
	 * the city in BaseApplication lets a later onCreate pick it up through getSelectCity.
	 */
	public void onEventMainThread(CustemEvent.SelectCityEvent event) {
		String city = event.getCity();
		BaseApplication.getInstance().setSelectCity(city);
		tvRightCity.setText(city);
		tvRightCity.postInvalidate();
		Just.sendQueryFeeUnitByCityRequest(this, city, this, this);// 首次签约缴费单位信息查询
	}

	/**
	 * 首次签约缴费单位信息查询
	 */
	@Override
	public void onResponse(JSONObject jsonObject) {
		// method and result are fields not declared in this class, read after super.onResponse;
		// only the QueryFeeUnitByCity reply is handled here.
		super.onResponse(jsonObject);
		if ("QueryFeeUnitByCity".equals(method)) {
			// An empty result, or one without "feeUnits", gives an empty list.
			feeUnitsList = new ArrayList<>();
			if (result.size() == 0) {
				feeUnitsList.clear();
			} else if (result.get("feeUnits") != null) {
				feeUnitsList = (List) result.get("feeUnits");
			}
			if (feeUnitsList != null) {
				// Each reply builds a new adapter, so the old list is replaced rather than merged.
				adapter = new FirstSignPaymentAdapter(this, feeUnitsList);
				paymentListview.setAdapter(adapter);
				paymentListview.postInvalidate();
			}
		}
	}

	@Override
	public void setupTitle() {
		// Three titles: helping others pay, a further signing, or first signing when the extra is
		// null or anything else.
		if ("pay_for_other".equals(pay_for_other)) {// 为他人缴费
			titleTextBar.setText(getString(R.string.pay_for_other));
		} else if ("one_more_sign_payment".equals(pay_for_other)) {
			titleTextBar.setText(getString(R.string.sign_payment_title));
		} else {
			titleTextBar.setText(getString(R.string.first_sign_payment_title));
		}
		titleBackBar.setOnClickListener(v -> {
			if (pay_for_other != null && !"".equals(pay_for_other)) {// 为他人缴费
				if ("one_more_sign_payment".equals(pay_for_other)) {
					// Only "one_more_sign_payment" posts a LocationCityEvent with a null city
					// before closing; the hardware back in onBackPressed posts nothing.
					EventBus.getDefault().post(new CustemEvent.LocationCityEvent(null));
				}
				finish();
			} else {
				if (BaseApplication.getInstance().isListAppfindusrinfo()) {
					finish();
				} else {
					exitDialog();
				}
			}
		});
	}

	@Override
	public void setupViews() {
		llFeesNumber.setOnClickListener(this);
		paymentListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// position indexes feeUnitsList directly because the adapter was built from that
				// same list; a missing "id" or "name" key throws NullPointerException on toString.
				Map map = (Map) feeUnitsList.get(position);
				Intent intent;
				// Only "pay_for_other" leads to PaymentSelectPayProjectActivity; null,
				// "one_more_sign_payment" and any other value open the info-input screen with the
				// title_details flag.
				if ("pay_for_other".equals(pay_for_other)) {// 为他人缴费
					intent = new Intent(FirstSignPaymentActivity.this, PaymentSelectPayProjectActivity.class);
					intent.putExtra("feeUnitId", map.get("id").toString());
					intent.putExtra("feeUnitName", map.get("name").toString());
					startActivity(intent);
				} else {
					intent = new Intent(FirstSignPaymentActivity.this, FirsrtSignPaymentInputInfoActivity.class);
					intent.putExtra("feeUnitId", map.get("id").toString());
					intent.putExtra("feeUnitName", map.get("name").toString());
					intent.putExtra("title_details", "title_details");
					startActivity(intent);
				}
			}
		});
	}

}
