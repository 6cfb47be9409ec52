/*
 * Fetches the 9.9 categories, then fills a horizontal navigation list and a pager with one goods
 * grid per category, titled by the tabs. Each pager page owns a GoodsListLoader that loads page 1
 * as soon as the page is made. Only the page ViewPager marks as primary drives the shared float
 * button. A reload builds a new adapter, so all pages reload, but the category shown before stays
 * shown while its id is still offered. Both callbacks do nothing once the pager is null.
 */
package com.selrorix.shoppingguide.ui.index.nine.presenter;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1149403.R;
import com.selrorix.shoppingguide.ui.adapter.GoodsListLoader;
import com.selrorix.shoppingguide.ui.index.nine.IndexNineNewFragment;
import com.selrorix.shoppingguide.ui.index.nine.IndexNineNewView;
import com.selrorix.shoppingguide.ui.index.nine.NineGatherGoodsListActivity;
import com.selrorix.shoppingguide.util.net.ApiClient;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The 9.9 page: the nine categories as a top navigation (a tap opens the goods list screen) and as
 * tabs over one goods page each.
 */
public class IndexNinePresenterImpl implements IndexNineNewPresenter {

    private final IndexNineNewView view;

    public IndexNinePresenterImpl(IndexNineNewView view) {
        this.view = view;
    }

    /**
     * 70002 a first load, with the loading layout; 70001 a pull-to-refresh.
     */
    @Override
    public void loadData(final int type) {
        view.getErrorReloadLayout().setVisibility(View.GONE);
        if (type == 70002) {
            view.getLoadingLayout().setVisibility(View.VISIBLE);
        }
        // The type only affects the loading layout; both types fetch the same list.
        ApiClient.get(view.getHostActivity(), "nine", new ApiClient.Callback() {
            @Override
            public void onSuccess(Object data) {
                if (view.getViewPager() == null) {
                    return;
                }
                JSONArray array = (JSONArray) data;
                List<JSONObject> categories = new ArrayList<>();
                List<String> names = new ArrayList<>();
                // A refresh keeps the category page shown, while it is still offered.
                ViewPager pager = view.getViewPager();
                // The cast relies on only this class setting the pager's adapter. For example, if
                // the shown page has id 7 at index 3 and the new list has id 7 at index 1, shown
                // becomes 1; if id 7 is gone, shown stays 0.
                String shownId = pager.getAdapter() == null || pager.getAdapter().getCount() == 0 ? null
                        : ((GoodsPagerAdapter) pager.getAdapter()).categories.get(pager.getCurrentItem()).optString("id");
                int shown = 0;
                for (int i = 0; i < array.length(); i++) {
                    categories.add(array.optJSONObject(i));
                    names.add(array.optJSONObject(i).optString("name"));
                    // With duplicate ids, the last match wins.
                    if (array.optJSONObject(i).optString("id").equals(shownId)) {
                        shown = i;
                    }
                }
                // The navigation is rebuilt on each load, with a new layout manager and adapter.
                showNavigation(categories);
                pager.setAdapter(new GoodsPagerAdapter(categories));
                // Set without animation before the tabs attach, so the tabs show the kept
                // category.
                pager.setCurrentItem(shown, false);
                view.getTabLayout().setViewPager(view.getViewPager(), names);
                view.getLoadingLayout().setVisibility(View.GONE);
                // Refreshing is cleared on success and on failure, which ends a pull-to-refresh.
                view.getSwipeLayout().setRefreshing(false);
            }

            @Override
            public void onFailure(Exception e) {
                if (view.getViewPager() == null) {
                    return;
                }
                view.getLoadingLayout().setVisibility(View.GONE);
                view.getSwipeLayout().setRefreshing(false);
                view.getErrorReloadLayout().setVisibility(View.VISIBLE);
                // A retry counts as a first load, so the loading layout shows again.
                view.getErrorReloadButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadData(70002);
                    }
                });
            }
        });
    }

    @Override
    public void refresh() {
        loadData(70001);
    }

    private void showNavigation(final List<JSONObject> categories) {
        RecyclerView navigation = view.getNavigationRecycler();
        // Horizontal, so the categories scroll as one row.
        navigation.setLayoutManager(new LinearLayoutManager(view.getHostActivity(), LinearLayoutManager.HORIZONTAL, false));
        navigation.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Inflating with the parent gives the item layout params, which the next line
                // edits.
                View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_text, parent, false);
                // Side by side, each as wide as its name.
                item.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
                return new RecyclerView.ViewHolder(item) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                final JSONObject category = categories.get(position);
                ((TextView) holder.itemView.findViewById(R.id.tv_item_text)).setText(category.optString("name"));
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The goods list screen gets the category name as its title and the id as
                        // its tag.
                        Intent intent = new Intent(view.getHostActivity(), NineGatherGoodsListActivity.class);
                        intent.putExtra("intent_title", category.optString("name"));
                        intent.putExtra("intent_tag", category.optString("id"));
                        view.getHostActivity().startActivity(intent);
                    }
                });
            }

            @Override
            public int getItemCount() {
                return categories.size();
            }
        });
    }

    /**
     * One 2-column goods list per category.
     */
    private class GoodsPagerAdapter extends PagerAdapter {

        /**
         * Read by loadData to find the id of the page shown before a reload.
         */
        private final List<JSONObject> categories;
        /**
         * The page last given the float button; it lets setPrimaryItem skip the repeated calls
         * ViewPager makes for the same page.
         */
        private Object primary;

        GoodsPagerAdapter(List<JSONObject> categories) {
            this.categories = categories;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page is a bare RecyclerView, which is also the key object ViewPager passes
            // back.
            RecyclerView list = new RecyclerView(container.getContext());
            list.setLayoutManager(new GridLayoutManager(container.getContext(), 2));
            // The listener ignores results, so these pages show no loading, empty or error
            // layouts.
            GoodsListLoader loader = new GoodsListLoader(list, new GoodsListLoader.Listener() {
                @Override
                public void onLoaded(int total) {
                }

                @Override
                public void onFailed() {
                }
            });
            loader.setQuery("nine=" + categories.get(position).optString("id"));
            // Loading starts when ViewPager creates the page, so neighbouring pages load before
            // they are shown.
            loader.load(1);
            // Kept as the view's tag so setPrimaryItem can bind this loader to the float button.
            list.setTag(loader);
            container.addView(list);
            return list;
        }

        /**
         * The page shown drives the 9.9 float button.
         */
        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            if (object != primary) {
                primary = object;
                // The float button views come from static getters on the fragment and are shared
                // by every page.
                LinearLayout numLayout = IndexNineNewFragment.getFloatBtnNumLayout();
                ((GoodsListLoader) ((View) object).getTag()).setFloatButton(IndexNineNewFragment.getFloatBtnLayout(),
                        numLayout, (TextView) numLayout.findViewById(R.id.tv_float_btn_num_current),
                        (TextView) numLayout.findViewById(R.id.tv_float_btn_num_total),
                        IndexNineNewFragment.getFloatToTopLayout(), null);
            }
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // A page made again later gets a new loader, which loads from page 1.
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return categories.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Matches because instantiateItem returns the page view itself.
            return view == object;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles come from the same name field as the tabs and the navigation.
            return categories.get(position).optString("name");
        }
    }
}
