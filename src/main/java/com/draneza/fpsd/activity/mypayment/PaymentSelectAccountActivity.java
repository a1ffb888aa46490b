/*
 * Lets the user pick a linked account, request and enter a verification code, and then pay the fee
 * project described by BaseApplication's bind-confirm info. Every server reply comes back through
 * onResponse, which branches on the inherited method field and drives a chain of requests. The
 * appfindusrinfo reply fills the account list. After the confirm button sends checkinfocode, each
 * reply triggers the next request in turn: GetToken, getcardno, then Payment. Fields carry state
 * between these replies: token from GetToken, and the spinner position that picks the limit from
 * lmtamtList. TimeCount runs a one-second countdown on the get-code label.
 */
package com.draneza.fpsd.activity.mypayment;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.draneza.fpsd.R;
import com.draneza.fpsd.base.BaseActivity;
import com.draneza.fpsd.base.BaseApplication;
import com.draneza.fpsd.lib.http.Just;
import com.draneza.fpsd.lib.widget.dialog.CustomDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class PaymentSelectAccountActivity extends BaseActivity {

    @InjectView(R.id.title_back_bar)
    TextView titleBackBar;
    @InjectView(R.id.title_text_bar)
    TextView titleTextBar;
    @InjectView(R.id.spinner_payment_account)
    Spinner spinnerPaymentAccount;
    @InjectView(R.id.payment_phone_trade_code_et)
    EditText paymentPhoneTradeCodeEt;
    @InjectView(R.id.tv_get_trade_code)
    TextView tvGetTradeCode;
    @InjectView(R.id.btn_confirm)
    Button btnConfirm;
    /**
     * Account numbers (accno) shown in the spinner; the adapter wraps this same list, so entries
     * added in onResponse appear after notifyDataSetChanged.
     */
    List bankCade;
    private String token;
    private String feeUserId;
    private String feeUnitId;
    private String lmtamt;
    private String msg;
    /**
     * Limits (lmtamt) kept parallel to bankCade: index i of both lists comes from the same saplist
     * entry.
     */
    List lmtamtList;
    int positions;

    private String feeUserProjectId;
//    缴费用户项目Id


    private Map BindConfirmInfoMap;
    String transSeq;


    ArrayAdapter adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_payment_select_account_layout);
        ButterKnife.inject(this);
        super.onCreate(savedInstanceState);
        // Sent after super.onCreate; its reply fills bankCade and lmtamtList and enables the code
        // button.
        Just.sendSAPAppfindusrinfoRequest(this,"1",this,this,this);
    }

    @Override
    public void initData() {
        bankCade= new ArrayList<>();
        lmtamtList= new ArrayList<>();
        BindConfirmInfoMap = BaseApplication.getInstance().getBindConfirmInfo();
        // Assumes the map holds a feeUser map with an id and a nested feeUnit map with its own id;
        // the top-level id is used as the fee-user project id.
        feeUserId = (String) ((Map)BindConfirmInfoMap.get("feeUser")).get("id");
        feeUnitId = (String) ((Map)((Map)BindConfirmInfoMap.get("feeUser")).get("feeUnit")).get("id");
        feeUserProjectId = (String) BindConfirmInfoMap.get("id");
    }

    @Override
    public void setupTitle() {
        titleTextBar.setText(getString(R.string.payment_select_account_phone_simulation));
        titleBackBar.setOnClickListener(view -> finish());
    }

    @Override
    public void setupViews() {
        adapter = new ArrayAdapter<String>(this, R.layout.textview_item, bankCade);
        spinnerPaymentAccount.setAdapter(adapter);
        spinnerPaymentAccount.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                transSeq=parent.getItemAtPosition(position).toString();
                // Index into lmtamtList, which is filled in the same order as bankCade.
                positions=position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // The label stays disabled until the account lookup reply enables it.
        tvGetTradeCode.setEnabled(false);
        tvGetTradeCode.setOnClickListener(view -> {
            // 61000 ms with 1000 ms ticks: waitTime starts at 61, so the first tick shows 60, and
            // the count drops by one per tick until onFinish restores the label.
            PaymentSelectAccountActivity.TimeCount countDown = new PaymentSelectAccountActivity.TimeCount(61000, 1000, tvGetTradeCode);
            Just.sendSAPPaysendchitRequest(PaymentSelectAccountActivity.this, BaseApplication.getInstance().getLogin_user_id(),PaymentSelectAccountActivity.this,PaymentSelectAccountActivity.this,PaymentSelectAccountActivity.this);
            countDown.start();
        });

        btnConfirm.setOnClickListener(view -> {
            // result is read as the last reply left it, not fetched anew, so the bank-card prompt
            // repeats while the account lookup's msgcde 3800015 has not been replaced by a later
            // reply.
            if("3800015".equals(result.get("msgcde"))){
                new CustomDialog(PaymentSelectAccountActivity.this, getResources().getString(R.string.Binding_bank_card), getResources().getString(R.string.confirm), view1 -> {
                }).show();
            }else {
                if (paymentPhoneTradeCodeEt.getText().toString().trim().equals("")) {
                    new CustomDialog(PaymentSelectAccountActivity.this, getResources().getString(R.string.verification_code_null), getResources().getString(R.string.confirm), view1 -> {
                    }).show();
                } else {
                    // Only the trimmed code and the login user id are sent; the reply continues
                    // the chain in onResponse.
                    Just.sendSAPCheckinfocodeRequest(this, paymentPhoneTradeCodeEt.getText().toString().trim(), BaseApplication.getInstance().getLogin_user_id(), this, this, this);
                }
            }
        });
    }

    @Override
    public void onResponse(JSONObject response) {
        super.onResponse(response);
        if ("appfindusrinfo".equals(this.method)) {
            if("3800015".equals(result.get("msgcde"))){
                new CustomDialog(PaymentSelectAccountActivity.this, getResources().getString(R.string.Binding_bank_card), getResources().getString(R.string.confirm), view1 -> {
                }).show();
            }else {
                List saplist = (List) result.get("saplist");
                tvGetTradeCode.setEnabled(true);
                // A single pass adds each entry's accno and lmtamt together, which keeps the two
                // lists aligned by index.
                for (int i = 0; i < saplist.size(); i++) {
                    bankCade.add((String) ((Map) saplist.get(i)).get("accno"));
                    lmtamtList.add((String) ((Map) saplist.get(i)).get("lmtamt"));
                }
                adapter.notifyDataSetChanged();
            }
        }else if("checkinfocode".equals(this.method)){
            // The reply's content is not examined here; any checkinfocode reply leads straight to
            // the token request.
            Just.sendGetTokenRequest(this,this,this);
        }else if("GetToken".equals(this.method)){
            // The token must be kept in a field because it is only used later, when the getcardno
            // reply arrives and the Payment request is built.
            token= result.get("__Token").toString();
            // Example: with the second account selected, positions is 1, so lmtamtList.get(1) is
            // the limit sent.
            lmtamt=lmtamtList.get(positions).toString();
            Just.sendSAPGetcardnoRequest(this,lmtamt,this,this,this);

        }else if( "getcardno".equals(this.method)){
            String cardno= result.get("cardno").toString();
            Just.sendPaymentRequest(this,cardno,feeUserId,feeUserProjectId,feeUnitId,token,this,this);

        }else if("Payment".equals(this.method)){
            // Status 020000 shows the not-successful dialog and stays on this screen; any other
            // code stores the payment map in BaseApplication, opens PaymentSuccessActivity and
            // finishes.
            if("020000".equals(status.getCode())){
                new CustomDialog(PaymentSelectAccountActivity.this, getResources().getString(R.string.payment_is_not_successful), getResources().getString(R.string.confirm), view1 -> {
                }).show();
            }else {
                Map payment = (Map) result.get("payment");
                BaseApplication.getInstance().setPaymentMap(payment);
                startActivity(new Intent(this, PaymentSuccessActivity.class));
                finish();
            }
        }
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Countdown that writes the remaining seconds onto the given label; waitTime is derived once
     * from millisInFuture and decremented per tick rather than computed from millisUntilFinished.
     */
    private class TimeCount extends CountDownTimer {
        private int waitTime = 0;
        private TextView button;

        public TimeCount(long millisInFuture, long countDownInterval, TextView button) {
            super(millisInFuture, countDownInterval);
            waitTime = (int) (millisInFuture / 1000);
            this.button = button;
        }

        @Override
        public void onFinish() {    //倒计时完毕置为可点击状态
            button.setText(R.string.btn_get_trade_code);
            button.setBackgroundColor(getResources().getColor(R.color.bg_red_bg));
            button.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Clicks are blocked again on every tick and allowed again only in onFinish, and the
            // background stays dark gray until then.
            button.setClickable(false);
            waitTime--;
            button.setText("重新发送(" + waitTime + ")");
            button.setBackgroundColor(getResources().getColor(R.color.dark_gray_bg));
        }
    }
}
