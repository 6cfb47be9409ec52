/*
 * Declares accessors through which an implementing host hands out its loading, error-reload and
 * placeholder layouts, indicator view, pager, retry button, a BaseFragment and its Activity, so
 * calling code can update those views without depending on the concrete host class.
 */
package com.selrorix.shoppingguide.ui.index.ddq;

import android.app.Activity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.selrorix.shoppingguide.ui.fragment.base.BaseFragment;
import com.selrorix.shoppingguide.ui.widget.HackyViewPager;
import com.selrorix.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;

/**
 * 必抢购--Activity视图更新数据
 *
 */
public interface IndexDdqFragmentHost {
    LinearLayout getLoadingLayout();

    LinearLayout getErrorReloadLayout();

    RecyclerIndicatorView getIndicatorView();

    RelativeLayout getPlaceholderLayout();

    HackyViewPager getPager();

    BaseFragment getFragment();

    Button getRetryButton();

    Activity getHostActivity();
}
