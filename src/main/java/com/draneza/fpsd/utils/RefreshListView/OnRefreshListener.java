package com.draneza.fpsd.utils.RefreshListView;

/**
 * Callbacks of RefreshListView. Neither fires again until the list's completeRefresh().
 */
public interface OnRefreshListener {

    /** The top of the list was pulled down past the header and let go. */
    void onPullDown();

    /** Scrolling stopped on the last row. */
    void onLoadingMore();
}
