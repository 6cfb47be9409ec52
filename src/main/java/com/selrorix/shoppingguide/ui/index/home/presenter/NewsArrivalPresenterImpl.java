/*
 * Drives the featured goods list through a GoodsListLoader made in initListData, which must run
 * before loadListData; setPosition is ignored before it. The loader gets no query and no to-top
 * action. Results clear or raise the error layout. Tapping that layout or its button hides it,
 * calls the view's refresh and reloads page 1.
 */
package com.selrorix.shoppingguide.ui.index.home.presenter;

import android.view.View;

import com.dataoke.shoppingguide.app1149403.R;
import com.selrorix.shoppingguide.ui.adapter.GoodsListLoader;
import com.selrorix.shoppingguide.ui.index.home.PageListView;

/**
 * The 精选 page: all goods, page by page; a failure shows the error layout, whose reload
 * refreshes the home page and reloads the list.
 */
public class NewsArrivalPresenterImpl implements NewsArrivalPresenter, GoodsListLoader.Listener {

    private final PageListView view;
    private GoodsListLoader loader;

    public NewsArrivalPresenterImpl(PageListView view) {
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
        loader.setFloatButton(view.getFloatBtnLayout(), view.getFloatBtnNumLayout(), view.getFloatBtnNumCurrent(),
                view.getFloatBtnNumTotal(), view.getFloatBtnToTopLayout(), null);
        // One listener serves both the whole error layout and its button, so a tap anywhere on it
        // retries.
        View.OnClickListener reload = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.getErrorReloadLayout().setVisibility(View.GONE);
                view.refresh();
                loader.load(1);
            }
        };
        view.getErrorReloadLayout().setOnClickListener(reload);
        view.getErrorReloadLayout().findViewById(R.id.btn_error_reload).setOnClickListener(reload);
    }

    @Override
    public void loadListData() {
        loader.load(1);
    }

    @Override
    public void onLoaded(int total) {
        // A null swipe layout is taken to mean the page is gone, and the result is dropped; an
        // empty result gets no special layout here.
        if (view.getSwipeToLoadLayout() != null) {
            view.getSwipeToLoadLayout().setRefreshing(false);
            view.getErrorReloadLayout().setVisibility(View.GONE);
        }
    }

    @Override
    public void onFailed() {
        if (view.getSwipeToLoadLayout() != null) {
            view.getSwipeToLoadLayout().setRefreshing(false);
            view.getErrorReloadLayout().setVisibility(View.VISIBLE);
        }
    }
}
