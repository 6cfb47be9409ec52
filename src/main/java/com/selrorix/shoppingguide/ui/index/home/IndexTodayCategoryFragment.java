/*
 * Shows one second-level category of the home page's today list as a two-column, pull-to-refresh
 * goods grid with loading, error and sort-order views. The fragment is the view side for
 * TodayCategoryPresenterImpl: it creates the presenter, prepares the grid in initView, and hands
 * over its views and layout manager through the GoodsListView getters, while the presenter does
 * the list loading. The category id goes from newInstance through the arguments bundle into
 * categoryLevel2, which names the page for both analytics services. Loading starts only once the
 * view is prepared and the fragment is visible.
 */
package com.selrorix.shoppingguide.ui.index.home;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.baidu.mobstat.StatService;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app1149403.R;
import com.selrorix.shoppingguide.ui.fragment.base.BaseFragment;
import com.selrorix.shoppingguide.ui.index.home.presenter.TodayCategoryPresenter;
import com.selrorix.shoppingguide.ui.index.home.presenter.TodayCategoryPresenterImpl;
import com.selrorix.shoppingguide.ui.widget.GoodsListOrderByView;
import com.selrorix.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.selrorix.shoppingguide.util.PageStatHelper;
import com.selrorix.shoppingguide.util.SpaceItemDecoration;
import com.selrorix.shoppingguide.util.log.LogUtil;
import com.xckj.stat.sdk.agent.AnalyticsAgent;

/**
 * description：首页 - 今日最新 - 分类的列表
 */
public class IndexTodayCategoryFragment extends BaseFragment implements OnRefreshListener, OnItemClickListener, GoodsListView {

