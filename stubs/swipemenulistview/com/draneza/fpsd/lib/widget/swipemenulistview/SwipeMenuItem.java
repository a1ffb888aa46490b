// Stand-in for the swipe-menu list's menu item: background, width and title of one button.
package com.draneza.fpsd.lib.widget.swipemenulistview;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class SwipeMenuItem {
    Drawable background;
    int width;
    String title;
    int titleColor;
    /** In pixels. */
    int titleSize;

    /** The context is not needed here; the list builds the item views itself. */
    public SwipeMenuItem(Context context) {
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    public void setTitleSize(int titleSize) {
        this.titleSize = titleSize;
    }
}
