/*
 * Shows city names fetched by the QueryCity request and reports back the one the user taps.
 * onCreate injects the views and sends the request; onResponse collects each entry's cityName into
 * a list of strings and shows it. A tap posts a SelectCityEvent on EventBus, which
 * FirstSignPaymentActivity handles, and closes the screen. The currentCity extra, when present, is
 * shown in a separate row that is hidden otherwise.
 */
package com.draneza.fpsd.activity.sign;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.draneza.fpsd.R;
import com.draneza.fpsd.base.BaseActivity;
import de.greenrobot.event.EventBus;
import com.draneza.fpsd.lib.eventbus.event.CustemEvent;
import com.draneza.fpsd.lib.http.Just;
import com.draneza.fpsd.utils.ActivityBinder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 签约选择城市
 */
public class SignPaymentSelectCity extends BaseActivity {

	@InjectView(R.id.title_back_bar)
	TextView titleBackBar;
	@InjectView(R.id.title_text_bar)
	TextView titleTextBar;
	@InjectView(R.id.city_text)
	TextView cityText;
	@InjectView(R.id.current_position_layout)
	RelativeLayout currentPositionLayout;
	@InjectView(R.id.city_list_lv)
	ListView cityListLv;

	private String currentCity;// 定位城市

	private List citiesList;
	/**
	 * Names in the order of the entries that parsed; a tap position indexes this list, not
	 * citiesList.
	 */
	private List cities;

	@Override
	public void initData() {
		citiesList = new ArrayList<>();
		currentCity = getIntent().getStringExtra("currentCity");
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.sign_payment_select_city_activity);
		ButterKnife.inject(this);
		ActivityBinder.bind(this);
		super.onCreate(savedInstanceState);
		Just.sendQueryCityRequest(this, this, this);
	}

	@Override
	public void onResponse(JSONObject jsonObject) {
		super.onResponse(jsonObject);
		if (result.size() != 0) {
			if ("QueryCity".equals(method)) {
				citiesList = (List) result.get("cities");
				cities = new ArrayList<>();
				for (int i = 0; i < citiesList.size(); i++) {
					// An entry without cityName throws and is skipped, so cities can be shorter
					// than citiesList; with three entries where the second lacks the key, two
					// names remain.
					try {
						cities.add(((Map) citiesList.get(i)).get("cityName").toString());
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				// With no names, no adapter is set and the list stays empty.
				if (cities.size() > 0) {
					ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.sign_payment_select_city_item, cities);
					cityListLv.setAdapter(adapter);
					adapter.notifyDataSetChanged();
				}
			}
		}
	}

	@Override
	public void setupTitle() {
		titleTextBar.setText(getString(R.string.select_city));
		titleBackBar.setOnClickListener(v -> finish());
	}

	@Override
	public void setupViews() {
		// A null extra hides the current-position row instead of showing an empty label.
		if (currentCity == null) {
			currentPositionLayout.setVisibility(View.GONE);
		} else {
			cityText.setText(currentCity);
		}
		cityListLv.setOnItemClickListener((parent, view, position, id) -> {
			// The adapter is backed by cities, so position maps straight to the tapped name.
			String city = (String) cities.get(position);
			EventBus.getDefault().post(new CustemEvent.SelectCityEvent(city));
			finish();
		});
	}
}
