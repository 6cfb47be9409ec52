/*
 * Drives one classify's goods list through a GoodsListLoader made in initListData, which must run
 * before the load and refresh calls. The query holds the page name as cid plus the sort. A sort
 * change or the reload button reloads page 1 as a first load, with the loading layout. Results
 * hide that layout, and failures show the error layout.
 */
package com.selrorix.shoppingguide.ui.index.home.presenter;

import android.view.View;

import com.selrorix.shoppingguide.ui.adapter.GoodsListLoader;
import com.selrorix.shoppingguide.ui.index.home.GoodsListView;
import com.selrorix.shoppingguide.ui.widget.GoodsListOrderByView;

/**
 * A classify page: the goods of its cid in the chosen sort, page by page, with loading and error
 * layouts.
 */
public class TodayCategoryPresenterImpl implements TodayCategoryPresenter, GoodsListLoader.Listener {

    private final GoodsListView view;
    private GoodsListLoader loader;

    public TodayCategoryPresenterImpl(GoodsListView view) {
        this.view = view;
    }

    @Override
    public void setPosition(int position) {
        if (loader != null) {
            loader.setPosition(position);
        }
    }

    @Override
    public void initListData() {
        loader = new GoodsListLoader(view.getRecyclerView(), this);
        // Sort 0 is the order used until the order view reports another.
        loader.setQuery("cid=" + view.getPageName() + "&sort=0");
        loader.setFloatButton(view.getFloatBtnLayout(), view.getFloatBtnNumLayout(), view.getFloatBtnNumCurrent(),
                view.getFloatBtnNumTotal(), view.getFloatBtnToTopLayout(), null);
        view.getOrderByView().setOnOrderChangeListener(new GoodsListOrderByView.OnOrderChangeListener() {
            @Override
            public void onOrderChange(int sort) {
                // The whole query is rebuilt, so sort 2 gives cid=<page name>&sort=2 and the cid
                // is kept.
                loader.setQuery("cid=" + view.getPageName() + "&sort=" + sort);
                refreshData(70002);
            }
        });
        view.getButtonReload().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshData(70002);
            }
        });
    }

    @Override
    public void loadListData() {
        loader.load(1);
    }

    /**
     * 70002 a first load, with the loading layout; 70001 a pull-to-refresh.
     */
    @Override
    public void refreshData(int type) {
        view.getErrorReloadLayout().setVisibility(View.GONE);
        if (type == 70002) {
            view.getLoadingLayout().setVisibility(View.VISIBLE);
        }
        // Every refresh restarts from page 1 with the current query.
        loader.load(1);
    }

    @Override
    public void onLoaded(int total) {
        // A null swipe layout is taken to mean the page is gone, and the result is dropped.
        if (view.getSwipeToLoadLayout() != null) {
            view.getSwipeToLoadLayout().setRefreshing(false);
            view.getLoadingLayout().setVisibility(View.GONE);
        }
    }

    @Override
    public void onFailed() {
        if (view.getSwipeToLoadLayout() != null) {
            view.getSwipeToLoadLayout().setRefreshing(false);
            view.getLoadingLayout().setVisibility(View.GONE);
            view.getErrorReloadLayout().setVisibility(View.VISIBLE);
        }
    }
}
