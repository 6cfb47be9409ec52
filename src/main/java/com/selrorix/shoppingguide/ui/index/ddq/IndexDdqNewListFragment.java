/*
 * Shows one rush-buy round's goods in a vertical list with pull-to-refresh, acting as the view
 * that an IndexDdqListPresenterImpl drives. The round arrives as a serialized argument from
 * newInstance() and is read back in initRootView(). ButterKnife binds the views in onCreateView(),
 * and initView() sets up the layout manager, spacing and listeners before it marks the fragment
 * prepared and calls loadData(). Initial loading and pull-to-refresh go to the presenter with
 * different request codes. The floating-button, coordinator and app bar getters and the touch
 * handling reach static members of IndexDdqNewFragment.
 */
package com.selrorix.shoppingguide.ui.index.ddq;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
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
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app1149403.R;
import com.selrorix.shoppingguide.model.RushBuyRoundBean;
import com.selrorix.shoppingguide.ui.fragment.base.BaseFragment;
import com.selrorix.shoppingguide.ui.index.ddq.presenter.IndexDdqListPresenter;
import com.selrorix.shoppingguide.ui.index.ddq.presenter.IndexDdqListPresenterImpl;
import com.selrorix.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.selrorix.shoppingguide.util.SpaceItemDecoration;
import com.selrorix.shoppingguide.util.log.LogUtil;

/**
 * 必抢商品列表页面
 *
 */
