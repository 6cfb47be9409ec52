/*
 * Drives the search screen. It inflates the search layout, binds its views, and hands the real
 * work to a SearchPresenterImpl that reads and fills the widgets through the SearchFragmentView
 * getters at the end. The presenter is null until createPresenter runs, so search, loadData and
 * onVisible all depend on it being created first. initView wires the back button and marks the
 * view as prepared. It then tries loadData, which fetches hot searches and categories only once,
 * and only while the fragment is both visible and prepared. Page analytics start in onResume and
 * end in onPause.
 */
package com.selrorix.shoppingguide.ui.fragment.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app1149403.R;
import com.selrorix.shoppingguide.model.db.Goods_Search_Hot_New;
import com.selrorix.shoppingguide.presenter.fragment.SearchPresenterImpl;
import com.selrorix.shoppingguide.presenter.fragment.contract.SearchPresenterContract;
import com.selrorix.shoppingguide.ui.fragment.view.SearchFragmentView;
import com.selrorix.shoppingguide.ui.fragment.base.BaseFragment;
import com.selrorix.shoppingguide.ui.widget.CleanableEditText;
import com.selrorix.shoppingguide.util.keyboard.KeyboardUtil;
import com.xckj.stat.sdk.agent.AnalyticsAgent;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * 搜索界面fragment
 */
