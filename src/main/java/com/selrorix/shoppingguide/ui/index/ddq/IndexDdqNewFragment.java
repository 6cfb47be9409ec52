/*
 * Runs a home-screen page whose tab indicator and view pager are filled by a presenter that
 * receives this fragment as its host. initRootView inflates the layout and stores the
 * floating-button views and app bar in static fields for other classes. onCreateView binds the
 * instance view fields, and initView tracks the app bar offset and triggers the first load.
 * loadData asks the presenter for data only while the page is visible and prepared and the pager
 * still has no adapter. onDestroyView unbinds the fields and clears the statics this instance
 * owns.
 */
package com.selrorix.shoppingguide.ui.index.ddq;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.view.KeyEvent;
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

import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app1149403.R;
import com.selrorix.shoppingguide.ui.fragment.base.BaseFragment;
import com.selrorix.shoppingguide.ui.index.ddq.presenter.IndexDdqPresenter;
import com.selrorix.shoppingguide.ui.index.ddq.presenter.IndexDdqPresenterImpl;
import com.selrorix.shoppingguide.ui.widget.HackyViewPager;
import com.selrorix.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;
import com.selrorix.shoppingguide.util.log.LogUtil;
import com.xckj.stat.sdk.agent.AnalyticsAgent;

/**
 * 主页-咚咚抢
 */
public class IndexDdqNewFragment extends BaseFragment implements IndexDdqFragmentHost {

    /**
     * Set in createPresenter with this fragment as host. If it is still null when loadData runs,
     * the resulting exception is caught and logged rather than thrown.
     */
    private IndexDdqPresenter presenter;

    /**
     * Package-visible because IndexDdqNewFragment$$ViewBinder writes them directly. They hold
     * views only between ButterKnife.bind in onCreateView and ButterKnife.unbind in onDestroyView.
     */
    @Bind(R.id.relative_tab_bac)
    RelativeLayout relativeTabBac;
    @Bind(R.id.recycler_indicator)
    RecyclerIndicatorView recIndicator;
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

    /**
     * Written by the app bar listener in initView: 0 when the bar is fully expanded and negative
     * as it collapses, e.g. -200 once a 200px scroll range is fully collapsed. Being static, it is
     * shared by all instances and keeps its last value after the view is gone.
     */
    public static int verticalOffset = 0;//获取垂直偏移量

    /**
     * These static views are reassigned by initRootView each time a layout is inflated. The static
     * getters therefore return views of the most recently created instance until its view is
     * destroyed.
     */
    private static RelativeLayout floatBtnLayout;//浮动按钮

    private static LinearLayout floatBtnNumLayout;//包含浮动数字按钮

    private static LinearLayout floatBtnToTopLayout;//包含浮动返回顶部按钮

    private static TextView floatBtnNumCurrent;//浮动当前位置数字

    private static TextView floatBtnNumTotal;//浮动总位置数字

    /**
     * Public, so other classes can read or reassign it without the getter. onDestroyView clears it
     * only while it still holds this instance's view.
     */
    public static CoordinatorLayout coordinatorLayout;//CoordinatorLayout

    public static AppBarLayout appBarLayout;//AppBarLayout

    /**
     * 获取浮动数字按钮
     *
     * @return 浮动数字按钮
     */
    public static LinearLayout getFloatBtnNumLayout() {
        return floatBtnNumLayout;
    }

    /**
     * 获取浮动按钮
     *
     * @return 浮动按钮
     */
    public static RelativeLayout getFloatBtnLayout() {
        return floatBtnLayout;
    }


    /**
     * 获取浮动返回顶部按钮
     *
     * @return 浮动返回顶部按钮
     */
    public static LinearLayout getFloatBtnToTopLayout() {
        return floatBtnToTopLayout;
    }


    /**
     * 获取CoordinatorLayout
     *
     * @return CoordinatorLayout
     */
    public static CoordinatorLayout getCoordinatorLayout() {
        return coordinatorLayout;
    }

