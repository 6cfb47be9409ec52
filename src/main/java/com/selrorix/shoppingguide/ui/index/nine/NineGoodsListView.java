/*
 * Getters a goods list presenter uses to reach its screen: the list and swipe layout, the float
 * button with its page counters and to-top layout, the host activity and its intent, the loading
 * layout with its message, and the error layout with its retry button.
 */
package com.selrorix.shoppingguide.ui.index.nine;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

/**
 * The goods list screen as NineGoodsListPresenterImpl drives it.
 */
public interface NineGoodsListView {

    LinearLayout getFloatToTopLayout();

    RecyclerView getGoodsRecycler();

    SwipeToLoadLayout getSwipeLayout();

    RelativeLayout getFloatBtnLayout();

    LinearLayout getFloatBtnNumLayout();

    TextView getFloatBtnNumCurrent();

    TextView getFloatBtnNumTotal();

    Activity getHostActivity();

    Intent getActivityIntent();

    LinearLayout getErrorReloadLayout();

    Button getErrorReloadButton();

    LinearLayout getLoadingLayout();

    TextView getLoadingMessage();
}
