// Stand-in for the swipe-menu list: a left swipe on a row reveals the row's menu items to its right;
// tapping one calls the OnMenuItemClickListener, and a tap elsewhere or a swipe right closes it.
package com.draneza.fpsd.lib.widget.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

import java.util.List;

public class SwipeMenuListView extends ListView {
    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener onMenuItemClickListener;
    private final int touchSlop;
    /** The row under the current gesture, and the row whose menu is open. */
    private Row touchRow, openRow;
    private float downX, downY;
    private int downScroll;
    /** The gesture moves a row sideways, or only closes the open menu. */
    private boolean swiping, closing;

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener onMenuItemClickListener) {
        this.onMenuItemClickListener = onMenuItemClickListener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        openRow = null;
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                swiping = false;
                int position = pointToPosition((int) downX, (int) downY);
                View child = position == INVALID_POSITION ? null : getChildAt(position - getFirstVisiblePosition());
                touchRow = child instanceof Row ? (Row) child : null;
                // Only a touch on the open menu itself goes on; any other touch just closes it.
                closing = openRow != null && (openRow != touchRow || downX < openRow.getWidth() - openRow.getScrollX());
                if (closing) {
                    openRow.scrollTo(0, 0);
                    openRow = null;
                    return true;
                }
                downScroll = touchRow == null ? 0 : touchRow.getScrollX();
                break;
            case MotionEvent.ACTION_MOVE:
                if (closing) {
                    return true;
                }
                float dx = downX - ev.getX();
                if (!swiping && touchRow != null && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    swiping = true;
                    // The list drops its own press, click and scroll for this gesture.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                }
                if (swiping) {
                    touchRow.scrollTo(Math.max(0, Math.min(touchRow.menuView.getWidth(), downScroll + (int) dx)), 0);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (closing) {
                    return true;
                }
                if (swiping) {
                    // The menu snaps open once it is half shown, else it snaps shut.
                    int width = touchRow.menuView.getWidth();
                    boolean open = width > 0 && touchRow.getScrollX() * 2 >= width;
                    touchRow.scrollTo(open ? width : 0, 0);
                    openRow = open ? touchRow : null;
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    public interface OnMenuItemClickListener {
        /** Returning false closes the menu. */
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    /** One list row: the adapter's view, and right of it, out of sight until the row scrolls, its menu. */
    private class Row extends FrameLayout {
        final SwipeMenu menu = new SwipeMenu(getContext());
        final LinearLayout menuView;
        View content;
        int position;

        Row(View content) {
            super(SwipeMenuListView.this.getContext());
            if (menuCreator != null) {
                menuCreator.create(menu);
            }
            menuView = new LinearLayout(getContext());
            List<SwipeMenuItem> items = menu.getMenuItems();
            for (int i = 0; i < items.size(); i++) {
                final int index = i;
                SwipeMenuItem item = items.get(i);
                TextView tv = new TextView(getContext());
                tv.setGravity(Gravity.CENTER);
                tv.setBackground(item.background);
                tv.setText(item.title);
                tv.setTextColor(item.titleColor);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, item.titleSize);
                tv.setOnClickListener(v -> {
                    if (onMenuItemClickListener == null || !onMenuItemClickListener.onMenuItemClick(position, menu, index)) {
                        scrollTo(0, 0);
                        if (openRow == this) {
                            openRow = null;
                        }
                    }
                });
                menuView.addView(tv, new LinearLayout.LayoutParams(item.width, LayoutParams.MATCH_PARENT));
            }
            addView(menuView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            setContent(content);
        }

        void setContent(View view) {
            if (view != content) {
                removeView(content);
                content = view;
                addView(view, 0);
            }
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            super.onLayout(changed, left, top, right, bottom);
            menuView.layout(right - left, 0, right - left + menuView.getMeasuredWidth(), bottom - top);
        }
    }

    /** Hands out the caller's rows, each wrapped in a Row with its menu. */
    private class MenuAdapter implements WrapperListAdapter {
        private final ListAdapter adapter;

        MenuAdapter(ListAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Row row = (Row) convertView;
            View content = adapter.getView(position, row == null ? null : row.content, parent);
            if (row == null) {
                row = new Row(content);
            } else {
                row.setContent(content);
                row.scrollTo(0, 0);
                if (row == openRow) {
                    openRow = null;
                }
            }
            row.position = position;
            return row;
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return adapter;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return adapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return adapter.isEnabled(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            adapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            adapter.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return adapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return adapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return adapter.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            return adapter.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return adapter.getViewTypeCount();
        }

        @Override
        public boolean isEmpty() {
            return adapter.isEmpty();
        }
    }
}
