/*
 * Links IndexTodayCategoryFragment's package-private view fields to ButterKnife. bind looks up
 * each view by id in the source, casts it to the field's type and stores it on the target. unbind
 * sets the same eight fields back to null. ButterKnife.bind and ButterKnife.unbind in the fragment
 * trigger these two calls, so the ids and fields here must stay in step with the fragment's @Bind
 * declarations.
 */
package com.selrorix.shoppingguide.ui.index.home;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app1149403.R;
import com.selrorix.shoppingguide.ui.widget.GoodsListOrderByView;
import com.selrorix.shoppingguide.ui.widget.recycler.BetterRecyclerView;

/**
 * description：绑定
 */
public class IndexTodayCategoryFragment$$ViewBinder<T extends IndexTodayCategoryFragment> implements ButterKnife.ViewBinder<T> {

  /**
   * findRequiredView throws if an id is absent from the source view, so each listed id must exist
   * in the inflated layout. castView then throws if the view found is not of the field's type. The
   * quoted field text is what ButterKnife puts into those error messages.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    //列表
    target.recyclerGoodsList = (BetterRecyclerView) finder.castView((View) finder.findRequiredView(
        source, R.id.swipe_target, "field 'recyclerGoodsList'"), R.id.swipe_target, "field 'recyclerGoodsList'");
    //SwipeToLoad控件
    target.mSwipeToLoadLayout = (SwipeToLoadLayout) finder.castView((View) finder.findRequiredView(
        source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'"), R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
    //排序标签
    target.orderView = (GoodsListOrderByView) finder.castView((View) finder.findRequiredView(
        source, R.id.order_view_today_category, "field 'orderView'"), R.id.order_view_today_category, "field 'orderView'");
    //提示图片
    target.imageErrorReminder = (ImageView) finder.castView((View) finder.findRequiredView(
        source, R.id.image_error_reminder, "field 'imageErrorReminder'"), R.id.image_error_reminder, "field 'imageErrorReminder'");
    //提示文字
    target.tvErrorReminder = (TextView) finder.castView((View) finder.findRequiredView(
        source, R.id.tv_error_reminder, "field 'tvErrorReminder'"), R.id.tv_error_reminder, "field 'tvErrorReminder'");
    //reload
    target.btnErrorReload = (Button) finder.castView((View) finder.findRequiredView(
        source, R.id.btn_error_reload, "field 'btnErrorReload'"), R.id.btn_error_reload, "field 'btnErrorReload'");
    //错误状态
    target.linearErrorReload = (LinearLayout) finder.castView((View) finder.findRequiredView(
        source, R.id.linear_error_reload, "field 'linearErrorReload'"), R.id.linear_error_reload, "field 'linearErrorReload'");
    //加载状态
    target.linearLoading=(LinearLayout) finder.castView((View) finder.findRequiredView(
            source, R.id.linear_loading, "field 'linearLoading'"), R.id.linear_loading, "field 'linearLoading'");
  }

  /**
   * Clears every field that bind sets, linearLoading included, so the fragment holds no views once
   * its view is gone.
   */
  @Override
  public void unbind(T target) {

    target.recyclerGoodsList = null;
    target.mSwipeToLoadLayout = null;
    target.orderView = null;
    target.imageErrorReminder = null;
    target.tvErrorReminder = null;
    target.btnErrorReload = null;
    target.linearErrorReload = null;
    target.linearLoading=null;

  }
}
