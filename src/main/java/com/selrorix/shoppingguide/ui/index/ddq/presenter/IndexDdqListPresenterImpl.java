/*
 * Drives one round's goods list through a GoodsListLoader that prepareLoad creates, so prepareLoad
 * must run before requestData, and setStartIndex is ignored before it. The loader is queried by
 * the URL-encoded round and reports back through onLoaded and onFailed. Those callbacks hide the
 * loading layout and show the empty or error layout. The float button's to-top action also expands
 * the app bar.
 */
package com.selrorix.shoppingguide.ui.index.ddq.presenter;

import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1149403.R;
import com.selrorix.shoppingguide.ui.adapter.GoodsListLoader;
import com.selrorix.shoppingguide.ui.index.ddq.IndexDdqListView;
import com.selrorix.shoppingguide.util.net.ApiClient;

/**
 * A round's goods, page by page, with loading, empty and error layouts; its to-top also expands
 * the app bar.
 */
public class IndexDdqListPresenterImpl implements IndexDdqListPresenter, GoodsListLoader.Listener {

    private final IndexDdqListView view;
    /**
     * Null until prepareLoad; each prepareLoad call replaces it along with its float button
     * wiring.
     */
    private GoodsListLoader loader;

    public IndexDdqListPresenterImpl(IndexDdqListView view) {
        this.view = view;
    }

    @Override
    public void setStartIndex(int position) {
        if (loader != null) {
            loader.setPosition(position);
        }
    }

    @Override
    public void prepareLoad() {
        loader = new GoodsListLoader(view.getRecyclerView(), this);
        loader.setQuery("round=" + ApiClient.encode(view.getRoundBean().getRound()));
        loader.setFloatButton(view.getFloatBtnLayout(), view.getFloatBtnNumLayout(),
                (TextView) view.getFloatBtnNumLayout().findViewById(R.id.tv_float_btn_num_current),
                (TextView) view.getFloatBtnNumLayout().findViewById(R.id.tv_float_btn_num_total),
                view.getFloatBtnToTopLayout(), new Runnable() {
                    @Override
                    public void run() {
                        view.getAppBarLayout().setExpanded(true, true);
                    }
                });
        view.getReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A retry counts as a first load, so the loading layout shows again.
                requestData(70004);
            }
        });
    }

    /**
     * 70004 a first load, with the loading layout; 70001 a pull-to-refresh.
     */
    @Override
    public void requestData(int type) {
        view.getErrorLayout().setVisibility(View.GONE);
        if (type == 70004) {
            view.getLoadingLayout().setVisibility(View.VISIBLE);
        }
        // Every request restarts from page 1.
        loader.load(1);
    }

    @Override
    public void onLoaded(int total) {
        // A null swipe layout is taken to mean the screen is gone, and the result is dropped.
        if (view.getSwipeLayout() != null) {
            view.getSwipeLayout().setRefreshing(false);
            view.getLoadingLayout().setVisibility(View.GONE);
            // Only a total of 0 shows the empty layout; a later non-empty result hides it again.
            view.getEmptyBaseLayout().setVisibility(total == 0 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onFailed() {
        if (view.getSwipeLayout() != null) {
            view.getSwipeLayout().setRefreshing(false);
            view.getLoadingLayout().setVisibility(View.GONE);
            view.getErrorLayout().setVisibility(View.VISIBLE);
        }
    }
}
