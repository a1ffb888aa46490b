package com.draneza.fpsd.utils.RefreshListView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A list with a pull-down header and a "loading more" footer. Pulling the top of the list down
 * past the header's height and letting go calls onPullDown; scrolling to a stop on the last row
 * shows the footer and calls onLoadingMore. The header is the list's one header view, so rows
 * start at position 1.
 */
public class RefreshListView extends ListView implements AbsListView.OnScrollListener {
    private static final int PULL = 0, RELEASE = 1, REFRESHING = 2;

    /** Holds the header text; a negative top padding hides it. */
    private final LinearLayout header;
    private final TextView headerText;
    private final TextView footer;
    private final int headerHeight;
    private final int touchSlop;
    private OnRefreshListener onRefreshListener;
    private int state;
    private boolean pulling, loadingMore;
    private float downY = -1;

    public RefreshListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public RefreshListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerHeight = (int) (50 * getResources().getDisplayMetrics().density);
        headerText = new TextView(context);
        headerText.setGravity(Gravity.CENTER);
        header = new LinearLayout(context);
        header.addView(headerText, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, headerHeight));
        setHeader(PULL, -headerHeight);
        addHeaderView(header, null, false);
        footer = new TextView(context);
        footer.setGravity(Gravity.CENTER);
        footer.setHeight(headerHeight);
        footer.setText("正在加载...");
        setOnScrollListener(this);
    }

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    /** Hides the header and the footer, so that the next pull or load can fire. */
    public void completeRefresh() {
        setHeader(PULL, -headerHeight);
        if (loadingMore) {
            loadingMore = false;
            removeFooterView(footer);
        }
    }

    private void setHeader(int state, int top) {
        this.state = state;
        header.setPadding(0, top, 0, 0);
        headerText.setText(state == PULL ? "下拉刷新" : state == RELEASE ? "松开刷新" : "正在刷新...");
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // The pull is measured from where the list reached its top, or from the first MOVE
                // when a row took the DOWN.
                if (downY == -1 || !pulling && getFirstVisiblePosition() != 0) {
                    downY = ev.getY();
                }
                float dy = ev.getY() - downY;
                if (pulling || state != REFRESHING && dy > touchSlop && getFirstVisiblePosition() == 0) {
                    if (!pulling) {
                        pulling = true;
                        // The list drops its own press and click for this gesture.
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.onTouchEvent(cancel);
                        cancel.recycle();
                    }
                    int top = (int) Math.max(dy, 0) - headerHeight;
                    setHeader(top >= 0 ? RELEASE : PULL, top);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                downY = -1;
                if (pulling) {
                    pulling = false;
                    if (state == RELEASE) {
                        setHeader(REFRESHING, 0);
                        if (onRefreshListener != null) {
                            onRefreshListener.onPullDown();
                        }
                    } else {
                        setHeader(PULL, -headerHeight);
                    }
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState != SCROLL_STATE_TOUCH_SCROLL && !loadingMore && getCount() > getHeaderViewsCount()
                && getLastVisiblePosition() == getCount() - 1) {
            loadingMore = true;
            addFooterView(footer, null, false);
            setSelection(getCount() - 1);
            if (onRefreshListener != null) {
                onRefreshListener.onLoadingMore();
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
