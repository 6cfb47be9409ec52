/*
 * Shows a titled goods list with pull-to-refresh, a floating-button area, and loading and error
 * views, all found by id through the annotated fields. The intent and tag fields come from
 * BaseActivity. parseTag builds the tag from an extra, initViews reads the title extra and wires
 * the refresh and back listeners, and loadIfEmpty starts the first load. The presenter created in
 * createPresenter reads the views and the intent back through the NineGoodsListView getters, and
 * pull-to-refresh goes through onRefresh.
 */
package com.selrorix.shoppingguide.ui.index.nine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app1149403.R;
import com.selrorix.shoppingguide.ui.activity.base.BaseActivity;
import com.selrorix.shoppingguide.ui.index.nine.presenter.NineGoodsListPresenter;
import com.selrorix.shoppingguide.ui.index.nine.presenter.NineGoodsListPresenterImpl;

public class NineGatherGoodsListActivity extends BaseActivity implements OnRefreshListener, NineGoodsListView {

    @Bind(R.id.tv_goods_list_title)
    TextView tvGoodsListTitle;
    @Bind(R.id.linear_left_back)
    LinearLayout linearLeftBack;
    @Bind(R.id.swipe_target)
    RecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.relative_float_btn)
    RelativeLayout relativeFloatBtn;
    @Bind(R.id.linear_float_btn_num)
    LinearLayout linearFloatBtnNum;
    @Bind(R.id.tv_float_btn_num_current)
    TextView tvFloatBtnNumCurrent;
    @Bind(R.id.tv_float_btn_num_total)
    TextView tvFloatBtnNumTotal;
    @Bind(R.id.linear_float_btn_to_top)
    LinearLayout linearFloatBtnToTop;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.custom_dialog_progress_message)
    TextView tvLoadingMessage;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    /**
     * Set in createPresenter; loadIfEmpty and onRefresh use it, so it must exist before either of
     * them is called.
     */
    private NineGoodsListPresenter goodsListPresenter;
    /**
     * initViews replaces this default with the intent extra, so the default never appears once
     * initViews has run.
     */
    private String title = "Title";

    @Override
    public int getLayoutId() {
        return R.layout.activity_nine_gather_goods_list;
    }

    @Override
    protected void parseTag() {
        // The tag is the extra with an underscore in front, so "abc" gives "_abc"; a missing extra
        // gives "_null" through string concatenation.
        tag = "_" + intent.getStringExtra("intent_tag");
    }

    @Override
    public void initViews(Bundle savedInstanceState) {

        // The value comes from the intent_title extra and is shown in the title view further down
        // this method.
        title = intent.getStringExtra("intent_title");

        // 设置下拉刷新回调
        mSwipeToLoadLayout.setOnRefreshListener(this);

        //返回
        linearLeftBack.setOnClickListener(this);

        tvGoodsListTitle.setText(title);
    }

    @Override
    public void createPresenter() {
        goodsListPresenter = new NineGoodsListPresenterImpl(this);
    }

    @Override
    public LinearLayout getFloatToTopLayout() {
        return linearFloatBtnToTop;
    }

    @Override
    public RecyclerView getGoodsRecycler() {
        return recyclerGoodsList;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public RelativeLayout getFloatBtnLayout() {
        return relativeFloatBtn;
    }

    @Override
    public LinearLayout getFloatBtnNumLayout() {
        return linearFloatBtnNum;
    }

    @Override
    public TextView getFloatBtnNumCurrent() {
        return tvFloatBtnNumCurrent;
    }

    @Override
    public TextView getFloatBtnNumTotal() {
        return tvFloatBtnNumTotal;
    }

    @Override
    public Activity getHostActivity() {
        return this;
    }

    @Override
    public Intent getActivityIntent() {
        // Returns the base-class intent field, the same one parseTag and initViews read extras
        // from.
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public TextView getLoadingMessage() {
        return tvLoadingMessage;
    }

    @Override
    protected void loadIfEmpty() {
        // The adapter serves as the loaded flag. While it is null, both presenter calls run, first
        // refresh and then loadData with 70002. Once an adapter is set, later calls do nothing.
        if (recyclerGoodsList.getAdapter() == null) {
            goodsListPresenter.refresh();
            goodsListPresenter.loadData(70002);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 返回
            case R.id.linear_left_back:
                // finish closes this activity and returns to the previous screen in the task.
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh passes 70001, a different code from the 70002 used by the first load in
        // loadIfEmpty.
        goodsListPresenter.loadData(70001);
    }
}