    /**
     * These fields are filled by ButterKnife.bind in onCreateView and nulled by ButterKnife.unbind
     * in onDestroyView, so they are null outside that span.
     */
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.order_view_today_category)//排序标签
     GoodsListOrderByView orderView;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    /**
     * Two-column grid manager created in initView; loadData reads it to pass the current scroll
     * position to the presenter.
     */
    private GridLayoutManager layoutManager;

    private TodayCategoryPresenter presenter;
    /**
     * Category id as text. It stays empty unless the arguments carry a non-empty
     * categoryLevel2Str, and it serves as the analytics page name and the value of getPageName.
     */
    private String categoryLevel2 = "";

    /**
     * 创建实例
     *
     * @return IndexTodayCategoryFragment
     */
    public static IndexTodayCategoryFragment newInstance(String tag, int categoryLevel2) {
        Bundle args = new Bundle();
        // The int becomes text, for example 12 becomes "12", so this argument is never empty when
        // built here. Concatenating a null tag stores the text "null" instead of null.
        args.putString("categoryLevel2Str", categoryLevel2 + "");
        args.putString("tag", tag + "");
        IndexTodayCategoryFragment fragment = new IndexTodayCategoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onRefresh() {
        // A pull to refresh asks the presenter to refresh with a different code from the one the
        // first load in loadData passes.
        presenter.refreshData(70001);
    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        rootView = inflater.inflate(R.layout.fragment_toady_category, container, false);

        //获取参数
        String categoryLevel2Str = this.getArguments().getString("categoryLevel2Str");
        // getArguments must be non-null here, so the fragment has to be created through
        // newInstance. An empty or missing value keeps categoryLevel2 empty.
        if (!TextUtils.isEmpty(categoryLevel2Str)) {
            categoryLevel2 = categoryLevel2Str;
        }
        LogUtil.debug("IndexTodayCategoryFragment_initRootView--categoryLevel2Str-->" + categoryLevel2);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = super.onCreateView(inflater, container, savedInstanceState);
        // Assigns the @Bind fields from views inside the returned view; the binder throws if any
        // required id is missing.
        ButterKnife.bind(this, view);


        return view;
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
    }

    @Override
    protected void onVisible() {
        super.onVisible();

        // For categoryLevel2 "12", the first service gets the page "首页列表_12" and the second gets
        // the name PageStatHelper builds from "f_index_category" and "12".
        AnalyticsAgent.onPageStart("首页列表_" + categoryLevel2);
        StatService.onPageStart(
                mActivity.getApplicationContext(),
                PageStatHelper.buildPageName("f_index_category", categoryLevel2)
        );

    }

    @Override
    protected void onInvisible() {
        super.onInvisible();

        // End events go out only when BaseFragment's isPageStatStarted flag is set, and they reuse
        // the page name built in onVisible.
        if (isPageStatStarted) {
            AnalyticsAgent.onPageEnd();
            StatService.onPageEnd(
                    mActivity.getApplicationContext(),
                    PageStatHelper.buildPageName("f_index_category", categoryLevel2)
            );
        }

    }

    @Override
    protected void initView() {

        recyclerGoodsList.setHasFixedSize(true);

        // Two items per row.
        layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(getActivity().getApplicationContext(), 10005, 5));
        mSwipeToLoadLayout.setOnRefreshListener(this);

        // Marks the views as ready; loadData below does nothing until both this flag and isVisible
        // are true.
        isPrepared = true;

        loadData();

    }

    @Override
    public void createPresenter() {
        // The presenter gets this fragment as its GoodsListView and reaches every view through the
        // getters below.
        presenter = new TodayCategoryPresenterImpl(this);
    }

    @Override
    protected void loadData() {

        if (isVisible && isPrepared) {

            // Position starts at 1 and is replaced with the first visible item when the list
            // already has an adapter.
            presenter.setPosition(1);

            // A missing adapter means the list was never filled, so the presenter sets up the
            // list, loads it, then refreshes it. Otherwise the adapter is kept and only the scroll
            // position is passed on; findFirstVisibleItemPosition gives -1 when no item is laid
            // out.
            if (recyclerGoodsList.getAdapter() == null) {
                presenter.initListData();
                presenter.loadListData();
                presenter.refreshData(70002);
            } else {
                presenter.setPosition(layoutManager.findFirstVisibleItemPosition());
            }

        }
    }



    @Override
    public void onItemClick(int position) {
    }

    @Override
    public GridLayoutManager getGridLayoutManager() {
        return layoutManager;
    }

    /**
     * The floating-button getters (getFloatBtnLayout, getFloatBtnNumCurrent, getFloatBtnNumTotal,
     * getFloatBtnNumLayout, getFloatBtnToTopLayout, getViewCutLine) call IndexTodayNewsFragment's
     * static getters, so they return the shown home fragment's views, not this layout's.
     */
    @Override
    public RelativeLayout getFloatBtnLayout() {
        return IndexTodayNewsFragment.getRelativeFloatBtn();
    }

    @Override
    public TextView getFloatBtnNumCurrent() {
        return IndexTodayNewsFragment.getTvFloatBtnNumCurrent();
    }

    @Override
    public TextView getFloatBtnNumTotal() {
        return IndexTodayNewsFragment.getTvFloatBtnNumTotal();
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public String getPageName() {
        // Returns the category id text, such as "12", or an empty string if none was given.
        return categoryLevel2;
    }

    @Override
    public Activity getHostActivity() {
        return mActivity;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public LinearLayout getFloatBtnNumLayout() {
        return IndexTodayNewsFragment.getLinearFloatBtnNum();
    }

    @Override
    public LinearLayout getFloatBtnToTopLayout() {
        return IndexTodayNewsFragment.getLinearFloatBtnToTop();
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public GoodsListOrderByView getOrderByView() {
        return orderView;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after the superclass tears down the view. From here on, the getters that return
        // bound views give null until the next bind.
        ButterKnife.unbind(this);
    }

    @Override
    public Button getButtonReload() {
        return btnErrorReload;
    }

    @Override
    public View getViewCutLine() {
        return IndexTodayNewsFragment.getCutLine();
    }

}
