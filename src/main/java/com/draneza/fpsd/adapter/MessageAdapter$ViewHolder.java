package com.draneza.fpsd.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.draneza.fpsd.R;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Caches the four views of one message row. The fields must not be private, since the injector
 * assigns them.
 */
class MessageAdapter$ViewHolder {

    @InjectView(R.id.left_menu_message_image)
    CircleImageView leftMenuMessageImage;
    @InjectView(R.id.left_menu_message_name_text)
    TextView leftMenuMessageNameText;
    @InjectView(R.id.left_menu_message_date_text)
    TextView leftMenuMessageDateText;
    @InjectView(R.id.left_menu_message_details_text)
    TextView leftMenuMessageDetailsText;

    MessageAdapter$ViewHolder(View view) {
        ButterKnife.inject(this, view);
    }
}
