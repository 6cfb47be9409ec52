/*
 * Keeps the home page's classify list in a static field and builds a pager from it, where page 0
 * is the featured list and page i+1 is classify i, plus matching tab and popup titles.
 * loadClassifyData replaces the list and, if the tabs exist, rebuilds the pages through
 * loadGoodsList. Stable item ids and getItemPosition let a refresh keep the fragments of
 * classifies that stay, move them to their new index and drop the rest. The float ad and the
 * opening effect are separate requests that show their views only when the reply is a JSON object.
 */
package com.selrorix.shoppingguide.ui.index.home.presenter;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.ArrayAdapter;

import com.dataoke.shoppingguide.app1149403.R;
import com.selrorix.shoppingguide.model.db.Today_Classify;
import com.selrorix.shoppingguide.ui.activity.SearchActivity;
import com.selrorix.shoppingguide.ui.index.home.IndexTodayCategoryFragment;
import com.selrorix.shoppingguide.ui.index.home.IndexTodayNewsArrivalFragment;
import com.selrorix.shoppingguide.ui.index.home.IndexTodayNewsFragment;
import com.selrorix.shoppingguide.ui.index.home.TodayIndexView;
import com.selrorix.shoppingguide.util.net.ApiClient;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Home: the classify tabs and pages (page 0 精选, page i+1 classify i), the classify popup, the
 * search entry, the float ad and the opening effect.
 */
public class IndexTodayPresenter {

    /**
     * Shared by every instance and read by the pager adapter on each call; the shown code replaces
     * it with a new list rather than editing it, so existing pages learn of a change only through
     * notifyDataSetChanged.
     */
    public static List<Today_Classify> todayClassifyList = new ArrayList<>();

    private final TodayIndexView view;

    public IndexTodayPresenter(TodayIndexView view) {
        this.view = view;
    }

    /**
     * Titles in page order, with the featured string first and then each classify name, so index i
     * matches page i.
     */
    private List<String> pageTitles() {
        List<String> titles = new ArrayList<>();
        titles.add(view.getHostActivity().getString(R.string.featured));
        for (Today_Classify classify : todayClassifyList) {
            titles.add(classify.getName());
        }
        return titles;
    }

    public void loadClassifyData() {
        ApiClient.get(view.getHostActivity(), "classify", new ApiClient.Callback() {
            @Override
            public void onSuccess(Object data) {
                JSONArray array = (JSONArray) data;
                List<Today_Classify> list = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    list.add(Today_Classify.from(array.optJSONObject(i)));
                }
                // Swapped in before loadGoodsList so the adapter reads the new classifies.
                todayClassifyList = list;
                // A null tab layout is taken to mean the page is gone; the list is still stored.
                if (view.getTabLayout() != null) {
                    loadGoodsList();
                    IndexTodayNewsFragment.jumpToCurrentClassify();
                }
            }

            @Override
            public void onFailure(Exception e) {
                View error = view.getLinearErrorReload();
                if (error == null) {
                    return;
                }
                error.setVisibility(View.VISIBLE);
                // Reload hides the error view and hands the retry to IndexTodayNewsFragment.
                error.findViewById(R.id.btn_error_reload).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        view.getLinearErrorReload().setVisibility(View.GONE);
                        IndexTodayNewsFragment.reloadData();
                    }
                });
            }
        });
    }

    /**
     * Sets the pages and tabs from todayClassifyList; pages already made for a cid are kept.
     */
    public void loadGoodsList() {
        // Only the first call creates the adapter; later calls just make the pager ask again for
        // counts and positions.
        if (view.getViewPager().getAdapter() == null) {
            view.getViewPager().setAdapter(new FragmentPagerAdapter(view.getFragment().getChildFragmentManager()) {
                @Override
                public Fragment getItem(int position) {
                    if (position == 0) {
                        return IndexTodayNewsArrivalFragment.newInstance("index_today_featured", view.getFragment());
                    }
                    return IndexTodayCategoryFragment.newInstance("index_today_category",
                            todayClassifyList.get(position - 1).getCid());
                }

                @Override
                public long getItemId(int position) {
                    // Ids tie each fragment to its cid, so a classify that changes index reuses
                    // its fragment; -1 is the featured page's id.
                    return position == 0 ? -1 : todayClassifyList.get(position - 1).getCid();
                }

                @Override
                public int getCount() {
                    return todayClassifyList.size() + 1;
                }

                /**
                 * A page follows its classify: 精选 at 0, classify i at i + 1, none once dropped.
                 */
                @Override
                public int getItemPosition(Object object) {
                    // A page without a categoryLevel2Str argument is taken as the featured page
                    // and stays at 0. For example, classifies [5, 9] becoming [9] moves the cid 9
                    // page from index 2 to 1 and removes the cid 5 page.
                    String cid = ((Fragment) object).getArguments().getString("categoryLevel2Str");
                    for (int i = 0; cid != null && i < todayClassifyList.size(); i++) {
                        if (cid.equals(String.valueOf(todayClassifyList.get(i).getCid()))) {
                            return i + 1;
                        }
                    }
                    return cid == null ? 0 : POSITION_NONE;
                }
            });
        } else {
            view.getViewPager().getAdapter().notifyDataSetChanged();
        }
        // Runs on both paths, so the tabs match the current list.
        view.getTabLayout().setViewPager(view.getViewPager(), pageTitles());
    }

    public void initPopGridData() {
        // The popup grid gets the titles as they are now; a new list is built on each call, so
        // later classify changes need another call.
        view.getGridTodayDeployPop().setAdapter(new ArrayAdapter<>(view.getHostActivity(),
                R.layout.item_text, R.id.tv_item_text, pageTitles()));
    }

    public void toSearch() {
        view.getHostActivity().startActivity(new Intent(view.getHostActivity(), SearchActivity.class));
    }

    public void loadFloatButton() {
        ApiClient.get(view.getHostActivity(), "float_ad", new ApiClient.Callback() {
            @Override
            public void onSuccess(Object data) {
                // A reply that is not a JSON object, or a missing float view, leaves the ad as it
                // was.
                if (!(data instanceof JSONObject) || view.getDragFloatView() == null) {
                    return;
                }
                final String url = ((JSONObject) data).optString("url");
                view.getDragFloatView().setVisibility(View.VISIBLE);
                view.getDragFloatView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        view.getHostActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    }
                });
                // Close only hides the float view; the next successful loadFloatButton shows it
                // again.
                view.getLinearFloatClose().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        view.getDragFloatView().setVisibility(View.GONE);
                    }
                });
            }

            // A failure changes nothing and is not retried.
            @Override
            public void onFailure(Exception e) {
            }
        });
    }

    /**
     * Plays the offered effect page over the home page for a few seconds.
     */
    public void loadOpeningEffect() {
        ApiClient.get(view.getHostActivity(), "opening_effect", new ApiClient.Callback() {
            @Override
            public void onSuccess(Object data) {
                final View layout = view.getWebEffectsLayout();
                // Needs a JSON object reply and the effects layout; otherwise nothing is shown.
                if (!(data instanceof JSONObject) || layout == null) {
                    return;
                }
                layout.setVisibility(View.VISIBLE);
                view.getWebEffects().loadUrl(((JSONObject) data).optString("url"));
                // Posted on the layout, so the hide runs 3000 ms later whether or not the page has
                // finished loading.
                layout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        layout.setVisibility(View.GONE);
                    }
                }, 3000);
            }

            // A failure is silent, and the home page shows without the effect.
            @Override
            public void onFailure(Exception e) {
            }
        });
    }
}
