package com.draneza.fpsd.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.draneza.fpsd.R;

/**
 * Holds one settings row's views. The package-private fields let the injector set them.
 */
class MySettingAdapter$ViewHolder {
    @InjectView(R.id.left_menu_my_setting_image)
    ImageView leftMenuMySettingImage;

    @InjectView(R.id.left_menu_my_setting_text)
    TextView leftMenuMySettingText;

    MySettingAdapter$ViewHolder(View view) {
        ButterKnife.inject(this, view);
    }
}
