// Stand-in for the swipe-menu list's menu: the items one row shows when it is swiped left.
package com.draneza.fpsd.lib.widget.swipemenulistview;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class SwipeMenu {
    private final List<SwipeMenuItem> items = new ArrayList<SwipeMenuItem>();

    /** The context is not needed here; the list builds the item views itself. */
    public SwipeMenu(Context context) {
    }

    public void addMenuItem(SwipeMenuItem item) {
        items.add(item);
    }

    public List<SwipeMenuItem> getMenuItems() {
        return items;
    }
}
