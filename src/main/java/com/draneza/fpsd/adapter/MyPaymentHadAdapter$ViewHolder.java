package com.draneza.fpsd.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.draneza.fpsd.R;

/**
 * Holds a paid-item row's TextViews. The fields stay non-private so the injector can assign them.
 */
class MyPaymentHadAdapter$ViewHolder {
    @InjectView(R.id.payment_had_date_text)
    TextView paymentHadDateText;

    @InjectView(R.id.payment_had_name_text)
    TextView paymentHadNameText;

    @InjectView(R.id.payment_had_money_text)
    TextView paymentHadMoneyText;

    MyPaymentHadAdapter$ViewHolder(View view) {
        ButterKnife.inject(this, view);
    }
}
