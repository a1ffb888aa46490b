/*
 * First signing step: lists the fee units available in a city. onCreate binds the views and
 * registers on EventBus. It then picks the city, letting the stored selected city override the
 * current one and treating the "please select" text as no city, and requests that city's fee units
 * via Just. onResponse puts the returned units into the list. Tapping the city row opens
 * SignPaymentSelectCity; the SelectCityEvent that comes back stores the city and queries again.
 * Tapping a unit opens the input-info screen. Skipping, either through the title's right button or
 * by confirming the back dialog, sets a per-user preference flag to 1, marks login OK and goes
 * home.
 */
package com.draneza.fpsd.activity.sign;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.draneza.fpsd.R;
import com.draneza.fpsd.activity.HomeActivity;
import com.draneza.fpsd.adapter.FirstSignPaymentAdapter;
import com.draneza.fpsd.base.BaseActivity;
import com.draneza.fpsd.base.BaseApplication;
import de.greenrobot.event.EventBus;
import com.draneza.fpsd.lib.eventbus.event.CustemEvent.SelectCityEvent;
import com.draneza.fpsd.lib.http.Just;
import com.draneza.fpsd.utils.ActivityBinder;
import com.draneza.fpsd.utils.PrefsUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class FirstSignFeeUsersActivity extends BaseActivity {


    @InjectView(R.id.title_text_bar)
    TextView titleTextBar;
    @InjectView(R.id.title_right_bar)
    TextView titleRightBar;
    @InjectView(R.id.tv_right_city)
    TextView tvRightCity;
    @InjectView(R.id.ib_right_siging_city)
    ImageButton ibRightSigingCity;
    @InjectView(R.id.ll_fees_number)
    LinearLayout llFeesNumber;
    @InjectView(R.id.payment_listview)
    ListView paymentListview;

    /**
     * Preference key made in initData from the login user id plus "siginiguserid"; user id 42, for
     * example, gives "42siginiguserid". It has to be set before any click handler writes the flag.
     */
    String SIGINIGUSERID;
    private String currentCity, selectCity;
    private FirstSignPaymentAdapter adapter;
    /**
     * Raw list of fee-unit maps that is given to the adapter. Item clicks read "id" and "name"
     * from these maps.
     */
    List feeUnitsList;
    private String mFirstSignFeeUsersActivity;
    private String pay_for_other;

    @Override
    public void initData() {
        SIGINIGUSERID = BaseApplication.getInstance().getLogin_user_id() + "siginiguserid";
    }

    /**
     * Replaces the default back action with a dialog that cannot be dismissed without a choice.
     * Confirming does the same as skipping: it goes home, sets login OK, writes flag 1 and
     * finishes. Cancelling only closes the dialog and stays on this screen.
     */
    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("你确定不签约吗？")
                .setCancelable(false)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Intent intent = new Intent(FirstSignFeeUsersActivity.this, HomeActivity.class);
                        FirstSignFeeUsersActivity.this.startActivity(intent);
                        BaseApplication.getInstance().setmLoginOk(true);
                        PrefsUtils.putInt(FirstSignFeeUsersActivity.this, SIGINIGUSERID, 1);
                        finish();
                    }
                })

                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        //Action for "Cancel".
                        dialog.cancel();
                    }
                });

        final AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    public void setupTitle() {
        titleTextBar.setText(getString(R.string.first_sign_payment_title));
    }

    @Override
    public void setupViews() {
        llFeesNumber.setOnClickListener(this);
        titleRightBar.setOnClickListener(this);
        paymentListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes feeUnitsList, the same list the current adapter was built
                // from, so rows and maps line up. The map's "id" and "name" must be non-null.
                Map map = (Map) feeUnitsList.get(position);
                Intent intent2 = new Intent(FirstSignFeeUsersActivity.this, FirsrtSignPaymentInputInfoActivity.class);
                intent2.putExtra("feeUnitId", map.get("id").toString());
                intent2.putExtra("feeUnitName", map.get("name").toString());
                intent2.putExtra("title_details", "title_details");
                FirstSignFeeUsersActivity.this.startActivity(intent2);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // This handles the two views registered in setupViews. The city row also writes flag 1
        // before it opens the city picker, but unlike skipping it does not finish this screen.
        switch (v.getId()) {
            case R.id.ll_fees_number:
                Intent intent = new Intent(this, SignPaymentSelectCity.class);
                intent.putExtra("currentCity", currentCity);
                PrefsUtils.putInt(this, SIGINIGUSERID, 1);
                startActivity(intent);
                break;
            case R.id.title_right_bar:
                PrefsUtils.putInt(this, SIGINIGUSERID, 1);
                Intent intent1 = new Intent(this, HomeActivity.class);
                intent1.putExtra("currentCity", currentCity);
                BaseApplication.getInstance().setmLoginOk(true);
                startActivity(intent1);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.first_sign_feeuser_activity);
        ButterKnife.inject(this);
        ActivityBinder.bind(this);

        /**
         * 事件总线
         * 初始化
         */
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);

        /**
         * 获取当前城市名
         */
        currentCity = BaseApplication.getInstance().getCurrentCity();
        //选中城市名
        selectCity = BaseApplication.getInstance().getSelectCity();
        // Example: when the current city equals the "please select" string and no city is
        // selected, currentCity becomes null. The label then shows the placeholder, and the
        // request is sent with a null city.
        if (getString(R.string.please_select).equals(currentCity)) {
            currentCity = null;
        }
        if (selectCity != null) {
            currentCity = selectCity;
        }
        tvRightCity.setText(currentCity == null ? getString(R.string.please_select) : currentCity);
        /**
         * Http请求（参数：城市名）
         */
        Just.sendQueryFeeUnitByCityRequest(this, currentCity, this, this);
    }

    /**
     * 解除注册
     * 事件总线
     */
    @Override
    protected void onDestroy() {
        // Unregistering here pairs with the register in onCreate, so the bus stops holding and
        // calling into a destroyed activity.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 城市选择回调事件
     */
    public void onEventMainThread(SelectCityEvent event) {
        // Storing the city in BaseApplication makes a later onCreate pick it up as selectCity. The
        // list is then reloaded for that city.
        String city = event.getCity();
        BaseApplication.getInstance().setSelectCity(city);
        tvRightCity.setText(city);
        tvRightCity.postInvalidate();

        Just.sendQueryFeeUnitByCityRequest(this, city, this, this);
    }

    @Override
    public void onResponse(JSONObject response) {
        super.onResponse(response);
        if ("QueryFeeUnitByCity".equals(method)) {
            // An empty result, or one without "feeUnits", gives an empty list and so an empty
            // adapter.
            feeUnitsList = new ArrayList();
            if(result.size() == 0){
                feeUnitsList.clear();
            }else if(result.get("feeUnits") != null){
                feeUnitsList = (List) result.get("feeUnits");
            }
            if (feeUnitsList != null) {
                // A new adapter is built for each response, so a city change fully replaces the
                // previous list.
                adapter = new FirstSignPaymentAdapter(this, feeUnitsList);
                paymentListview.setAdapter(adapter);
                paymentListview.postInvalidate();
            }
        }
    }
}