public class DtkSearchFragment extends BaseFragment
        implements com.aspsine.swipetoloadlayout.OnLoadMoreListener, com.bigkoo.convenientbanner.listener.OnItemClickListener, SearchFragmentView {
    /**
     * Used as the page name passed to AnalyticsAgent.onPageStart in onResume.
     */
    private static String logTag = DtkSearchFragment.class.getSimpleName();
    // 搜索界面逻辑控制
    private SearchPresenterContract presenter;
    /** UI 部分 */
    @Bind(R.id.linear_left_back)
    LinearLayout linear_left_back;  // 返回按钮
    @Bind(R.id.linear_search_keyword_bac)
    LinearLayout linearSearchEditBac;//编辑搜索词的区域
    @Bind(R.id.edt_search_keyword)
    CleanableEditText edtSearchKeyword;// 编辑的搜索词
    @Bind(R.id.linear_search_keyword_tv_bac)
    LinearLayout linearSearchTvBac;// 搜索词的区域
    @Bind(R.id.tv_search_keyword)
    TextView tvSearchKeyword;//搜索词
    @Bind(R.id.linear_right_icon_search)
    LinearLayout linearRightIconSearch; // 搜索按钮
    @Bind(R.id.layout_search_word_relative)
    RelativeLayout layout_search_word_relative; // 关联搜索词的框架
    @Bind(R.id.list_relative_search_word)
    ListView list_relative_search_word;// 关联搜索词

    // 搜索历史滑动框架
    @Bind(R.id.search_history_scrollview)
    ScrollView searchHistoryScrollview;
    // 热门搜索词的部分
    @Bind(R.id.linear_hot_list)
    LinearLayout linearHotList;// 热门搜索词框架
    @Bind(R.id.tv_search_hot)
    TextView tvSearchHot;  // 热门搜索标题
    @Bind(R.id.flowlayout_search_hot)
    TagFlowLayout flowlayoutSearchHot; // 热门搜索标签列表
    // 搜索分类的部分
    @Bind(R.id.linear_category_list)
    LinearLayout linearCategoryList;// 搜索分类框架
    @Bind(R.id.tv_search_category)
    TextView tvSearchCategory; // 搜索分类标题
    @Bind(R.id.flowlayout_search_category)
    TagFlowLayout flowlayoutSearchCategory; // 搜索分类标签列表
    // 搜索历史
    @Bind(R.id.linear_history_list)
    LinearLayout linearHistoryList;// 搜索历史框架
    @Bind(R.id.tv_search_history)
    TextView tvSearchHistory; // 搜索历史标题
    @Bind(R.id.flowlayout_search_history)
    TagFlowLayout flowlayoutSearchHistory; //  历史搜索列表
    @Bind(R.id.linear_clear_history)
    LinearLayout linearClearHistory;// 清空搜索历史框架

    // 是否加载过数据
    private boolean dataLoaded = false;

    // 创建实例
    public static DtkSearchFragment newInstance(String category_tag) {
        // The tag is kept in the arguments Bundle under the key "category_tag", so it survives the
        // fragment being recreated by the framework.
        Bundle args = new Bundle();
        args.putString("category_tag", category_tag);
        DtkSearchFragment fragment = new DtkSearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Stores the inflated view in rootView rather than returning it. attachToRoot is false, so
        // the container is only used for layout parameters and the view is not added to it here.
        rootView = inflater.inflate(R.layout.fragment_search_dtk, container, false);

    }

    // 搜索词搜索
    public void search(String  keyword) {
        // The check accepts any non-empty string, including one of only spaces, because the
        // keyword is not trimmed here as it is in getKeyword. For "shoes", both the edit field and
        // the text view show "shoes" and the cursor moves to index 5. The presenter then receives
        // an item with act 1 and with name and describe both set to "shoes".
        if (keyword != null && !keyword.equals("") && keyword.length() > 0) {
            Goods_Search_Hot_New search_hot = new Goods_Search_Hot_New();
            search_hot.setAct(1);
            search_hot.setName(keyword);
            search_hot.setDescribe(keyword);
            edtSearchKeyword.setText(keyword);
            tvSearchKeyword.setText(keyword);
            edtSearchKeyword.setSelection(keyword.length());
            // Needs the presenter from createPresenter. Calling search before that throws a
            // NullPointerException.
            presenter.search(search_hot);
        }
    }



    @Override
    public void onPause() {
        super.onPause();
        // Only ends the analytics page when isPageStatStarted is set, whereas onResume starts a
        // page on every resume.
        if (isPageStatStarted) {
            AnalyticsAgent.onPageEnd();
        }
    }

    @Override
    protected void loadData() {
        // 加载数据
        if (isVisible && isPrepared && !dataLoaded) {
            // The dataLoaded flag makes this a one-time load. The first call made while isVisible
            // and isPrepared are both true requests hot searches and categories, and every later
            // call skips it. Nothing in this class resets the flag.
            presenter.loadHotSearch();
            presenter.loadSearchCategory();
            dataLoaded = true;
        }
    }


    @Override
    protected void initView() {
        /* 设置返回 */
        linear_left_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check is needed because the click can arrive while the bound fields are
                // null, for example after unbinding. In that case the keyboard step is skipped but
                // the activity still finishes.
                if (edtSearchKeyword != null) {
                    KeyboardUtil.hideKeyboard(edtSearchKeyword, 0);
                }
                // 退出
                mActivity.finish();
            }
        });
        // The flag is set only after the listener is wired, so loadData sees a ready view. If
        // isVisible is still false at this point, the call does nothing and the load waits for a
        // later loadData call.
        isPrepared = true;
        loadData();
    }


    @Override
    public void createPresenter() { // 初始化presenter
        // Passes this fragment as the SearchFragmentView, which is how the presenter reaches every
        // widget through the getters below.
        presenter = new SearchPresenterImpl(this);
    }

    // 获取搜索输入的搜索词
    public String getKeyword() {
        // Returns the trimmed text, so "  bag " becomes "bag". It returns an empty string when the
        // edit field is not bound, which is the case before onCreateView binds the views or after
        // onDestroyView clears them.
        if (edtSearchKeyword != null) {
            return edtSearchKeyword.getText().toString().trim();
        }
        return "";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding must follow super.onCreateView, because the view it returns is the one the @Bind
        // ids are looked up in. Without it, every annotated field stays null.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // 绑定view
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onVisible() {
        super.onVisible();
        // Runs on every visibility change, unlike the one-time load in loadData.
        presenter.refreshSearchData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Uses logTag, the simple class name, as the page name.
        AnalyticsAgent.onPageStart(logTag);
    }



    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public Activity getHostActivity() { // 获取Activity上下文
        return mActivity;
    }

    @Override
    public Intent getIntent() {
        // Valid only while mActivity is set.
        return mActivity.getIntent();
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Unbinding nulls all @Bind fields, so from here on the getters below return null and any
        // presenter code that uses them must not run on a destroyed view.
        super.onDestroyView();
        // 释放view
        ButterKnife.unbind(this);
    }


    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * 以下方法实现 SearchFragmentView 接口
     */
    @Override
    public CleanableEditText getKeywordEditText() {
        // These getters return the bound fields directly, without copies or null checks, so each
        // result is valid only between onCreateView and onDestroyView.
        return edtSearchKeyword;
    }

    @Override
    public LinearLayout getHistoryListLayout() {
        return linearHistoryList;
    }

    @Override
    public TagFlowLayout getHotFlowLayout() {
        return flowlayoutSearchHot;
    }

    @Override
    public TagFlowLayout getCategoryFlowLayout() {
        return flowlayoutSearchCategory;
    }

    @Override
    public TagFlowLayout getHistoryFlowLayout() {
        return flowlayoutSearchHistory;
    }

    @Override
    public LinearLayout getClearHistoryView() {
        return linearClearHistory;
    }

    @Override
    public RelativeLayout getSearchWordLayout() {
        return layout_search_word_relative;
    }

    @Override
    public LinearLayout getKeywordBackView() {
        return linearSearchTvBac;
    }


    @Override
    public ListView getRelativeWordList() {
        return list_relative_search_word;
    }

    @Override
    public TextView getKeywordTextView() {
        return tvSearchKeyword;
    }

    @Override
    public LinearLayout getRightIconLayout() {
        return linearRightIconSearch;
    }


    @Override
    public LinearLayout getHotListLayout() {
        return linearHotList;
    }

    @Override
    public LinearLayout getCategoryListLayout() {
        return linearCategoryList;
    }

}