public class IndexDdqNewListFragment extends BaseFragment implements OnRefreshListener,
        OnItemClickListener,
        IndexDdqListView {
    /**
     * 页面前台状态：onResume()中置为1，onPause()中置为0
     */
    public static int sResumed = 0;
    /**
     * Created in createPresenter(). loadData() and onRefresh() use it without a null check, so it
     * must exist before initView() calls loadData().
     */
    private IndexDdqListPresenter presenter;
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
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
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.relative_empty_base)
    RelativeLayout relativeEmptyBase;
    /**
     * Assigned only in initView(). getLayoutManager() returns null before then, and loadData()
     * reads it once an adapter exists.
     */
    private LinearLayoutManager layoutManager;
    // 通过参数传入的抢购场次数据
    private RushBuyRoundBean roundBean = new RushBuyRoundBean();
    private int defaultState = 0;
    /**
     * Previous raw touch position. ACTION_DOWN and ACTION_MOVE update it, so each move is measured
     * within its own gesture.
     */
    int lastX = 0, lastY = 0;

    // 创建带有抢购场次参数的实例
    public static IndexDdqNewListFragment newInstance(RushBuyRoundBean bean) {
        // Passing the round through arguments, not a constructor, lets the fragment framework
        // restore it when it recreates the fragment.
        Bundle bundle = new Bundle();
        // The key must match the one read back in initRootView().
        bundle.putSerializable("rushBuyRound", bean);
        IndexDdqNewListFragment indexDdqFragment = new IndexDdqNewListFragment();
        indexDdqFragment.setArguments(bundle);
        return indexDdqFragment;
    }

    /**
     * Does nothing unless both isVisible and isPrepared are set. The start index is reset to 1.
     * With no adapter yet, the presenter prepares and requests with code 70004. If an adapter
     * already exists, no request is made, and the start index becomes the first visible position
     * instead, for example 12 after scrolling down.
     */
    @Override
    protected void loadData() {
        // 页面可见且视图已初始化时才加载
        if (isVisible && isPrepared) {
            // 重置起始位置
            presenter.setStartIndex(1);
            // RecyclerView内存缓存的Item数据处理
            if (recyclerGoodsList.getAdapter() == null) {
                // 没有数据时，宿主Activity存在则请求数据
                if (mActivity != null) {
                    // Skipped when mActivity is null, in which case nothing is requested and the
                    // start index stays 1.
                    presenter.prepareLoad();
                    presenter.requestData(70004);
                }
            } else {
                // 已有数据，则按当前列表位置处理
                presenter.setStartIndex(layoutManager.findFirstVisibleItemPosition());
            }
        }
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        if (isVisible) {
            if (roundBean.getRound_show() != null) {
            }
        }

    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public RelativeLayout getEmptyBaseLayout() {
        return relativeEmptyBase;
    }

    @Override
    public RushBuyRoundBean getRoundBean() {
        return roundBean;
    }

    @Override
    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public void onItemClick(int position) {
    }

    @Override
    public void onRefresh() {
        // Refresh sends code 70001 and, unlike loadData(), leaves the start index as it is.
        presenter.requestData(70001);
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public Button getReloadButton() {
        return btnErrorReload;
    }

    @Override
    public LinearLayout getErrorLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getFloatBtnNumLayout() {
        // The layout is held statically by IndexDdqNewFragment, so every instance of this list
        // fragment gets the same object back.
        return IndexDdqNewFragment.getFloatBtnNumLayout();
    }

    @Override
    public LinearLayout getFloatBtnToTopLayout() {
        return IndexDdqNewFragment.getFloatBtnToTopLayout();
    }

    @Override
    public RelativeLayout getFloatBtnLayout() {
        return IndexDdqNewFragment.getFloatBtnLayout();
    }

    @Override
    public CoordinatorLayout getCoordinatorLayout() {
        return IndexDdqNewFragment.getCoordinatorLayout();
    }

    @Override
    public AppBarLayout getAppBarLayout() {
        return IndexDdqNewFragment.getAppBarLayout();
    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
        // Inflates with attach set to false, leaving insertion into container to the fragment
        // framework. It then replaces the empty default roundBean with the bean stored by
        // newInstance().
        rootView = inflater
                .inflate(R.layout.fragment_index_ddq_new_list, container, false);
        roundBean = (RushBuyRoundBean) getArguments().getSerializable(
                "rushBuyRound");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields through the generated ViewBinder, so none of them can be used
        // after this point.
        ButterKnife.unbind(this);
    }

    @Override
    public Activity getHostActivity() {
        return mActivity;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void createPresenter() {
        // The presenter receives this fragment as its IndexDdqListView and reads views and round
        // data through the getters above.
        presenter = new IndexDdqListPresenterImpl(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The bound fields become non-null here, against the view BaseFragment returned; before
        // this they are null.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void initView() {
        // 设置确保规格的尺寸固定让recyclerView内部的大小变化(适配器中内容的增加和删除)不影响RecyclerView本身的大小。默认为false。
        recyclerGoodsList.setHasFixedSize(true);
        // 管理RecyclerView的LayoutManager，负责ReyclerView中Item的布局和重用。
        layoutManager = new LinearLayoutManager(mActivity, OrientationHelper.VERTICAL, false);
        // Stored in a field so that a later loadData() can read the first visible item position
        // from it.
        recyclerGoodsList.setLayoutManager(layoutManager);
        // 添加Item装饰器--设置间距
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(getActivity().getApplicationContext(),
                10018, 15));
        // 确保与View真正的绑定
        isPrepared = true;
        // isPrepared has to be set on the line above, because loadData() returns without doing
        // anything while it is false.
        loadData();
        // 下拉刷新事件
        mSwipeToLoadLayout.setOnRefreshListener(this);
        // 触摸监听事件：下拉时若顶部已收起，则先展开顶部并暂停下拉刷新
        mSwipeToLoadLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Raw coordinates are relative to the screen, so the deltas below do not shift
                // when this view itself moves as the app bar expands.
                int currentX = (int) event.getRawX();
                int currentY = (int) event.getRawY();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        lastX = currentX;
                        lastY = currentY;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        int offsetX = currentX - lastX;
                        int offsetY = currentY - lastY;
                        // Updating the last point on every move makes offsetY the step since the
                        // previous event; for example, y going from 300 to 312 gives 12, not the
                        // distance from the down point.
                        lastX = currentX;
                        lastY = currentY;
                        // Only a downward step (positive Y) changes the refresh state; upward
                        // steps keep whatever state the last downward step set.
                        if (offsetY > 0) {
                            // While IndexDdqNewFragment.verticalOffset is negative, the drag
                            // expands its app bar with animation and turns refresh off, so the
                            // gesture opens the header instead of refreshing. Once the offset
                            // reaches 0 or more, the next downward step turns refresh back on.
                            if (IndexDdqNewFragment.verticalOffset < 0) {
                                IndexDdqNewFragment.appBarLayout.setExpanded(true, true);
                                mSwipeToLoadLayout.setRefreshEnabled(false);
                            } else {
                                mSwipeToLoadLayout.setRefreshEnabled(true);
                            }

                        }
                        LogUtil.log("IndexDdqNewListFragment--mSwipeToLoadLayout-offsetY-->" + offsetY);
                        break;
                    case MotionEvent.ACTION_UP:
                        break;
                }
                // Returning false leaves the event unconsumed, so SwipeToLoadLayout still runs its
                // own touch handling.
                return false;
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // sResumed is static and shared by every instance, so with several list fragments the most
        // recent onResume() or onPause() decides its value.
        sResumed = 1;
    }

    @Override
    public void onPause() {
        super.onPause();
        sResumed = 0;
    }
}
