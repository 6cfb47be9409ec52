/*
 * Runs the home today page: a custom tab strip over a pager of classify pages, a drop-down
 * classify grid, a draggable float ad, a float button and a transparent effects web view.
 * initRootView fills static view fields with findViewById, onCreateView binds the @Bind fields,
 * and initView builds the tab, asks the static presenter to load the opening effect, goods,
 * classifies and float button, and wires the drop-down clicks. The drop-down state lives in static
 * fields shared by static helpers, so other classes can drive the latest view without a fragment
 * reference.
 */
package com.selrorix.shoppingguide.ui.index.home;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app1149403.R;
import com.selrorix.shoppingguide.cache.prefs.TodayCidStore;
import com.selrorix.shoppingguide.model.db.Today_Classify;
import com.selrorix.shoppingguide.ui.fragment.base.BaseFragment;
import com.selrorix.shoppingguide.ui.index.IndexActivity;
import com.selrorix.shoppingguide.ui.index.home.presenter.IndexTodayPresenter;
import com.selrorix.shoppingguide.ui.widget.DragFloatView;
import com.selrorix.shoppingguide.ui.widget.HackyViewPager;
import com.selrorix.shoppingguide.ui.widget.MyGridView;
import com.selrorix.shoppingguide.ui.widget.XWebView;
import com.selrorix.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.selrorix.shoppingguide.util.log.LogUtil;
import com.xckj.stat.sdk.agent.AnalyticsAgent;

import java.util.List;

