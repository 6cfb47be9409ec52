package com.selrorix.shoppingguide.ui.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.selrorix.shoppingguide.model.GoodsBean;
import com.selrorix.shoppingguide.util.net.ApiClient;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads a goods list page by page from the server's goods query into a RecyclerView: the next page
 * when the list reaches its end, and drives the float button (current/total while scrolling,
 * to-top when still; a tap scrolls back to the top).
 */
public class GoodsListLoader {

    public interface Listener {
        void onLoaded(int total);

        void onFailed();
    }

    private static final int PAGE_SIZE = 10;
    private final RecyclerView recycler;
    private final GoodsListAdapter adapter = new GoodsListAdapter();
    private final Listener listener;
    private String query = "";
    private int page, total, request;
    private boolean loading;
    private View floatLayout, numLayout, toTopLayout;
    private TextView currentText, totalText;
    private Runnable onTop;

    public GoodsListLoader(RecyclerView recycler, Listener listener) {
        this.recycler = recycler;
        this.listener = listener;
        recycler.setAdapter(adapter);
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                LinearLayoutManager manager = (LinearLayoutManager) view.getLayoutManager();
                int last = manager.findLastVisibleItemPosition();
                if (!loading && last >= adapter.getItemCount() - 2 && adapter.getItemCount() < total) {
                    load(page + 1);
                }
                if (showsFloatButton()) {
                    currentText.setText(String.valueOf(last + 1));
                    floatLayout.setVisibility(manager.findFirstVisibleItemPosition() > 0 ? View.VISIBLE : View.GONE);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView view, int state) {
                if (showsFloatButton()) {
                    numLayout.setVisibility(state == RecyclerView.SCROLL_STATE_IDLE ? View.GONE : View.VISIBLE);
                    toTopLayout.setVisibility(state == RecyclerView.SCROLL_STATE_IDLE ? View.VISIBLE : View.GONE);
                }
            }
        });
    }

    /**
     * The goods query's filters and sort, e.g. "cid=3&sort=1".
     */
    public void setQuery(String query) {
        this.query = query;
    }

    /**
     * Page 1 replaces the list and supersedes a page still loading; later pages add to it and are
     * ignored while a page is loading.
     */
    public void load(final int page) {
        if (loading && page > 1) {
            return;
        }
        loading = true;
        final int requestId = ++request;
        String path = "goods?" + query + "&page=" + page + "&size=" + PAGE_SIZE;
        ApiClient.get(recycler.getContext(), path, new ApiClient.Callback() {
            @Override
            public void onSuccess(Object data) {
                if (requestId != request) {
                    return;
                }
                loading = false;
                JSONObject answer = (JSONObject) data;
                JSONArray list = answer.optJSONArray("list");
                List<GoodsBean> goods = new ArrayList<>();
                for (int i = 0; i < list.length(); i++) {
                    goods.add(GoodsBean.from(list.optJSONObject(i)));
                }
                GoodsListLoader.this.page = page;
                total = answer.optInt("total");
                adapter.setGoods(goods, page > 1);
                if (showsFloatButton()) {
                    totalText.setText(String.valueOf(total));
                }
                listener.onLoaded(total);
            }

            @Override
            public void onFailure(Exception e) {
                if (requestId != request) {
                    return;
                }
                loading = false;
                listener.onFailed();
            }
        });
    }

    /**
     * The float views may be shared by several lists: the list shown takes them (see setPosition).
     */
    public void setFloatButton(View floatLayout, View numLayout, TextView currentText,
                               TextView totalText, View toTopLayout, final Runnable onTop) {
        this.floatLayout = floatLayout;
        this.numLayout = numLayout;
        this.currentText = currentText;
        this.totalText = totalText;
        this.toTopLayout = toTopLayout;
        this.onTop = onTop;
        setPosition(1);
    }

    private boolean showsFloatButton() {
        return floatLayout != null && floatLayout.getTag() == this;
    }

    /**
     * Called when this list becomes the one shown: it takes the float button (its tap scrolls this
     * list to the top) and shows its position and total there.
     */
    public void setPosition(int position) {
        if (floatLayout == null) {
            return;
        }
        floatLayout.setTag(this);
        floatLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recycler.scrollToPosition(0);
                v.setVisibility(View.GONE);
                if (onTop != null) {
                    onTop.run();
                }
            }
        });
        LinearLayoutManager manager = (LinearLayoutManager) recycler.getLayoutManager();
        floatLayout.setVisibility(manager.findFirstVisibleItemPosition() > 0 ? View.VISIBLE : View.GONE);
        currentText.setText(String.valueOf(position));
        totalText.setText(String.valueOf(total));
    }
}
