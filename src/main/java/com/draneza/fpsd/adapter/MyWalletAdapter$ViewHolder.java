package com.draneza.fpsd.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.draneza.fpsd.R;

/**
 * Holds one wallet row's views. The package-private fields let the injector set them.
 */
class MyWalletAdapter$ViewHolder {
    @InjectView(R.id.left_menu_my_wallet_image)
    ImageView leftMenuMyWalletImage;

    @InjectView(R.id.left_menu_my_wallet_text)
    TextView leftMenuMyWalletText;

    MyWalletAdapter$ViewHolder(View view) {
        ButterKnife.inject(this, view);
    }
}
