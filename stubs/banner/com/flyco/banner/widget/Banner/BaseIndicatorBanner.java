// Stand-in for the banner library's indicator banner: here only the base banner, without dots.
package com.flyco.banner.widget.Banner;

import android.content.Context;
import android.util.AttributeSet;

import com.flyco.banner.widget.Banner.base.BaseBanner;

public abstract class BaseIndicatorBanner<E, T extends BaseIndicatorBanner<E, T>> extends BaseBanner<E, T> {
    public BaseIndicatorBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
