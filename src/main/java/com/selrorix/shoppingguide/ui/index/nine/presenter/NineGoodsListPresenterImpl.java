/*
 * Sets up a two-column goods grid on the view and hands paging to a GoodsListLoader, which reports
 * back through the Listener callbacks below. refresh must run before loadData, since it creates
 * the loader that loadData uses. Both callbacks hide the loading layout and stop the swipe
 * spinner; onFailed also shows the error layout.
 */
package com.selrorix.shoppingguide.ui.index.nine.presenter;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.selrorix.shoppingguide.ui.adapter.GoodsListLoader;
import com.selrorix.shoppingguide.ui.index.nine.NineGoodsListView;
import com.selrorix.shoppingguide.util.net.ApiClient;

/**
 * The goods list screen: the goods of the intent's 9.9 category (intent_tag), or of its search
 * word (intent_keyword), page by page.
 */
public class NineGoodsListPresenterImpl implements NineGoodsListPresenter, GoodsListLoader.Listener {

    private final NineGoodsListView view;
    private GoodsListLoader loader;

    public NineGoodsListPresenterImpl(NineGoodsListView view) {
        this.view = view;
    }

    @Override
    public void refresh() {
        view.getGoodsRecycler().setLayoutManager(new GridLayoutManager(view.getHostActivity(), 2));
        loader = new GoodsListLoader(view.getGoodsRecycler(), this);
        Intent intent = view.getActivityIntent();
        String keyword = intent.getStringExtra("intent_keyword");
        // A keyword extra wins over the tag, and only the keyword is URL-encoded, so "a b" becomes
        // "keyword=a+b".
        loader.setQuery(keyword != null ? "keyword=" + ApiClient.encode(keyword)
                : "nine=" + intent.getStringExtra("intent_tag"));
        loader.setFloatButton(view.getFloatBtnLayout(), view.getFloatBtnNumLayout(), view.getFloatBtnNumCurrent(),
                view.getFloatBtnNumTotal(), view.getFloatToTopLayout(), null);
        view.getErrorReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A retry counts as a first load, so the loading layout shows again.
                loadData(70002);
            }
        });
    }

    /**
     * 70002 a first load, with the loading layout; 70001 a pull-to-refresh.
     */
    @Override
    public void loadData(int type) {
        view.getErrorReloadLayout().setVisibility(View.GONE);
        // Any other type, such as the pull-to-refresh one, leaves the swipe spinner as the only
        // sign of progress.
        if (type == 70002) {
            view.getLoadingLayout().setVisibility(View.VISIBLE);
        }
        // Every load restarts at page 1.
        loader.load(1);
    }

    @Override
    public void onLoaded(int total) {
        view.getLoadingLayout().setVisibility(View.GONE);
        view.getSwipeLayout().setRefreshing(false);
    }

    @Override
    public void onFailed() {
        view.getLoadingLayout().setVisibility(View.GONE);
        view.getSwipeLayout().setRefreshing(false);
        // It stays visible until the next loadData hides it.
        view.getErrorReloadLayout().setVisibility(View.VISIBLE);
    }
}
