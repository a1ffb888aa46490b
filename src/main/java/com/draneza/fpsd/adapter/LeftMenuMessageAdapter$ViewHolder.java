package com.draneza.fpsd.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.draneza.fpsd.R;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds the four views of one message row. The fields stay package-private because the injector
 * assigns them directly.
 */
class LeftMenuMessageAdapter$ViewHolder {

    @InjectView(R.id.left_menu_message_image)
    CircleImageView leftMenuMessageImage;
    @InjectView(R.id.left_menu_message_name_text)
    TextView leftMenuMessageNameText;
    @InjectView(R.id.left_menu_message_date_text)
    TextView leftMenuMessageDateText;
    @InjectView(R.id.left_menu_message_details_text)
    TextView leftMenuMessageDetailsText;

    LeftMenuMessageAdapter$ViewHolder(View view) {
        ButterKnife.inject(this, view);
    }
}
