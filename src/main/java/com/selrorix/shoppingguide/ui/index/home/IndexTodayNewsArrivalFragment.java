/*
 * Shows the home page's featured list as a two-column, pull-to-refresh grid whose loading is done
 * by NewsArrivalPresenterImpl, which reaches the views through the PageListView getters. initView
 * sets up the grid, marks the fragment prepared and calls loadData, which loads only when the
 * fragment is also visible. Visibility callbacks start and end page tracking under a fixed page
 * name. Pull to refresh and refresh both hand part of the work to static methods of
 * IndexTodayNewsFragment, which also owns the floating-button views returned here. The pager and
 * item-click callbacks do nothing.
 */
package com.selrorix.shoppingguide.ui.index.home;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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
import com.dataoke.shoppingguide.app1149403.R;
import com.selrorix.shoppingguide.ui.fragment.base.BaseFragment;
import com.selrorix.shoppingguide.ui.index.home.presenter.NewsArrivalPresenter;
import com.selrorix.shoppingguide.ui.index.home.presenter.NewsArrivalPresenterImpl;
import com.selrorix.shoppingguide.util.SpaceItemDecoration;
import com.selrorix.shoppingguide.util.log.LogUtil;
import com.xckj.stat.sdk.agent.AnalyticsAgent;

/**
 * 首页 - 精选
 */
public class IndexTodayNewsArrivalFragment extends BaseFragment implements ViewPager.OnPageChangeListener, AdapterView.OnItemClickListener, OnRefreshListener, PageListView {
    /**
     * Bound by ButterKnife.bind in onCreateView and nulled by ButterKnife.unbind in onDestroyView.
     */
    @Bind(R.id.swipe_target)
    RecyclerView recyclerNewsArrival;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    private GridLayoutManager layoutManager;
    private NewsArrivalPresenter presenter;

    /**
     * isShowTop is true after onVisible or loadData and false after onInvisible. It and
     * isOtherBuyTimerStart are printed in the lifecycle debug logs.
     */
    private boolean isOtherBuyTimerStart = false;

    private boolean isShowTop=false;
    private boolean isBuyTimerRunning=false ;
    /**
     * 创建实例
     */
    public static IndexTodayNewsArrivalFragment newInstance(String tag, BaseFragment fragment) {

        // The tag is the only argument stored; initRootView reads no arguments.
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexTodayNewsArrivalFragment f = new IndexTodayNewsArrivalFragment();
        f.setArguments(args);
        return f;

    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        rootView = inflater.inflate(R.layout.fragment_today_news_arrival, container, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void onVisible() {
        super.onVisible();

        LogUtil.debug("IndexTodayNewsArrivalFragment_onVisible-isShowTop-isOtherBuyTimerStart-->"+isShowTop+"_"+isOtherBuyTimerStart);

        isShowTop=true;
        AnalyticsAgent.onPageStart("首页列表_精选");
        // Both services get a fixed page name here, whereas the category fragment appends its
        // category id.
        StatService.onPageStart(
                mActivity.getApplicationContext(),
                "首页"
        );

    }

    @Override
    protected void onInvisible() {
        LogUtil.debug("IndexTodayNewsArrivalFragment_onInvisible-isShowTop-isOtherBuyTimerStart-->"+isShowTop+"_"+isOtherBuyTimerStart);

        super.onInvisible();

        isShowTop = false;
        // End events are sent only when BaseFragment's isPageStatStarted flag is set.
        if (isPageStatStarted) {
            AnalyticsAgent.onPageEnd();
            StatService.onPageEnd(
                    mActivity.getApplicationContext(),
                    "首页"
            );
        }
    }

    @Override
    protected void initView() {

        recyclerNewsArrival.setHasFixedSize(true);

        // Two items per row.
        layoutManager = new GridLayoutManager(getActivity(), 2);

        recyclerNewsArrival.setLayoutManager(layoutManager);
        recyclerNewsArrival.addItemDecoration(new SpaceItemDecoration(getActivity().getApplicationContext(), 10001, 5));

        // 标记视图创建完成
        isPrepared = true;

        // loadData may return without loading if the fragment is not yet visible; the isPrepared
        // flag set above is what lets a later call proceed.
        loadData();

        mSwipeToLoadLayout.setOnRefreshListener(this);

    }

    @Override
    public void createPresenter() {
        presenter = new NewsArrivalPresenterImpl(this);
    }

    @Override
    protected void loadData() {
        if (isVisible && isPrepared) {

            // Starts at position 1. When the adapter already exists it is replaced with the first
            // visible item, or -1 if nothing is laid out.
            presenter.setPosition(1);

            isOtherBuyTimerStart = true;
            isBuyTimerRunning = true;
            isShowTop = true;


            // The first load sets up and loads the list; unlike the category fragment, no
            // refreshData call follows.
            if (recyclerNewsArrival.getAdapter() == null) {
                presenter.initListData();

                presenter.loadListData();
            } else {
                presenter.setPosition(layoutManager.findFirstVisibleItemPosition());
            }

        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public GridLayoutManager getGridLayoutManager() {
        // Null until initView runs.
        return layoutManager;
    }

    @Override
    public Activity getHostActivity() {
        return mActivity;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerNewsArrival;
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.debug("IndexTodayNewsArrivalFragment_onResume-isShowTop-isOtherBuyTimerStart-->"+isShowTop+"_"+isOtherBuyTimerStart);

    }

    @Override
    public void onPause() {
        super.onPause();

        LogUtil.debug("IndexTodayNewsArrivalFragment_onPause-isShowTop-isOtherBuyTimerStart-->"+isShowTop+"_"+isOtherBuyTimerStart);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound fields are null, so getRecyclerView, getSwipeToLoadLayout and
        // getErrorReloadLayout return null until the view is bound again.
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh() {
        // A pull first asks IndexTodayNewsFragment to refresh its list, then reloads this list
        // through the presenter.
        IndexTodayNewsFragment.refreshTodayList();
        presenter.loadListData();

    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public RelativeLayout getFloatBtnLayout() {
        // The floating-button getters return views held statically by IndexTodayNewsFragment, not
        // views from this fragment's layout.
        return IndexTodayNewsFragment.getRelativeFloatBtn();
    }

    @Override
    public LinearLayout getFloatBtnNumLayout() {
        return IndexTodayNewsFragment.getLinearFloatBtnNum();
    }

    @Override
    public TextView getFloatBtnNumTotal() {
        return IndexTodayNewsFragment.getTvFloatBtnNumTotal();
    }

    @Override
    public TextView getFloatBtnNumCurrent() {
        return IndexTodayNewsFragment.getTvFloatBtnNumCurrent();
    }

    @Override
    public LinearLayout getFloatBtnToTopLayout() {
        return IndexTodayNewsFragment.getLinearFloatBtnToTop();
    }

    @Override
    public View getViewCutLine() {
        return IndexTodayNewsFragment.getCutLine();
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public void refresh() {
        // A PageListView refresh reloads through IndexTodayNewsFragment rather than this
        // fragment's presenter.
        IndexTodayNewsFragment.reloadData();
    }
}
