/*
 * Shows the payers bound to one fee unit and lets the user unbind the selected one. onCreate binds
 * the views and requests the unit's bound payers. The reply arrives in onResponse, which indexes
 * the payers by customerCode, makes the first one current and fills the header, spinner and
 * button. Picking a spinner entry swaps the current payer, its details and its kept-field rows,
 * and the confirm button sends an unbind request for that payer's id. A successful unbind reply
 * shows a dialog that leads back to the home screen.
 */
package com.draneza.fpsd.activity.mypayment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.draneza.fpsd.R;
import com.draneza.fpsd.activity.HomeActivity;
import com.draneza.fpsd.base.BaseActivity;
import com.draneza.fpsd.lib.http.Just;
import com.draneza.fpsd.lib.widget.dialog.CustomDialog;
import com.draneza.fpsd.utils.DensityUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class UnSignPaymentActivity extends BaseActivity {

    @InjectView(R.id.title_back_bar) TextView titleBackBar;
    @InjectView(R.id.title_text_bar) TextView titleTextBar;
    @InjectView(R.id.spinner_pay_number) Spinner spinnerPayNumber;
    @InjectView(R.id.tv_fees_name) TextView tvFeesName;
    @InjectView(R.id.tv_fees_unit) TextView tvFeesUnit;
    @InjectView(R.id.tv_fees_phone) TextView tvFeesPhone;
    @InjectView(R.id.ll_title_content) LinearLayout llTitleContent;
    @InjectView(R.id.btn_confirm) Button btnConfirm;
    Map currentFeeUser;
    private String feeUnitId;
    private List fieldsList;
    private String feeUnitName;
    private String[] customerCodes;
    List feeUsersList;
    Map rebuiltFeeUsers;
    String feeUserId;
    String feePhone;
    List keepFieldList;
    String keepFieldName;
    String keepFieldValue;

    /**
     * Views are bound and feeUnitId is read before the request goes out, and both happen before
     * super.onCreate, so the widget fields are already set when the base class runs. The activity
     * itself is passed as both callback arguments for the reply.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_unsign_payment_layout);
        ButterKnife.inject(this);
        feeUnitId = getIntent().getStringExtra("feeUnitId");
        Just.sendQueryFeeUnitBindFeeUserRequest(this, feeUnitId, this, this);
        super.onCreate(savedInstanceState);
    }

    /**
     * Only the confirm button is handled here. feeUserId belongs to whichever payer is current:
     * the first one after the query reply, or the last spinner pick.
     */
    @Override public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                Just.sendRescindFeeUserRequest(this, feeUserId, feeUnitId, this, this);
                break;
        }
    }

    /**
     * feeUnitName must be read before setupTitle runs, since the title text comes from it; a
     * missing extra leaves it null.
     */
    @Override public void initData() {
        feeUnitName = getIntent().getStringExtra("feeUnitName");
    }

    @Override public void setupTitle() {
        titleTextBar.setText(feeUnitName);
        titleBackBar.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * The inherited method, result and status fields are read only after super.onResponse has
     * handled the reply, and each branch matches one request name.
     */
    @Override public void onResponse(JSONObject response) {
        super.onResponse(response);
       if ("QueryFeeUnitCustomField".equals(method)) {
           // An empty result leaves the current rows in place. Otherwise llTitleContent is cleared
           // and rebuilt with one row per field, each followed by a 1dp divider in the default
           // background colour, so two fields give four child views.
           if (result.size() != 0) {
               fieldsList = (List) result.get("fields");
               llTitleContent.removeAllViews();
               for (int i = 0; i < fieldsList.size(); i++) {
                   LinearLayout layout = initLayout("" + ((Map) fieldsList.get(i)).get("fieldName"),
                           "" + ((Map) fieldsList.get(i)).get("keepField"), i);
                   llTitleContent.addView(layout);
                   TextView tv = new TextView(UnSignPaymentActivity.this);
                   LinearLayout.LayoutParams tvLayoutParams= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                           LinearLayout.LayoutParams.MATCH_PARENT);
                   tvLayoutParams.height= DensityUtils.dp2px(UnSignPaymentActivity.this,1);
                   tv.setLayoutParams(tvLayoutParams);
                   tv.setBackgroundColor(getResources().getColor(R.color.default_bg));
                   llTitleContent.addView(tv);
               }
           }
           // 查询费用单位绑定的缴费人
        } else if ("QueryFeeUnitBindFeeUser".equals(method)) {
            // Without fee users (an empty reply or a failed one, which the base has reported)
            // nothing is shown, and every entry needs a customerCode.
            feeUsersList = (List) result.get("feeUsers");
            if (feeUsersList == null || feeUsersList.size() == 0) return;
            int userCnt = feeUsersList.size();
            // customerCodes keeps feeUsersList's order, so spinner position i is payer i.
            // rebuiltFeeUsers maps each code to its payer; if two payers share a code, the later
            // one wins the map entry while both still show in the spinner.
            customerCodes = new String[userCnt];
            rebuiltFeeUsers = new HashMap();
            for (int i = 0; i < userCnt; i++) {
                customerCodes[i] = ((Map) feeUsersList.get(i)).get("customerCode").toString();
                rebuiltFeeUsers.put(customerCodes[i], feeUsersList.get(i));
            }
            // The first payer is current by default. initView must run before setupViews, which
            // reads this payer's status to set the button.
            currentFeeUser = (Map) feeUsersList.get(0);
            feeUserId = currentFeeUser.get("id").toString();
            initView();
            setupViews();
        } else if ("RescindFeeUser".equals(method) && "0000".equals(status.getCode())) {
            final CustomDialog customDialog =
                    new CustomDialog(UnSignPaymentActivity.this, getString(R.string.unsign_payment_success),
                            getString(R.string.confirm), new View.OnClickListener() {
                        @Override public void onClick(View v) {
                            // Confirming the dialog opens the home screen and finishes this
                            // activity, so it is removed from the back stack.
                            startActivity(new Intent(UnSignPaymentActivity.this, HomeActivity.class));
                            finish();
                        }
                    });
            customDialog.show();
        }
    }

    /**
     * Builds one label/value row of the field list
     */
    final LinearLayout initLayout(String name, String value, int i) {
        // Each row is 50dp high with 10dp side margins and a 1dp bottom margin, and it centres a
        // name view and a value view side by side.
        LinearLayout ll = new LinearLayout(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                DensityUtils.dp2px(this, 50));
        layoutParams.setMargins(DensityUtils.dp2px(this, 10), 0, DensityUtils.dp2px(this, 10), DensityUtils.dp2px(this, 1));
        ll.setLayoutParams(layoutParams);
        ll.setGravity(Gravity.CENTER);
        ll.setBackgroundColor(Color.TRANSPARENT);
        ll.setOrientation(LinearLayout.HORIZONTAL);
        // title name
        TextView tv_name = new TextView(this);
        LinearLayout.LayoutParams tvLayoutParams2 =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        tvLayoutParams2.weight = 2;
        tv_name.setLayoutParams(tvLayoutParams2);
        tv_name.setText(name + ":");
        tv_name.setGravity(Gravity.LEFT);
        // These plain params replace the weighted ones set above, so the name view wraps its text
        // with no weight. The same weighted params object is then reused for the value view with
        // weight 5.
        tv_name.setLayoutParams(
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ll.addView(tv_name);
        // title desc
        TextView tv_content = new TextView(this);
        tvLayoutParams2.weight = 5;
        tv_content.setLayoutParams(tvLayoutParams2);
        tv_content.setGravity(Gravity.RIGHT);
        // Value views get ids offset by 10000, so the third row (i = 2) gets id 10002.
        tv_content.setId(i + 10000);
        tv_content.setText(value);
        ll.addView(tv_content);
        return ll;
    }

    private void initView() {
        // Every payer map needs name, id and contract entries and a feeUnit map; toString on a
        // missing entry throws.
        tvFeesName.setText(currentFeeUser.get("name").toString());
        tvFeesUnit.setText((CharSequence) ((Map) currentFeeUser.get("feeUnit")).get("name"));
        ArrayAdapter<String> spinnerArrayAdapter =
                new ArrayAdapter<String>(this, R.layout.textview_item, customerCodes);
        spinnerPayNumber.setAdapter(spinnerArrayAdapter);
        // The selection looks up the payer by its code string in rebuiltFeeUsers but reads
        // keepFieldList by position i in feeUsersList. Both agree because the adapter lists
        // customerCodes in feeUsersList order.
        spinnerPayNumber.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                String selectString = adapterView.getItemAtPosition(i).toString();
                currentFeeUser = (Map) rebuiltFeeUsers.get(selectString);
                feeUserId = currentFeeUser.get("id").toString();
                tvFeesName.setText(currentFeeUser.get("name").toString());
                feePhone = currentFeeUser.get("contract").toString();
                tvFeesPhone.setText(feePhone);
                setupViews();
                // Dynamic add field list into ll
                if (feeUsersList != null) {
                    llTitleContent.removeAllViews();
                    // Each kept field becomes a name/value row plus a 1dp divider, replacing the
                    // rows from the previous selection. A payer without a keepFieldList entry
                    // throws at the size call.
                    keepFieldList = (List) ((Map) feeUsersList.get(i)).get("keepFieldList");
                    for (int j = 0; j < keepFieldList.size(); j++) {
                        keepFieldName = ((Map) keepFieldList.get(j)).get("name").toString();
                        keepFieldValue = ((Map) keepFieldList.get(j)).get("value").toString();
                        llTitleContent.addView(initLayout(keepFieldName, keepFieldValue, j));
                        TextView tv = new TextView(UnSignPaymentActivity.this);
                        LinearLayout.LayoutParams tvLayoutParams= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.MATCH_PARENT);
                        tvLayoutParams.height= DensityUtils.dp2px(UnSignPaymentActivity.this,1);
                        tv.setLayoutParams(tvLayoutParams);
                        tv.setBackgroundColor(getResources().getColor(R.color.default_bg));
                        llTitleContent.addView(tv);
                    }
                }
            }

            @Override public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    @Override public void setupViews() {
        // Status 01 disables the button and gives it the applying text and grey shape. Any other
        // status, or no current payer yet, enables it and attaches this activity's click handler.
        if (currentFeeUser != null && "01".equals(currentFeeUser.get("status"))) {
            btnConfirm.setText(getString(R.string.sign_payment_applying));
            btnConfirm.setBackgroundResource(R.drawable.shape_gray_button);
            btnConfirm.setEnabled(false);
        } else {
            btnConfirm.setText(getString(R.string.unsign_payment));
            btnConfirm.setEnabled(true);
            btnConfirm.setBackgroundResource(R.drawable.shape_home_empty_view_button);
            btnConfirm.setOnClickListener(this);
        }
    }
}
