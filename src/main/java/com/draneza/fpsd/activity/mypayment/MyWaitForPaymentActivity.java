/*
 * Lists payments still awaiting payment. initData sends a QueryPayable request through Just, with
 * this activity as both listeners. onResponse calls super.onResponse and then reads the inherited
 * method and result fields. An empty result shows a hint and closes the screen. Otherwise the
 * payments are reordered by createDate into newList, shown through MyWaitForPaymentAdapter, and a
 * tapped entry is stored in BaseApplication before PaymentConfirmProjectLabelActivity opens.
 */
package com.draneza.fpsd.activity.mypayment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.draneza.fpsd.R;
import com.draneza.fpsd.adapter.MyWaitForPaymentAdapter;
import com.draneza.fpsd.base.BaseActivity;
import com.draneza.fpsd.base.BaseApplication;
import com.draneza.fpsd.lib.http.Just;
import com.android.volley.VolleyError;
import com.draneza.fpsd.utils.FormatUtils;
import com.draneza.fpsd.utils.ToastHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class MyWaitForPaymentActivity  extends BaseActivity {

    @InjectView(R.id.title_back_bar)
    TextView titleBackBar;

    @InjectView(R.id.title_text_bar)
    TextView titleTextBar;

    @InjectView(R.id.my_payment_waiting_for_payment_list)
    ListView myPaymentWaitingForPaymentList;

    /**
     * Payments exactly as they came in the response's "payments" entry, each one a Map.
     */
    private List list;
    private MyWaitForPaymentAdapter adapter;
    /**
     * Sorted copy backing the adapter; click positions index into this list, not into list.
     */
    List newList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_payment_waiting_layout);
        ButterKnife.inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        list = new ArrayList();
        // Both lists are created before the request is sent, so onResponse can fill newList.
        newList = new ArrayList();
        Just.sendQueryPayableRequest(this,"02", this, this);
    }

    @Override
    public void setupTitle() {
        titleBackBar.setOnClickListener(view -> finish());
        titleTextBar.setText(R.string.waiting_for_payment);
    }

    @Override
    public void setupViews() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }

    @Override
    public void onResponse(JSONObject response) {
        super.onResponse(response);
        if("QueryPayable".equals(method)) {
            // A result with no entries means no pending payments: the screen toasts a hint,
            // finishes and returns without touching the list view.
            if(result.size()==0) {
                ToastHelper.getInstance().show(this,getString(R.string.waiting_for_payment_hint));
                finish();
                return;
            } else {
                list = (List) result.get("payments");
                long[] times = new long[list.size()];
                for(int i=0;i<list.size();i++) {
                    Map m = (Map) list.get(i);
                    // Each createDate must parse as a long, or parseLong throws
                    // NumberFormatException.
                    times[i] = Long.parseLong(m.get("createDate").toString());
                }
                // order the payments by createDate, newest first
                FormatUtils.sortLongs(times);
                // Walks times from its last slot back, appending every payment whose createDate
                // equals that value. The contains check keeps shared dates from adding twice: for
                // times [5, 5, 9], the 9 payment is added first, then both 5 payments once each,
                // even though 5 is visited twice.
                for(int i=times.length-1;i>=0;i--) {
                    for (int j = 0; j < list.size(); j++) {
                        if (times[i] == Long.parseLong(((Map) list.get(j)).get("createDate").toString()) && !newList.contains(list.get(j))) {
                            newList.add(list.get(j));
                        }
                    }
                }
                // The adapter is handed newList so that list positions line up with the sorted
                // order.
                adapter = new MyWaitForPaymentAdapter(MyWaitForPaymentActivity.this, newList);
                myPaymentWaitingForPaymentList.setAdapter(adapter);

                myPaymentWaitingForPaymentList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

                        // The chosen payment's Map is stored application-wide for the next screen,
                        // and the Intent carries no extras.
                        BaseApplication.getInstance().setBindConfirmInfo((Map)newList.get(position));

                        Intent intent = new Intent(MyWaitForPaymentActivity.this, PaymentConfirmProjectLabelActivity.class);
                        startActivity(intent);
                    }
                });
            }

        }
    }
}
