package com.draneza.fpsd.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.draneza.fpsd.R;

/**
 * Caches the four views of one service row, which ButterKnife.inject fills. The fields must not be
 * private, since the injector writes them.
 */
class HomeServiceAdapter$ViewHolder {

    @InjectView(R.id.service_image)
    ImageView serviceImage;
    @InjectView(R.id.service_money_text)
    TextView serviceMoneyText;
    @InjectView(R.id.service_name_text)
    TextView serviceNameText;
    @InjectView(R.id.service_details_text)
    TextView serviceDetailsText;

    HomeServiceAdapter$ViewHolder(View view) {
        ButterKnife.inject(this, view);
    }
}
