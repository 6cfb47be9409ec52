/*
 * Lists what a paged goods list screen hands out: the float button's layout, count numbers and
 * back-to-top part, the grid manager, the recycler, the pull-to-refresh layout, the cut line, the
 * error panel and the host activity, plus one action method.
 */
package com.selrorix.shoppingguide.ui.index.home;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

/**
 * Like GoodsListView but with a plain RecyclerView and a refresh() hook, and without sort or
 * reload widgets.
 */
public interface PageListView {

    RelativeLayout getFloatBtnLayout();

    LinearLayout getFloatBtnNumLayout();

    TextView getFloatBtnNumTotal();

    LinearLayout getFloatBtnToTopLayout();

    Activity getHostActivity();

    GridLayoutManager getGridLayoutManager();

    RecyclerView getRecyclerView();

    SwipeToLoadLayout getSwipeToLoadLayout();

    TextView getFloatBtnNumCurrent();

    void refresh();

    View getViewCutLine();

    LinearLayout getErrorReloadLayout();
}