    /**
     * 获取AppBarLayout
     *
     * @return AppBarLayout
     */
    public static AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }


    /**
     * The tag is stored in the arguments bundle under "tag", so it survives the framework
     * recreating the fragment.
     */
    public static IndexDdqNewFragment newInstance(String tag) {
        Bundle bundle = new Bundle();
        bundle.putString("tag", tag);
        IndexDdqNewFragment indexDdqNewFragment = new IndexDdqNewFragment();
        indexDdqNewFragment.setArguments(bundle);
        return indexDdqNewFragment;
    }

    /**
     * These host accessors return the bound views, so they give null before binding and after
     * onDestroyView.
     */
    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    protected void onPageEnd() {
        super.onPageEnd();
        // The end event goes to both statistics services only when the inherited isPageStatStarted
        // flag is set.
        if (isPageStatStarted) {
            StatService.onPageEnd(getActivity(), "咚咚抢");
            AnalyticsAgent.onPageEnd();
        }
    }

    /**
     * 刷新viewpager
     */
    @Override
    protected void loadData() {
        // Requests data only while the pager has no adapter, so visits after an adapter is
        // installed skip the request. A null pager, as after unbinding, also skips it.
        if (isVisible && isPrepared) {
            try {
                if (viewpager != null) {
                    if (viewpager.getAdapter() == null) {
                        //请求模块数据
                        presenter.requestData();
                    }
                }
            } catch (Exception e) {
                LogUtil.log("IndexFragments-error-->" + e.toString());
            }
        }
    }

    /**
     * 监听AppBarLayout的滑动偏移
     */
    @Override
    protected void initView() {
        // initRootView must already have set appBarLayout, otherwise this call throws a
        // NullPointerException.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                verticalOffset = offset;
            }
        });
        // isPrepared is set before the refresh so loadData can pass its guard when the
        // page is already visible.
        isPrepared = true;
        loadData();
    }

    @Override
    public void createPresenter() {
        presenter = new IndexDdqPresenterImpl(this);
    }

    @Override
    public Activity getHostActivity() {
        return mActivity;
    }

    /**
     * 判断按键值是否不是返回按键值（KeyEvent.KEYCODE_BACK:4）
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        // The event is ignored: KEYCODE_MENU gives true and KEYCODE_BACK gives false.
        return keyCode != KeyEvent.KEYCODE_BACK;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The @Bind fields are null until this runs on the view that super.onCreateView returned.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void onPageStart() {
        super.onPageStart();
        // Unlike onPageEnd, the start event is sent unconditionally.
        StatService.onPageStart(getActivity(), "咚咚抢");
        // The agent name joins the runtime class name and the page label, e.g.
        // "IndexDdqNewFragment_咚咚抢".
        AnalyticsAgent.onPageStart(getClass().getSimpleName() + "_" + "咚咚抢");

    }

    @Override
    public BaseFragment getFragment() {
        return this;
    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the framework attaches fragment views itself. Each call
        // then overwrites the statics with this instance's views.
        rootView = inflater.inflate(R.layout.fragment_index_ddq_new, container, false);
        floatBtnLayout = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
        floatBtnNumLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        floatBtnToTopLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        floatBtnNumCurrent = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        floatBtnNumTotal = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
        coordinatorLayout = (CoordinatorLayout) rootView.findViewById(R.id.coordinatorLayout);
        appBarLayout = (AppBarLayout) rootView.findViewById(R.id.app_bar_layout);
    }

    @Override
    public RelativeLayout getPlaceholderLayout() {
        return relativeTabBac;
    }

    @Override
    public RecyclerIndicatorView getIndicatorView() {
        return recIndicator;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the @Bind fields through the ViewBinder's unbind, so a later loadData sees a null
        // pager and does nothing.
        ButterKnife.unbind(this);
        // The static views are released too, unless a newer instance has already replaced them.
        if (appBarLayout == rootView.findViewById(R.id.app_bar_layout)) {
            floatBtnLayout = null;
            floatBtnNumLayout = null;
            floatBtnToTopLayout = null;
            floatBtnNumCurrent = floatBtnNumTotal = null;
            coordinatorLayout = null;
            appBarLayout = null;
        }
    }

    @Override
    public HackyViewPager getPager() {
        return viewpager;
    }

    @Override
    public Button getRetryButton() {
        return btnErrorReload;
    }
}
