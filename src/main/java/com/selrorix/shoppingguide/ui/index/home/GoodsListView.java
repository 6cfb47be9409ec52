package com.selrorix.shoppingguide.ui.index.home;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.selrorix.shoppingguide.ui.widget.GoodsListOrderByView;
import com.selrorix.shoppingguide.ui.widget.recycler.BetterRecyclerView;

/**
 * Contract a goods list page implements to expose its grid, recycler, pull-to-refresh layout,
 * float button, loading and error panels, sort bar and reload button.
 */
public interface GoodsListView {

    GridLayoutManager getGridLayoutManager();

    RelativeLayout getFloatBtnLayout();

    TextView getFloatBtnNumCurrent();

    TextView getFloatBtnNumTotal();

    Activity getHostActivity();

    BetterRecyclerView getRecyclerView();

    String getPageName();

    SwipeToLoadLayout getSwipeToLoadLayout();

    LinearLayout getFloatBtnNumLayout();

    LinearLayout getFloatBtnToTopLayout();

    LinearLayout getErrorReloadLayout();

    LinearLayout getLoadingLayout();

    GoodsListOrderByView getOrderByView();

    Button getButtonReload();

    View getViewCutLine();

}