public class IndexTodayNewsFragment extends BaseFragment implements View.OnClickListener,
        TodayIndexView {

    /**
     * These fields are set in onCreateView and nulled in onDestroyView, so they are only usable
     * between the two calls.
     */
    @Bind(R.id.image_title_today_logo)
    ImageView imageTitleTodayLogo;
    @Bind(R.id.linear_title_search_rec)
    LinearLayout linearTitleSearchRec;
    @Bind(R.id.linear_index_title_logo)
    LinearLayout linearIndexTitleLogo;
    @Bind(R.id.tv_title_today_hot_search_desc)
    TextView tvTitleTodayHotSearchDesc;
    @Bind(R.id.linear_today_deploy)
    LinearLayout linearTodayDeploy;
    @Bind(R.id.linear_tab)
    LinearLayout linearTab;
    @Bind(R.id.tab)
    FrameLayout tab;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;

    // 最近整点-悬浮按钮
    @Bind(R.id.drag_float_view_index_ad)
    DragFloatView dragFloatViewBase;
    @Bind(R.id.linear_float_close)
    LinearLayout linearFloatClose;
    @Bind(R.id.image_float_index_ad)
    ImageView imageFloatContent;
    // 分类条目view-选中红线
    @Bind(R.id.view_cut_line_indicator)
    View viewCutLineIndicator;
    /**
     * Static so that the static methods and other classes can reach these views. They hold the
     * views from the latest initRootView call.
     */
    public static HackyViewPager viewPager;
    private static LinearLayout layoutTodayPop;// 不带动画的弹窗
    private static ImageView imgTodayDeploy;// 展开箭头
    private static MyGridView gridTodayDeployPop;
    private static Animation deployAnimation, popAnimation, popDismissAnimation;
    private static TextView tvTodayChoseType;
    private static View viewPopClose;
    /**
     * Goes to 1 when the drop-down opens and to 0 as soon as closing starts, before the dismiss
     * animation has ended.
     */
    private static int popState;// 弹出窗口状态：1显示 0不显示或隐藏

    /**
     * Copied from the base fragment's mActivity in onAttach. The static methods use it to load
     * animations and to read the stored cid, so they depend on a prior attach.
     */
    private static Activity activity;
    private CustomTabLayout customTab;
    private IndexTodayNewsFragment.VisibilityListener visibilityListener;

    /**
     * These static getters return views found in initRootView; they return null until that method
     * has run.
     */
    public static View getCutLine() {
        return viewCutLine;
    }

    public static RelativeLayout getRelativeFloatBtn() {
        return relativeFloatBtn;
    }

    public static LinearLayout getLinearFloatBtnNum() {
        return linearFloatBtnNum;
    }

    public static TextView getTvFloatBtnNumCurrent() {
        return tvFloatBtnNumCurrent;
    }

    public static TextView getTvFloatBtnNumTotal() {
        return tvFloatBtnNumTotal;
    }

    public static LinearLayout getLinearFloatBtnToTop() {
        return linearFloatBtnToTop;
    }

    @Bind(R.id.web_wg_index_effects)
    XWebView web_wg_index_effects;

    @Bind(R.id.relative_web_effects_bac)
    RelativeLayout relative_web_effects_bac;

    private static TextView tvFloatBtnNumTotal, tvFloatBtnNumCurrent;
    private static LinearLayout linearFloatBtnNum, linearFloatBtnToTop;
    private static RelativeLayout relativeFloatBtn;
    private static LinearLayout linearTitleTodayNew;
    private static View viewCutLine;

    /**
     * Stores the tag in the arguments Bundle under the key "tag".
     */
    public static IndexTodayNewsFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexTodayNewsFragment fragment = new IndexTodayNewsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private static IndexTodayPresenter presenter;

    /**
     * Builds the presenter with this fragment as its view. refreshTodayList, reloadData and
     * initView all depend on this call having run.
     */
    @Override
    public void createPresenter() {
        presenter = new IndexTodayPresenter(this);
    }

    /**
     * True only when jumpToCurrentClassify found a live drop-down layout and a pending jump;
     * onDestroyView sets it back to false.
     */
    public static boolean isFragmentShowing = false;

    /**
     * 刷新商品列表
     */
    public static void refreshTodayList() {
        presenter.loadGoodsList();
    }

    /**
     * 重新加载数据
     */
    public static void reloadData() {
        // Reloads the opening effect, the goods and the classifies; unlike initView, it does not
        // reload the float button.
        presenter.loadOpeningEffect();// 开场动画
        presenter.loadGoodsList();// 商品列表数据
        presenter.loadGoodsList();
        presenter.loadClassifyData();
    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Fragment布局文件
        rootView = inflater.inflate(R.layout.fragment_index_today, container, false);
        viewPager = (HackyViewPager) rootView.findViewById(R.id.viewpager);
        layoutTodayPop = (LinearLayout) rootView.findViewById(R.id.layout_today_pop);
        imgTodayDeploy = (ImageView) rootView.findViewById(R.id.img_today_deploy);
        gridTodayDeployPop = (MyGridView) rootView.findViewById(R.id.grid_today_deploy_pop);
        tvTodayChoseType = (TextView) rootView.findViewById(R.id.tv_today_chose_type);
        viewPopClose = rootView.findViewById(R.id.view_pop_close);
        // 悬浮按钮
        tvFloatBtnNumCurrent = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        tvFloatBtnNumTotal = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
        linearFloatBtnNum = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        linearFloatBtnToTop = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);

        relativeFloatBtn = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);

        linearTitleTodayNew = (LinearLayout) rootView.findViewById(R.id.linear_title_today_new);
        viewCutLine = rootView.findViewById(R.id.view_cut_line);

    }

    @Override
    protected void initView() {
        // 分类标签-整点 - 新效果 start
        tab.addView(LayoutInflater.from(getActivity()).inflate(R.layout.layout_indicator_custom_tab_new, tab,
                false));
        // The custom tab lives inside the layout that was just added to the tab frame, so the
        // addView must come first. getTabLayout returns null until this line runs.
        customTab = (CustomTabLayout) tab.findViewById(R.id.custom_smart_text_tab);
        // 文字之间间隔
        customTab.setTextSpacing(13.0F, 13.0F);
        // 分类标签 - 新效果 end

        // 启动动画效果
        presenter.loadOpeningEffect();
        // 商品列表数据
        presenter.loadGoodsList();
        // 分类列表数据
        presenter.loadClassifyData();
        // 悬浮按钮数据
        presenter.loadFloatButton();
        // 文案点击事件
        linearTitleSearchRec.setOnClickListener(this);

        // A new view starts out closed, so its first deploy click opens the drop-down.
        popState = 0;// 箭头默认状态
        viewPopClose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                togglePopLayout(false);
            }
        });

        // 点击空白关闭弹窗
        layoutTodayPop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePopLayout(false);
            }
        });

        // Branches on popState: 0 builds the grid and opens the drop-down, 1 closes it. The arrow
        // animation is loaded first because togglePopLayout calls reset on deployAnimation.
        linearTodayDeploy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                deployAnimation = AnimationUtils.loadAnimation(activity,
                        R.anim.anim_rorate_deploy_0_180);
                imgTodayDeploy.setAnimation(deployAnimation);
                if (popState == 0) {
                    // 初始化GridView
                    initPopGrid();
                    // 显示下拉界面(有动画)
                    togglePopLayout(true);

                } else if (popState == 1) {

                    // 隐藏下拉界面
                    togglePopLayout(false);
                    viewPager.setFocusable(false);

                }

            }
        });

        // 透明背景
        web_wg_index_effects.setBackgroundColor(Color.TRANSPARENT);
        web_wg_index_effects.setWebChromeClient(new IndexTodayWebChromeClient(this));
    }

    /**
     * 从推送到达切换到当前分类
     */
    public static void jumpToCurrentClassify() {
        // A jump runs only when the drop-down layout exists and IndexActivity has a jump pending.
        // Otherwise the flag stays pending.
        isFragmentShowing = layoutTodayPop != null && IndexActivity.pendingClassifyJump;
        if (isFragmentShowing) {
            // 隐藏分类列表
            togglePopLayout(false);
            List<Today_Classify> todayClassifyList = IndexTodayPresenter.todayClassifyList;
            LogUtil.log("push-todayClassifyList-->" + todayClassifyList.size());
            // Page 0 is the hot recommendation page and classify i sits on page i + 1. With no
            // list or no match, the pager goes to page 0.
            int classifyPagePush = 0;
            if (todayClassifyList != null && todayClassifyList.size() > 0) {
                // 遍历分类缓存对比每个分类的cid-是否当前分类
                String todayClassifyCid = TodayCidStore.getCid(activity.getApplicationContext());
                // The loop has no break, so the last match wins. Example: cids 5, 8, 12 with a
                // stored cid of "8" match at i = 1, which gives page 2. Matching is on the text
                // form of getCid().
                for (int i = 0; i < todayClassifyList.size(); i++) {
                    if (("" + todayClassifyList.get(i).getCid()).equals(todayClassifyCid)) {
                        classifyPagePush = i + 1;
                    }

                }
            }
            LogUtil.log("push-currentPage-->" + classifyPagePush);
            // The flag is cleared before the page switch, so one push moves the pager only once.
            IndexActivity.pendingClassifyJump = false;
            viewPager.setCurrentItem(classifyPagePush, true);
        }
    }

    /**
     * 切换页面
     */
    private void selectPage(int position) {

        // 动画滚动
        togglePopLayout(false);
        viewPager.setCurrentItem(position, true);// viewPager页面切换动画

    }


    /**
     * Returns false only for the back key when the drop-down is hidden, which leaves that key to
     * the system. Back with the drop-down shown closes it and returns true, and every other key,
     * menu included, returns true.
     */
    public static boolean handleBackKey(final int keyCode, final KeyEvent event) {
        boolean handled = true;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // backButton
                if (layoutTodayPop.isShown()) {
                    // 隐藏下拉界面
                    // 动画关闭
                    togglePopLayout(false);
                } else {
                    // 系统默认处理
                    handled = false;
                }
                break;
            case KeyEvent.KEYCODE_MENU:
                break;
            default:
                handled = true;
                break;
        }
        return handled;
    }

    /**
     * 今日整点 -  分类
     */
    private void initPopGrid() {
        // The presenter fills the grid first. The item listener is then set again on each opening
        // and replaces the previous one.
        presenter.initPopGridData();

        // The grid position is used directly as the pager page, so the grid's items must keep the
        // pager's order. Picking an item also hides the float button.
        gridTodayDeployPop.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // 选中页面:0热门推荐 1到N分类
                selectPage(position);
                // 收起悬浮按钮
                relativeFloatBtn.setVisibility(View.GONE);
            }

        });

    }

    /**
     * 首页搜索
     */
    private void onSearchClick() {

        // 统计 - 搜索
        AnalyticsAgent.onEvent(activity, "linear_click_index_to_search",
                "index_to_search");
        // 箭头旋转动画关闭
        togglePopLayout(false);
        presenter.toSearch();
    }

    /**
     * In initView only the search row registers this listener, so other ids fall through.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linear_title_search_rec:
                onSearchClick();
                break;
        }
    }

    /**
     * 箭头变换以及弹窗现隐
     *
     * @param showAnim true 显示动画, false 关闭动画
     */
    private static void togglePopLayout(boolean showAnim) {

        // Opening turns the arrow from 0 to 180, shows the layout, plays the grid's show animation
        // and hides the float button, all at once.
        if (showAnim) {
            deployAnimation.reset();
            deployAnimation = AnimationUtils.loadAnimation(activity,
                    R.anim.anim_rorate_deploy_0_180);
            imgTodayDeploy.startAnimation(deployAnimation);

            layoutTodayPop.setVisibility(View.VISIBLE);

            popAnimation = AnimationUtils.loadAnimation(activity,
                    R.anim.anim_pop_rdgp_show);
            gridTodayDeployPop.startAnimation(popAnimation);
            tvTodayChoseType.setVisibility(View.VISIBLE);

            popState = 1;
            // 悬浮按钮消失
            relativeFloatBtn.setVisibility(View.GONE);
        } else {
            // Closing acts only while the layout is on screen, so a repeated close does nothing.
            // The layout stays visible until the grid's dismiss animation ends.
            if (layoutTodayPop.isShown()) {// 显示状态
                deployAnimation.reset();
                deployAnimation = AnimationUtils.loadAnimation(activity,
                        R.anim.anim_rorate_deploy_180_360);
                imgTodayDeploy.startAnimation(deployAnimation);

                popAnimation = AnimationUtils.loadAnimation(activity,
                        R.anim.anim_pop_rdgp_dismiss);
                gridTodayDeployPop.startAnimation(popAnimation);

                popDismissAnimation = AnimationUtils.loadAnimation(activity,
                        R.anim.anim_pop_layout_dismiss);

                popAnimation.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation animation) {
                        tvTodayChoseType.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        viewPopClose.setClickable(true);
                        layoutTodayPop.setVisibility(View.GONE);

                    }
                });
                popState = 0;
            }
        }
    }

    /**
     * Starts page statistics under the class name plus a page suffix, then tells the listener the
     * page is visible.
     */
    @Override
    protected void onVisible() {
        super.onVisible();

        AnalyticsAgent.onPageStart(getClass().getSimpleName() + "_首页");
        LogUtil.log("IndexTodayNewsFragment_onVisible--START-->tab_today");
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(true);
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();

        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(false);
        }
        // The analytics page is ended only after a start was recorded.
        if (isPageStatStarted) {
            AnalyticsAgent.onPageEnd();
            LogUtil.log("IndexTodayNewsFragment_onInvisible--END-->tab_today");
        }
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the @Bind fields. The static views keep pointing at this view until the next
        // initViews, except layoutTodayPop: cleared so that a push arriving before the next view
        // exists is kept pending by jumpToCurrentClassify instead of spent on this dead view.
        ButterKnife.unbind(this);
        // After this, the stored cid is set to "-1". A later jumpToCurrentClassify then goes to
        // page 0 unless a classify's cid text is "-1" or a new cid is stored.
        layoutTodayPop = null;
        // 取消分类缓存
        TodayCidStore.setCid(activity.getApplicationContext(), "-1");
        isFragmentShowing = false;
        LogUtil.log("IndexTodayNewsFragment_onDestroyView---->");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @Bind fields from the view built by the base class, through
        // IndexTodayNewsFragment$$ViewBinder.
        ButterKnife.bind(this, view);
        LogUtil.log("IndexTodayNewsFragment_onCreateView---->");
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        LogUtil.log("IndexTodayNewsFragment_onResume---->");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = mActivity;
    }

    /**
     * 标签条目
     */
    @Override
    public CustomTabLayout getTabLayout() {
        return customTab;
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public LinearLayout getLinearErrorReload() {
        return linearErrorReload;
    }

    @Override
    public DragFloatView getDragFloatView() {
        return dragFloatViewBase;
    }

    @Override
    public TextView getTvTitleTodayHotSearchDesc() {
        return tvTitleTodayHotSearchDesc;
    }

    @Override
    public BaseFragment getFragment() {
        return this;
    }

    @Override
    public MyGridView getGridTodayDeployPop() {
        return gridTodayDeployPop;
    }

    @Override
    public LinearLayout getLinearFloatClose() {
        return linearFloatClose;
    }

    @Override
    public ImageView getImageFloatContent() {
        return imageFloatContent;
    }

    @Override
    public View getViewCutLineIndicator() {
        return viewCutLineIndicator;
    }

    /**
     * Returns the static activity, which is the one from the latest onAttach of any instance.
     */
    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public ImageView getImageTitleTodayLogo() {
        return imageTitleTodayLogo;
    }

    @Override
    public LinearLayout getLinearIndexTitleLogo() {
        return linearIndexTitleLogo;
    }

    @Override
    public XWebView getWebEffects() {
        return web_wg_index_effects;
    }

    @Override
    public RelativeLayout getWebEffectsLayout() {
        return relative_web_effects_bac;
    }

    /**
     * Called with true from onVisible and false from onInvisible, only while a listener is set.
     */
    public interface VisibilityListener {
        void onVisibilityChanged(boolean isVisible);
    }


}
