/*
 * Banner that builds one page per BannerItem in the inherited list, using the inherited context
 * and screen metrics dm. onCreateItemView inflates an image layout, sizes the image to the full
 * screen width at a 640:360 ratio, then loads the item's URL with Glide or shows the gray
 * placeholder. onTitleSlect writes the selected item's title into the indicator's text view.
 */
package com.draneza.fpsd.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.flyco.banner.widget.Banner.BaseIndicatorBanner;
import com.draneza.fpsd.R;
import com.draneza.fpsd.banner.image.BannerItem;
import com.draneza.fpsd.utils.ViewUtils;

public class SimpleImageBanner extends BaseIndicatorBanner<BannerItem, SimpleImageBanner> {
    /**
     * One drawable is shared by every page, both as Glide's placeholder while loading and as the
     * image when the URL is empty.
     */
    private ColorDrawable placeholder=new ColorDrawable(Color.parseColor("#555555"));
    public SimpleImageBanner(Context context) {
        this(context, null);
    }

    public SimpleImageBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleImageBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public View onCreateItemView(int position) {
        View inflate = View.inflate(context, R.layout.adapter_simple_image, null);
        ImageView iv = (ImageView)ViewUtils.findView(inflate,R.id.iv);
        BannerItem item = list.get(position);
        String imgUrl=item.imageUrl;
        int width=dm.widthPixels;
        // The height keeps a 640:360 ratio, for example width 1080 gives 1080*360/640 = 607.5,
        // which is truncated to 607.
        int height=(int)(width*360*1.0f/640);
        // FIT_XY stretches the bitmap to exactly these bounds, and override asks Glide for the
        // same size.
        iv.setScaleType(ImageView.ScaleType.FIT_XY);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, height);
        iv.setLayoutParams(lp);
        // TextUtils.isEmpty is true for both null and "", so neither reaches Glide.
        if(!TextUtils.isEmpty(imgUrl)){
            Glide.with(context).load(imgUrl).override(width,height).placeholder(placeholder).into(iv);
        }else {
            iv.setImageDrawable(placeholder);
        }
        return inflate;
    }

    @Override
    public void onTitleSlect(TextView tv, int position) {
        // position must index list.
        BannerItem item = list.get(position);
        tv.setText(item.title);
    }
}
