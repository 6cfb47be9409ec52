// Stand-in for the SwipeToLoadLayout library (not served here), written from the app's calls.
package com.aspsine.swipetoloadlayout;

public interface OnLoadMoreListener {
    void onLoadMore();
}
