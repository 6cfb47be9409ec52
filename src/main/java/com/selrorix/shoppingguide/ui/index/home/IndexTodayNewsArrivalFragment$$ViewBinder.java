/*
 * Links the six view fields of IndexTodayNewsArrivalFragment to ButterKnife. bind fetches each
 * required view by id from the source, casts it to the field's type and assigns it to the target,
 * and unbind resets the same six fields to null. The ids and fields here must match the fragment's
 * @Bind declarations.
 */
package com.selrorix.shoppingguide.ui.index.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app1149403.R;

/**
 * 绑定
 */
public class IndexTodayNewsArrivalFragment$$ViewBinder<T extends IndexTodayNewsArrivalFragment> implements ButterKnife.ViewBinder<T> {

  /**
   * Unlike the category binder, this one has no sort view or loading layout. A missing id or a
   * wrong view type makes findRequiredView or castView throw.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    //列表
    target.recyclerNewsArrival = (RecyclerView) finder.castView((View) finder.findRequiredView(
        source, R.id.swipe_target, "field 'recyclerNewsArrival'"), R.id.swipe_target, "field 'recyclerNewsArrival'");
    //SwipeToLoad控件
    target.mSwipeToLoadLayout = (SwipeToLoadLayout) finder.castView((View) finder.findRequiredView(
        source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'"), R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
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

  }

  /**
   * Reached through ButterKnife.unbind in onDestroyView; afterwards the fragment's view getters
   * return null.
   */
  @Override
  public void unbind(T target) {

    target.recyclerNewsArrival = null;
    target.mSwipeToLoadLayout = null;
    target.imageErrorReminder = null;
    target.tvErrorReminder = null;
    target.btnErrorReload = null;
    target.linearErrorReload = null;

  }
}
