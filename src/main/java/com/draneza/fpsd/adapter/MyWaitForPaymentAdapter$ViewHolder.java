package com.draneza.fpsd.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.draneza.fpsd.R;

/**
 * Holds one unpaid-item row's views. The package-private fields let the injector assign them.
 */
class MyWaitForPaymentAdapter$ViewHolder {
    @InjectView(R.id.service_image)
    ImageView serviceImage;

    @InjectView(R.id.service_money_text)
    TextView serviceMoneyText;

    @InjectView(R.id.service_name_text)
    TextView serviceNameText;

    @InjectView(R.id.service_details_text)
    TextView serviceDetailsText;

    MyWaitForPaymentAdapter$ViewHolder(View view) {
        ButterKnife.inject(this, view);
    }
}
