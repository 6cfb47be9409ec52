/*
 * Exposes the views and round data that a list presenter works on. IndexDdqNewListFragment
 * implements it and passes itself to IndexDdqListPresenterImpl, so the presenter reaches the list,
 * swipe layout, status layouts, floating-button layouts, coordinator, app bar and round through
 * these getters.
 */
package com.selrorix.shoppingguide.ui.index.ddq;

import android.app.Activity;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.selrorix.shoppingguide.model.RushBuyRoundBean;
import com.selrorix.shoppingguide.ui.widget.recycler.BetterRecyclerView;

/**
 * 必抢商品列表页面
 *
 */
public interface IndexDdqListView {
    /**
     * In IndexDdqNewListFragment this returns null until its initView() has run.
     */
    LinearLayoutManager getLayoutManager();

    RelativeLayout getEmptyBaseLayout();

    /**
     * In IndexDdqNewListFragment this and the other floating-button, coordinator and app bar
     * getters return static members of IndexDdqNewFragment.
     */
    LinearLayout getFloatBtnNumLayout();

    LinearLayout getFloatBtnToTopLayout();

    RushBuyRoundBean getRoundBean();

    SwipeToLoadLayout getSwipeLayout();

    BetterRecyclerView getRecyclerView();

    Button getReloadButton();

    LinearLayout getErrorLayout();

    LinearLayout getLoadingLayout();

    RelativeLayout getFloatBtnLayout();

    CoordinatorLayout getCoordinatorLayout();

    AppBarLayout getAppBarLayout();

    Activity getHostActivity();
}
