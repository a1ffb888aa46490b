/*
 * Lists the fee units the user has already signed and those recommended for a city, and sends taps
 * on them to the signing or unsigning screens. initData starts two requests, and onResponse tells
 * their replies apart by the method field, filling each ListView with a FirstSignPaymentAdapter
 * over the returned feeUnits. The city used is the selected one, else the current one, else empty.
 * A LocationCityEvent repeats the recommendation query. EventBus registration in onCreate is
 * paired with unregistration in onDestroy.
 */
package com.draneza.fpsd.activity.mypayment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.draneza.fpsd.R;
import com.draneza.fpsd.activity.sign.FirsrtSignPaymentInputInfoActivity;
import com.draneza.fpsd.activity.sign.FirstSignPaymentActivity;
import com.draneza.fpsd.adapter.FirstSignPaymentAdapter;
import com.draneza.fpsd.base.BaseActivity;
import com.draneza.fpsd.base.BaseApplication;
import de.greenrobot.event.EventBus;
import com.draneza.fpsd.lib.eventbus.event.CustemEvent.LocationCityEvent;
import com.draneza.fpsd.lib.http.Just;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 账户（费用单位）管理页面
 */
public class MyAccountManagementActivity extends BaseActivity {

    @InjectView(R.id.title_back_bar)
    TextView titleBackBar;
    @InjectView(R.id.title_text_bar)
    TextView titleTextBar;
    @InjectView(R.id.title_right_bar)
    TextView titleRightBar;
    @InjectView(R.id.payment_account_had_sign_list)
    ListView paymentAccountHadSignList;
    @InjectView(R.id.payment_account_recommend_list)
    ListView paymentAccountRecommendList;

    /**
     * Each element is read as a Map with id and name keys; it starts empty and is replaced by the
     * feeUnits list from a reply.
     */
    private List hadSignList;
    private List recommendList;
    private FirstSignPaymentAdapter hadSignAdapter;
    private FirstSignPaymentAdapter recommendAdapter;
    private View viewFooter;
    /**
     * Chooses the branch taken on a recommended-unit tap; false by default, which opens the input
     * screen for the tapped unit.
     */
    private boolean isSkip = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout and view injection come before super.onCreate, so the annotated fields are
        // already bound when the base class's creation runs.
        setContentView(R.layout.activity_account_management_layout);
        ButterKnife.inject(this);
        EventBus.getDefault().register(this);//注册Eventbus广播
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this); //注销Eventbus广播
    }

    @Override
    public void initData() {
        hadSignList = new ArrayList();
        recommendList = new ArrayList();
        //添加footer--为底部“账户新签”添加监听事件
        viewFooter = LayoutInflater.from(this).inflate(R.layout.first_sign_payment_listview_item, null);
        // The footer's own listener opens FirstSignPaymentActivity with the same pay_for_other
        // extra that the other branch of a recommended tap uses.
        viewFooter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MyAccountManagementActivity.this, FirstSignPaymentActivity.class);
                intent.putExtra("pay_for_other", "one_more_sign_payment");
                startActivity(intent);
            }
        });
        String currentCity = BaseApplication.getInstance().getCurrentCity();
        String selectCity = BaseApplication.getInstance().getSelectCity();
        // Both requests are answered through onResponse, which separates them by method name.
        Just.sendQueryBindFeeUnitRequest(this, this, this); //查询用户已经绑定的费用单位
        //根据用户最后一次选择城市查询推介单位名字
        if (selectCity == null || "".equals(selectCity)) {
            // When the selected city is empty, the current city is used instead, e.g. selected ""
            // and current "X" queries "X"; if both are null or empty, "" is sent.
            if (currentCity == null || "".equals(currentCity)) {
                selectCity = "";
            } else {
                selectCity = currentCity;
            }
        }
        Just.sendQueryRecommendFeeUnitRequest(this, selectCity, this, this);
    }

    @Override
    public void setupTitle() {
        titleBackBar.setOnClickListener(v -> finish());
        titleTextBar.setText(R.string.payment_account_management);
    }

    @Override
    public void setupViews() {
        // position indexes hadSignList directly; the Map's id and name are passed on as strings to
        // the unsigning screen.
        paymentAccountHadSignList.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(this, UnSignPaymentActivity.class);
            intent.putExtra("feeUnitId", ((Map) hadSignList.get(position)).get("id").toString());
            intent.putExtra("feeUnitName", ((Map) hadSignList.get(position)).get("name").toString());
            startActivity(intent);
        });
        paymentAccountRecommendList.setOnItemClickListener((parent, view, position, id) -> {
            // Location info is requested on every tap before a screen opens, whichever branch
            // runs.
            BaseApplication.getInstance().requestLocationInfo();
            if (!isSkip) {
                Intent intent = new Intent(this, FirsrtSignPaymentInputInfoActivity.class);
                intent.putExtra("title_details", "title_details");
                intent.putExtra("feeUnitId", ((Map) recommendList.get(position)).get("id").toString());
                intent.putExtra("feeUnitName", ((Map) recommendList.get(position)).get("name").toString());
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, FirstSignPaymentActivity.class);
                intent.putExtra("pay_for_other", "one_more_sign_payment");
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * EventBus calls this on the main thread for each LocationCityEvent; unlike initData, it has
     * no current-city fallback and sends nothing when the selected city is empty.
     */
    public void onEventMainThread(LocationCityEvent event) {
        String selectCity = BaseApplication.getInstance().getSelectCity();
        //根据用户最后一次选择城市查询推介单位名字
        if (selectCity != null && !"".equals(selectCity)) {
            Just.sendQueryRecommendFeeUnitRequest(this, selectCity, this, this);
        }
    }

    @Override
    public void onResponse(JSONObject response) {
        // super.onResponse runs first because the checks below read this.method and this.result
        // after it.
        super.onResponse(response);
        if ("QueryBindFeeUnit".equals(this.method)) {//查询用户 已经签约的费用单位
            // An empty reply still adds the footer so a new signing can be started; the adapter
            // set is whatever hadSignAdapter holds at that point.
            if (this.result.size() == 0) {

                paymentAccountHadSignList.addFooterView(viewFooter);//仅为添加“账户新签”
                paymentAccountHadSignList.setAdapter(hadSignAdapter);

            } else {
                hadSignList = (List) this.result.get("feeUnits");
                hadSignAdapter = new FirstSignPaymentAdapter(this, hadSignList);
                paymentAccountHadSignList.addFooterView(viewFooter);//既添加列表数据项又添加“账户新签”
                paymentAccountHadSignList.setAdapter(hadSignAdapter);
            }
        }
        if ("QueryRecommendFeeUnit".equals(this.method)) {//查询推荐的费用单位
            // An empty recommendation reply leaves the previous list and adapter untouched.
            if (this.result.size() != 0) {
                recommendList = (List) this.result.get("feeUnits");
                recommendAdapter = new FirstSignPaymentAdapter(this, recommendList);
                paymentAccountRecommendList.setAdapter(recommendAdapter);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
