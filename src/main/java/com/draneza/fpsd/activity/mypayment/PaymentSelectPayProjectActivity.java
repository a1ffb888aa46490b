/*
 * Lists the fee projects of one fee unit and opens the label screen for the project the user taps.
 * The fee unit id and name come from the launching Intent in initData, and onCreate sends the
 * project query with that id. onResponse fills the list from the reply's feeProjects entry, or
 * closes the screen when the reply is empty. The item click handler reads the same feeProjects
 * list by position.
 */
package com.draneza.fpsd.activity.mypayment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.draneza.fpsd.R;
import com.draneza.fpsd.base.BaseActivity;
import com.draneza.fpsd.lib.http.Just;
import com.draneza.fpsd.utils.ToastHelper;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 缴费项目选择
 */
public class PaymentSelectPayProjectActivity extends BaseActivity {

    @InjectView(R.id.title_back_bar)
    TextView titleBackBar;
    @InjectView(R.id.title_text_bar)
    TextView titleTextBar;

    @InjectView(R.id.select_pay_project_lv)
    ListView selectPayProjectLv;

    private String feeUnitId;
    private String feeUnitName;

    /**
     * Raw list of maps; the click handler needs each entry to hold "id" and "name" keys. It stays
     * null until a non-empty reply arrives.
     */
    private List feeProjects;

    @Override
    public void onClick(View v) {
    }

    protected void onCreate(Bundle savedInstanceState) {

        setContentView(R.layout.activity_select_pay_project_layout);
        // The layout is set and the views are bound before super.onCreate, so the injected fields
        // are already set for any code that super.onCreate reaches.
        ButterKnife.inject(this);
        super.onCreate(savedInstanceState);

        //调用请求
        Just.sendQueryFeeProjectByFeeUnitRequest(this,feeUnitId,this,this);
    }

    public void initData() {

        // Both extras are null when the caller does not put them on the Intent.
        feeUnitId = getIntent().getStringExtra("feeUnitId");
        feeUnitName = getIntent().getStringExtra("feeUnitName");

    }

    public void setupTitle() {
        titleTextBar.setText(feeUnitName);
        titleBackBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void setupViews() {

        // A tap is only meaningful after onResponse has set the adapter, so feeProjects is filled
        // by then.
        selectPayProjectLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent intent = new Intent(PaymentSelectPayProjectActivity.this,PaymentLabelActivity.class);
                intent.putExtra("feeUnitId",feeUnitId);
                // The list position indexes feeProjects directly, because the adapter is built on
                // the same list in the same order. A missing "id" or "name" key makes toString
                // throw.
                intent.putExtra("projectId", ((Map) feeProjects.get(position)).get("id").toString());
                intent.putExtra("feeProject", ((Map) feeProjects.get(position)).get("name").toString());
                startActivity(intent);
            }
        });

    }

    /**
     * method and result are inherited fields, read here after super.onResponse has handled the
     * reply.
     */
    public void onResponse(JSONObject response) {
        super.onResponse(response);
        if("QueryFeeProjectByFeeUnit".equals(method)){
            // An empty result shows the DNA string as a toast and closes the screen instead of
            // showing an empty list.
            if(result.size()==0){
                ToastHelper.getInstance().show(this, getString(R.string.DNA));
                PaymentSelectPayProjectActivity.this.finish();
            }else {
                feeProjects = (List)result.get("feeProjects");
                // SimpleAdapter binds each map's "name" value to pay_project_item_tv in
                // textview_item, one row per fee project.
                SimpleAdapter adapter = new SimpleAdapter(this, feeProjects,
                        R.layout.textview_item, new String[]{"name"},
                        new int[]{R.id.pay_project_item_tv});
                selectPayProjectLv.setAdapter(adapter);
            }

        }
    }
}
