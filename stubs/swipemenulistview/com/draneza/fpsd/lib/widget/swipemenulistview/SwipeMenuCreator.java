// Stand-in for the swipe-menu list's creator: fills the menu of each new row.
package com.draneza.fpsd.lib.widget.swipemenulistview;

public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
