/*
 * Wires the today index fragment's view fields to its inflated layout and later releases them.
 * bind looks up each id under source through the Finder, casts the view to the field's declared
 * type and stores it on the target. unbind clears the same 17 fields, so the fragment holds no
 * views after its view is destroyed. IndexTodayNewsFragment reaches this class through
 * ButterKnife.bind(this, view) in onCreateView and ButterKnife.unbind(this) in onDestroyView.
 */
package com.selrorix.shoppingguide.ui.index.home;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app1149403.R;
import com.selrorix.shoppingguide.ui.widget.DragFloatView;
import com.selrorix.shoppingguide.ui.widget.XWebView;

/**
 * T is IndexTodayNewsFragment or a subclass, so every field written below exists on the target;
 * those fields must stay non-private for these direct assignments.
 */
public class IndexTodayNewsFragment$$ViewBinder<T extends IndexTodayNewsFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. Each pair of lines first finds an id and then
        // casts it, so a missing view or a view of the wrong type is reported with the quoted
        // field description.
        View view;
        // findRequiredView does not hand back null: the layout under source must contain every id
        // below or binding stops with an error.
        view = (View) finder.findRequiredView(source, R.id.image_title_today_logo, "field 'imageTitleTodayLogo'");
        target.imageTitleTodayLogo = (ImageView) finder.castView(view, R.id.image_title_today_logo, "field 'imageTitleTodayLogo'");
        view = (View) finder.findRequiredView(source, R.id.linear_title_search_rec, "field 'linearTitleSearchRec'");
        target.linearTitleSearchRec = (LinearLayout) finder.castView(view, R.id.linear_title_search_rec, "field 'linearTitleSearchRec'");
        view = (View) finder.findRequiredView(source, R.id.linear_index_title_logo, "field 'linearIndexTitleLogo'");
        target.linearIndexTitleLogo = (LinearLayout) finder.castView(view, R.id.linear_index_title_logo, "field 'linearIndexTitleLogo'");
        view = (View) finder.findRequiredView(source, R.id.tv_title_today_hot_search_desc, "field 'tvTitleTodayHotSearchDesc'");
        target.tvTitleTodayHotSearchDesc = (TextView) finder.castView(view, R.id.tv_title_today_hot_search_desc, "field 'tvTitleTodayHotSearchDesc'");
        view = (View) finder.findRequiredView(source, R.id.linear_today_deploy, "field 'linearTodayDeploy'");
        target.linearTodayDeploy = (LinearLayout) finder.castView(view, R.id.linear_today_deploy, "field 'linearTodayDeploy'");
        view = (View) finder.findRequiredView(source, R.id.linear_tab, "field 'linearTab'");
        target.linearTab = (LinearLayout) finder.castView(view, R.id.linear_tab, "field 'linearTab'");
        view = (View) finder.findRequiredView(source, R.id.tab, "field 'tab'");
        target.tab = (FrameLayout) finder.castView(view, R.id.tab, "field 'tab'");
        view = (View) finder.findRequiredView(source, R.id.image_error_reminder, "field 'imageErrorReminder'");
        target.imageErrorReminder = (ImageView) finder.castView(view, R.id.image_error_reminder, "field 'imageErrorReminder'");
        view = (View) finder.findRequiredView(source, R.id.tv_error_reminder, "field 'tvErrorReminder'");
        target.tvErrorReminder = (TextView) finder.castView(view, R.id.tv_error_reminder, "field 'tvErrorReminder'");
        view = (View) finder.findRequiredView(source, R.id.btn_error_reload, "field 'btnErrorReload'");
        target.btnErrorReload = (Button) finder.castView(view, R.id.btn_error_reload, "field 'btnErrorReload'");
        view = (View) finder.findRequiredView(source, R.id.linear_error_reload, "field 'linearErrorReload'");
        target.linearErrorReload = (LinearLayout) finder.castView(view, R.id.linear_error_reload, "field 'linearErrorReload'");
        view = (View) finder.findRequiredView(source, R.id.drag_float_view_index_ad, "field 'dragFloatViewBase'");
        target.dragFloatViewBase = (DragFloatView) finder.castView(view, R.id.drag_float_view_index_ad, "field 'dragFloatViewBase'");
        view = (View) finder.findRequiredView(source, R.id.linear_float_close, "field 'linearFloatClose'");
        target.linearFloatClose = (LinearLayout) finder.castView(view, R.id.linear_float_close, "field 'linearFloatClose'");
        view = (View) finder.findRequiredView(source, R.id.image_float_index_ad, "field 'imageFloatContent'");
        target.imageFloatContent = (ImageView) finder.castView(view, R.id.image_float_index_ad, "field 'imageFloatContent'");
        // viewCutLineIndicator is declared as a plain View, so it is stored with no cast.
        view = (View) finder.findRequiredView(source, R.id.view_cut_line_indicator, "field 'viewCutLineIndicator'");
        target.viewCutLineIndicator = view;
        // The snake_case names are used as they stand; the quoted strings only label error
        // messages.
        view = (View) finder.findRequiredView(source, R.id.web_wg_index_effects, "field 'web_wg_index_effects'");
        target.web_wg_index_effects = (XWebView) finder.castView(view, R.id.web_wg_index_effects, "field 'web_wg_index_effects'");
        view = (View) finder.findRequiredView(source, R.id.relative_web_effects_bac, "field 'relative_web_effects_bac'");
        target.relative_web_effects_bac = (RelativeLayout) finder.castView(view, R.id.relative_web_effects_bac, "field 'relative_web_effects_bac'");
    }

    /**
     * Sets each field that bind assigned back to null. It leaves alone the static views that the
     * fragment looks up itself in initRootView.
     */
    @Override
    public void unbind(T target) {
        target.imageTitleTodayLogo = null;
        target.linearTitleSearchRec = null;
        target.linearIndexTitleLogo = null;
        target.tvTitleTodayHotSearchDesc = null;
        target.linearTodayDeploy = null;
        target.linearTab = null;
        target.tab = null;
        target.imageErrorReminder = null;
        target.tvErrorReminder = null;
        target.btnErrorReload = null;
        target.linearErrorReload = null;
        target.dragFloatViewBase = null;
        target.linearFloatClose = null;
        target.imageFloatContent = null;
        target.viewCutLineIndicator = null;
        target.web_wg_index_effects = null;
        target.relative_web_effects_bac = null;
    }
}
