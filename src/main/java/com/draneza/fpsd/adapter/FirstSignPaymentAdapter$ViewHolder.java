package com.draneza.fpsd.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.draneza.fpsd.R;

/**
 * Keeps one row's views. The fields stay package-private because the injector assigns them
 * directly.
 */
class FirstSignPaymentAdapter$ViewHolder {

    @InjectView(R.id.iv_payUtil_image)
    ImageView ivPayUtilImage;
    @InjectView(R.id.tv_payUtil_name)
    TextView tvPayUtilName;

    FirstSignPaymentAdapter$ViewHolder(View view) {
        ButterKnife.inject(this, view);
    }
}
