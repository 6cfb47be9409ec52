/*
 * Lists the views IndexTodayNewsFragment exposes for the today page: tab strip, pager, classify
 * grid, error panel, float ad, title logo, hot search text, cut line indicator and effects web
 * view. The fragment passes itself to IndexTodayPresenter, and getTabLayout returns null until
 * initView has run.
 */
package com.selrorix.shoppingguide.ui.index.home;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrorix.shoppingguide.ui.fragment.base.BaseFragment;
import com.selrorix.shoppingguide.ui.widget.DragFloatView;
import com.selrorix.shoppingguide.ui.widget.HackyViewPager;
import com.selrorix.shoppingguide.ui.widget.MyGridView;
import com.selrorix.shoppingguide.ui.widget.XWebView;
import com.selrorix.shoppingguide.ui.widget.tablayout.CustomTabLayout;

public interface TodayIndexView {

    CustomTabLayout getTabLayout();

    HackyViewPager getViewPager();

    LinearLayout getLinearErrorReload();

    DragFloatView getDragFloatView();

    TextView getTvTitleTodayHotSearchDesc();



    BaseFragment getFragment();

    MyGridView getGridTodayDeployPop();

    LinearLayout getLinearFloatClose();

    ImageView getImageFloatContent();

    View getViewCutLineIndicator();

    Activity getHostActivity();

    ImageView getImageTitleTodayLogo();

    LinearLayout getLinearIndexTitleLogo();

    XWebView getWebEffects();

    RelativeLayout getWebEffectsLayout();


}
