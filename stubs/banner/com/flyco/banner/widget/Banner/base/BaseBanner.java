// Stand-in for the banner library's base class: a ViewPager of pages from onCreateItemView, a title
// line for the current page, auto-advance every few seconds and a page-tap callback.
package com.flyco.banner.widget.Banner.base;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills the view with a ViewPager and lays a white title line over its bottom edge. Pages are
 * built on demand through onCreateItemView, and taps are reported through OnItemClickL. setSource
 * only swaps the list, so startScroll must follow it to install a new adapter, set the first title
 * and post the auto-advance runnable. That runnable jumps from the last page back to the first
 * without animation and reposts itself every five seconds until the view is detached.
 */
public abstract class BaseBanner<E, T extends BaseBanner<E, T>> extends RelativeLayout {
    private static final long DELAY = 5000;

    protected Context context;
    protected DisplayMetrics dm;
    protected List<E> list = new ArrayList<E>();

    private final ViewPager vp;
    private final TextView tv;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnItemClickL onItemClickL;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            int n = (vp.getCurrentItem() + 1) % list.size();
            vp.setCurrentItem(n, n != 0);
            handler.postDelayed(this, DELAY);
        }
    };

    public BaseBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        dm = context.getResources().getDisplayMetrics();
        vp = new ViewPager(context);
        addView(vp, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        tv = new TextView(context);
        tv.setTextColor(Color.WHITE);
        tv.setShadowLayer(2, 1, 1, Color.BLACK);
        int pad = (int) (8 * dm.density);
        tv.setPadding(pad, pad, pad, pad);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        addView(tv, lp);
        vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                onTitleSlect(tv, position);
            }
        });
    }

    public abstract View onCreateItemView(int position);

    public abstract void onTitleSlect(TextView tv, int position);

    @SuppressWarnings("unchecked")
    public T setSource(List<E> list) {
        this.list = list;
        return (T) this;
    }

    /** Shows the pages of the current source from the first and advances them every few seconds. */
    public void startScroll() {
        handler.removeCallbacks(next);
        vp.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return list.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                View v = onCreateItemView(position);
                v.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (onItemClickL != null) {
                            onItemClickL.onItemClick(position);
                        }
                    }
                });
                container.addView(v);
                return v;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        if (list.isEmpty()) {
            return;
        }
        onTitleSlect(tv, 0);
        handler.postDelayed(next, DELAY);
    }

    public void setOnItemClickL(OnItemClickL onItemClickL) {
        this.onItemClickL = onItemClickL;
    }

    /** Without an exact height the banner takes the height of its first page. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY && vp.getChildCount() > 0) {
            View page = vp.getChildAt(0);
            page.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            super.onMeasure(widthMeasureSpec,
                    MeasureSpec.makeMeasureSpec(page.getMeasuredHeight(), MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        handler.removeCallbacks(next);
        if (vp.getAdapter() != null && !list.isEmpty()) {
            handler.postDelayed(next, DELAY);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(next);
        super.onDetachedFromWindow();
    }

    public interface OnItemClickL {
        void onItemClick(int position);
    }
}
