/*
 * Getters the 9.9 presenter uses to reach its host: the fragment and activity, the top navigation
 * list, the category tabs and pager, the swipe layout, and the loading and error layouts with the
 * error layout's retry button.
 */
package com.selrorix.shoppingguide.ui.index.nine;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.selrorix.shoppingguide.ui.fragment.base.BaseFragment;
import com.selrorix.shoppingguide.ui.widget.tablayout.CustomTabLayout;

/**
 * The 9.9 page as IndexNinePresenterImpl drives it.
 */
public interface IndexNineNewView {

    BaseFragment getFragment();

    Activity getHostActivity();

    RecyclerView getNavigationRecycler();

    FrameLayout getIndicatorBase();

    ViewPager getViewPager();

    LinearLayout getLoadingLayout();

    SwipeToLoadLayout getSwipeLayout();

    CustomTabLayout getTabLayout();

    LinearLayout getErrorReloadLayout();

    Button getErrorReloadButton();
}
