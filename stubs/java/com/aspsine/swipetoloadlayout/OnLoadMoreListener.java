/* Stand-in for Aspsine SwipeToLoadLayout (not served): only the members this app calls. */
package com.aspsine.swipetoloadlayout;

public interface OnLoadMoreListener {
    void onLoadMore();
}
