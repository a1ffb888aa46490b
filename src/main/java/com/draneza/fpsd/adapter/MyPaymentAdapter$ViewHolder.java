package com.draneza.fpsd.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.draneza.fpsd.R;

/**
 * Caches the icon and label of one menu row. The fields stay package-private for the injector.
 */
class MyPaymentAdapter$ViewHolder {
    @InjectView(R.id.left_menu_my_payment_image)
    ImageView leftMenuMyPaymentImage;
    @InjectView(R.id.left_menu_my_payment_text)
    TextView leftMenuMyPaymentText;

    MyPaymentAdapter$ViewHolder(View view) {
        ButterKnife.inject(this, view);
    }
}
