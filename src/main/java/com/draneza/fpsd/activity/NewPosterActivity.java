/*
 * Shows a poster with an image and an optional caption, both taken from the starting intent.
 * initData reads the "url" and "descSource" extras and prefixes the url with
 * AppConfig.platformUrl. setupViews uses those values, so initData has to run before it. Picasso
 * loads the image and shows a placeholder in the meantime.
 */
package com.draneza.fpsd.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.draneza.fpsd.R;
import com.draneza.fpsd.config.AppConfig;
import com.draneza.fpsd.base.BaseActivity;
import com.android.volley.VolleyError;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.squareup.picasso.Picasso;

/**
 * 普通海报页面
 */

public class NewPosterActivity extends BaseActivity {
    private String url;

    private String imageUrl;

    private String descSource;


    @InjectView(R.id.title_back_bar)
    TextView titleBackBar;

    @InjectView(R.id.title_text_bar)
    TextView titleTextBar;

    @InjectView(R.id.iv_poster_imageView)
    ImageView posterImageView;

    @InjectView(R.id.tv_poster_text)
    TextView posterText;

    ImageLoader imageLoader;
    DisplayImageOptions options;

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onErrorResponse(VolleyError errorResponse) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.poster_layout);
        ButterKnife.inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        url = getIntent().getStringExtra("url");
        // url is treated as a path relative to platformUrl; if the extra is missing, the
        // concatenation yields a string ending in "null", but setupViews skips loading in that
        // case.
        imageUrl= AppConfig.platformUrl+url;
        descSource = getIntent().getStringExtra("descSource");
    }

    @Override
    public void setupTitle() {
        titleBackBar.setOnClickListener(view -> finish());

        // The title bar is left blank on purpose; only the back arrow is active, and it closes the
        // screen.
        titleTextBar.setText("");

    }

    @Override
    public void setupViews() {
        // The literal-first equals calls tolerate null, so the caption is shown only for a real
        // value: null, "" and the text "null" are all rejected, and posterText then keeps its
        // layout visibility.
        if(!"".equals(descSource) && !"null".equals(descSource) && descSource !=null) {
            posterText.setVisibility(View.VISIBLE);
            posterText.setText("" + descSource);
        }
        // A missing, empty or "null" url hides the image view; otherwise the image loads with
        // RGB_565, which has no alpha and uses two bytes per pixel.
        if (!"".equals(url) && !"null".equals(url) && url != null) {
            Picasso.with(this)
                    .load(imageUrl)
                    .placeholder(R.mipmap.upload)
                    .config(Bitmap.Config.RGB_565)
                    .into(posterImageView);
        } else {
            posterImageView.setVisibility(View.GONE);
        }
    }
}
