/*
 * Hosts a tab strip and a view pager whose contents a presenter fills, with pull-to-refresh that
 * is enabled only while the app bar is fully expanded. initRootView inflates the layout and stores
 * the swipe, coordinator and app bar views in static fields. onCreateView binds the annotated
 * fields, and initView then adds the tab strip, wires the listeners, marks the fragment prepared
 * and asks the presenter to load. The presenter reads the views back through the IndexNineNewView
 * getters. Public static fields and getters expose the floating-button views and the app bar
 * offset to other classes, and onDestroyView releases them only if this instance still owns them.
 */
package com.selrorix.shoppingguide.ui.index.nine;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app1149403.R;
import com.selrorix.shoppingguide.ui.fragment.base.BaseFragment;
import com.selrorix.shoppingguide.ui.index.nine.presenter.IndexNineNewPresenter;
import com.selrorix.shoppingguide.ui.index.nine.presenter.IndexNinePresenterImpl;
import com.selrorix.shoppingguide.ui.widget.HackyViewPager;
import com.selrorix.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.xckj.stat.sdk.agent.AnalyticsAgent;

public class IndexNineNewFragment extends BaseFragment implements View.OnClickListener,
        OnRefreshListener, IndexNineNewView {

    // appBarLayout滑动移除标记
    public static int appBarOffset = 0;
    // 下拉刷新
    public static SwipeToLoadLayout swipeLayout;
    // 悬浮按钮父控件
    private static RelativeLayout floatBtnLayout;
    // 悬浮按钮数字进度父控件
    private static LinearLayout floatBtnNumLayout;
    // 悬浮按钮一键置顶
    private static LinearLayout floatToTopLayout;
    // 悬浮按钮数字进度的当前值与总值
    private static TextView floatBtnNumCurrent, floatBtnNumTotal;
    // 协调布局
    public static CoordinatorLayout coordinatorLayout;
    // appBarLayout
    public static AppBarLayout appBarLayout;

    /**
     * These static getters return null until initView has run. After that they return the views
     * of the last instance that ran it, until its view is destroyed.
     */
    public static LinearLayout getFloatBtnNumLayout() {
        return floatBtnNumLayout;
    }

    public static RelativeLayout getFloatBtnLayout() {
        return floatBtnLayout;
    }

    public static LinearLayout getFloatToTopLayout() {
        return floatToTopLayout;
    }

    /**
     * These fields are filled by the view binder in onCreateView and set to null in onDestroyView;
     * the getters below return them directly, so they return null outside that span.
     */
    @Bind(R.id.recycler_nine_new_top_navigation)
    RecyclerView recyclerNineNewNavigation;
    @Bind(R.id.tab)
    FrameLayout indicatorBase;
    @Bind(R.id.viewpager)
    HackyViewPager viewpager;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;

    // 选项卡
    private CustomTabLayout tabLayout;

    /**
     * Created in createPresenter; loadData and onRefresh dereference it, so it must be set before
     * either of them runs.
     */
    IndexNineNewPresenter presenter;

    @Override
    public BaseFragment getFragment() {
        return this;
    }

    @Override
    public Activity getHostActivity() {
        return mActivity;
    }

    @Override
    public RecyclerView getNavigationRecycler() {
        return recyclerNineNewNavigation;
    }

    @Override
    public FrameLayout getIndicatorBase() {
        return indicatorBase;
    }

    @Override
    public ViewPager getViewPager() {
        return viewpager;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        // Returns the static field, so it yields the view stored by whichever instance last ran
        // initRootView, or null once onDestroyView has cleared it.
        return swipeLayout;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        // Set in initView, so this returns null before initView has run.
        return tabLayout;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    protected void onPageStart() {
        super.onPageStart();
        // The page name is the runtime simple class name, an underscore and a fixed suffix, so a
        // subclass would report under its own class name.
        AnalyticsAgent.onPageStart(getClass().getSimpleName() + "_\u4e5d\u5757\u4e5d");
    }

    @Override
    public void createPresenter() {
        presenter = new IndexNinePresenterImpl(this);
    }

    /**
     * The tag travels in the arguments bundle under the key "tag", which the framework keeps when
     * it re-creates the fragment.
     */
    public static IndexNineNewFragment newInstance(String tag) {
        Bundle bundle = new Bundle();
        bundle.putString("tag", tag);
        IndexNineNewFragment nine = new IndexNineNewFragment();
        nine.setArguments(bundle);
        return nine;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected void loadData() {
        // Both flags must be true. initView sets isPrepared just before calling this, so the
        // load can start from there or from a later call.
        if (isVisible && isPrepared) {
            try {
                // A non-null adapter means the pager is already filled, so repeated calls do not
                // reload. Any exception thrown here is caught and ignored, which leaves the
                // adapter null so a later call tries again.
                if (viewpager.getAdapter() == null) {
                    presenter.loadData(70002);
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    protected void initView() {
        // 填充Tab的容器
        indicatorBase.addView(LayoutInflater.from(getContext())
                .inflate(R.layout.layout_indicator_tab_nine_new, indicatorBase, false));

        // The tab is looked up inside indicatorBase after the inflated layout has been added to
        // it, so that layout must contain custom_smart_text_tab or the next line throws.
        tabLayout = (CustomTabLayout) indicatorBase.findViewById(R.id.custom_smart_text_tab);
        tabLayout.setTextSize(14.0f, 14.0f);

        // swipeLayout and appBarLayout are set in initRootView, which must have run first or these
        // calls throw NullPointerException.
        swipeLayout.setOnRefreshListener(this);
        // 下拉刷新功能初始禁用
        swipeLayout.setRefreshEnabled(false);

        // 悬浮按钮父布局
        floatBtnLayout = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
        // 悬浮按钮数字进度布局
        floatBtnNumLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        // 悬浮按钮一键置顶布局
        floatToTopLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        // 悬浮按钮数字进度布局内容当前值控件
        floatBtnNumCurrent = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        // 悬浮按钮数字进度布局内容总值控件
        floatBtnNumTotal = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);

        // verticalOffset is 0 when the app bar is fully expanded and negative while it collapses,
        // for example -120 after it has scrolled 120 pixels up. Refresh is enabled only at 0, so a
        // pull-down can start a refresh only from the top.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // 记录appBarLayout移除值
                appBarOffset = verticalOffset;
                // 判断是否启用下拉刷新功能
                if (appBarOffset >= 0) {
                    swipeLayout.setRefreshEnabled(true);
                } else {
                    swipeLayout.setRefreshEnabled(false);
                }
            }
        });

        // The flag must be set before loadData, or its check fails and no load starts here.
        isPrepared = true;
        loadData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding runs on the view returned by the base class, so that view must contain every id
        // the view binder requires, or binding throws.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is a base-class field that initView and onDestroyView search, so it must hold
        // this layout. The three static views taken from it overwrite those of any earlier
        // instance.
        rootView = inflater.inflate(R.layout.fragment_index_nine_new, container, false);
        swipeLayout = (SwipeToLoadLayout) rootView.findViewById(R.id.swipeToLoadLayout);
        coordinatorLayout = (CoordinatorLayout) rootView.findViewById(R.id.coordinatorLayout);
        appBarLayout = (AppBarLayout) rootView.findViewById(R.id.app_bar_layout);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This clears the eight @Bind fields; tabLayout keeps its reference.
        ButterKnife.unbind(this);
        // The static views are released too, unless a newer instance has already replaced them.
        if (appBarLayout == rootView.findViewById(R.id.app_bar_layout)) {
            // The stored app bar is compared with the one in this root view to tell whether the
            // statics still belong to this instance. For example, if a second instance ran
            // initRootView after this one, the check fails and its views stay set.
            swipeLayout = null;
            floatBtnLayout = null;
            floatBtnNumLayout = null;
            floatToTopLayout = null;
            floatBtnNumCurrent = floatBtnNumTotal = null;
            coordinatorLayout = null;
            appBarLayout = null;
        }
    }

    @Override
    protected void onPageEnd() {
        super.onPageEnd();
        // AnalyticsAgent.onPageEnd is called only when the base-class flag isPageStatStarted is
        // true, whereas onPageStart reports every time.
        if (isPageStatStarted) {
            AnalyticsAgent.onPageEnd();
        }
    }

    @Override
    public void onRefresh() {
        // The listener was registered in initView, and it fires only while the offset listener has
        // refresh enabled.
        presenter.refresh();
    }

    /**
     * 返回键监听
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        // Returns true for every key except back, for example false for KEYCODE_BACK and true for
        // KEYCODE_MENU.
        return keyCode != KeyEvent.KEYCODE_BACK;
    }
}
