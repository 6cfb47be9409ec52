/*
 * Shows the personal page: a pull-to-zoom header image above a set of clickable rows and text
 * views for the cache size, versions and download status. ButterKnife fills the view fields in
 * onCreateView. initView then sizes the header, routes the twelve clickable rows to onClick and
 * prepares the presenter. onClick forwards each tap to a presenter method, and the presenter reads
 * and writes views back through the IndexPersonalView getters. Page start and end are reported to
 * two analytics services. Data loads only when the superclass flags say the page is both visible
 * and prepared.
 */
package com.selrorix.shoppingguide.ui.index.personal;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app1149403.R;
import com.selrorix.shoppingguide.ui.fragment.base.BaseFragment;
import com.selrorix.shoppingguide.ui.index.personal.presenter.IndexPersonalPresenter;
import com.selrorix.shoppingguide.ui.index.personal.presenter.IndexPersonalPresenterImpl;
import com.selrorix.shoppingguide.ui.widget.pullzoomview.PullToZoomScrollViewEx;
import com.selrorix.shoppingguide.util.common.DensityUtil;
import com.selrorix.shoppingguide.util.log.LogUtil;
import com.xckj.stat.sdk.agent.AnalyticsAgent;

/**
 * isVisible, isPrepared, isPageStatStarted and rootView are not declared here and come from the
 * superclass. The fragment is both the click listener for its rows and the view the presenter
 * drives.
 */
public class IndexPersonalFragment extends BaseFragment implements View.OnClickListener, IndexPersonalView {
    /**
     * The ids in these annotations repeat the ones used by IndexPersonalFragment$$ViewBinder, so
     * change both together.
     */
    @Bind(R.id.zoom_scroll_view_personal)
    PullToZoomScrollViewEx zoomScrollViewPersonal;
    @Bind(R.id.image_personal_top_logo)
    ImageView imagePersonalTopLogo;
    @Bind(R.id.linear_to_myorder)
    LinearLayout linearToMyOrder;
    @Bind(R.id.linear_to_mycar)
    LinearLayout linearToMycar;
    @Bind(R.id.linear_to_logistics)
    LinearLayout linearToLogistics;
    @Bind(R.id.linear_to_after_sale)
    LinearLayout linearToAfterSale;
    @Bind(R.id.linear_personal_foot)
    LinearLayout linearPersonalFoot;
    @Bind(R.id.linear_personal_suggestion)
    LinearLayout linearPersonalSuggestion;
    @Bind(R.id.linear_personal_service)
    LinearLayout linearPersonalService;
    @Bind(R.id.linear_personal_about_us)
    LinearLayout linearPersonalAboutUs;
    @Bind(R.id.linear_personal_clear_cache)
    LinearLayout linearPersonalClearCache;
    @Bind(R.id.tv_personal_cache_size)
    TextView tvPersonalCacheSize;
    @Bind(R.id.linear_personal_share)
    LinearLayout linearPersonalShare;
    @Bind(R.id.linear_personal_update_old)
    LinearLayout linearPersonalUpdateOld;
    @Bind(R.id.linear_version_name_old)
    LinearLayout linearVersionNameOld;
    @Bind(R.id.tv_personal_version_name_remind_old)
    TextView tvPersonalVersionNameRemindOld;
    @Bind(R.id.tv_personal_version_name_old)
    TextView tvPersonalVersionNameOld;
    @Bind(R.id.tv_personal_version_name_notification_old)
    TextView tvPersonalVersionNameNotificationOld;
    @Bind(R.id.linear_personal_update_pro)
    LinearLayout linearPersonalUpdatePro;
    @Bind(R.id.linear_version_name_pro)
    LinearLayout linearVersionNamePro;
    @Bind(R.id.tv_personal_version_name_remind_pro)
    TextView tvPersonalVersionNameRemindPro;
    @Bind(R.id.tv_personal_version_name_pro)
    TextView tvPersonalVersionNamePro;
    @Bind(R.id.tv_personal_version_name_notification_pro)
    TextView tvPersonalVersionNameNotificationPro;
    @Bind(R.id.linear_download_status)
    LinearLayout linearDownloadStatusPro;
    @Bind(R.id.tv_personal_app_update_download_status)
    TextView tv_personal_app_update_download_status;

    /**
     * Returns true for every key code except KEYCODE_BACK; the KeyEvent argument is never read.
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent keyEvent) {
        return keyCode != KeyEvent.KEYCODE_BACK;
    }

    /**
     * Created in createPresenter. initView and loadData call it without a null check, so it must be
     * set before either runs.
     */
    private IndexPersonalPresenter presenter;


    /**
     * Stores the tag under the key "tag" in the argument bundle, which the fragment framework
     * keeps when it re-creates the fragment; nothing in this class reads it back.
     */
    public static IndexPersonalFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexPersonalFragment fragment = new IndexPersonalFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void onPageEnd() {
        super.onPageEnd();
        // Only reports an end after a start was recorded. onPageStart reports a start every time.
        // Keep the "我的页面" label the same in both methods.
        if (isPageStatStarted) {
            // Any exception from the two analytics calls is logged at debug level and swallowed,
            // so leaving the page never fails because of reporting.
            try {
                StatService.onPageEnd(getActivity(), "我的页面");
                AnalyticsAgent.onPageEnd();
            } catch (Exception e) {
                LogUtil.debug("IndexPersonalFragment-->" + e.toString());
            }
        }
    }

    /**
     * Runs presenter.loadData only when both flags are true. initView calls this after setting
     * isPrepared, which covers a page that is already visible when its views are ready. If the
     * page is not yet visible at that point, a later call is needed for data to load. Exceptions
     * from the presenter are logged and swallowed.
     */
    @Override
    protected void loadData() {
        if (isVisible && isPrepared) {
            try {
                presenter.loadData();
                isVisible = true;
            } catch (Exception e) {
                LogUtil.error("IndexFragments-error-->" + e.toString());
            }
        }
    }

    /**
     * Uses the fields bound in onCreateView. All of them are null again after onDestroyView.
     */
    @Override
    protected void initView() {
        // 设置顶部图片宽高固定
        ViewGroup.LayoutParams layoutParams = imagePersonalTopLogo.getLayoutParams();
        // The header fills the width, and its height is fixed at 150dp converted to pixels.
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = DensityUtil.dpToPx(getActivity(), 150.0);
        // The LayoutParams object read from the header image is changed in place and then passed
        // to the zoom view, which gets a MATCH_PARENT width and the fixed pixel height.
        zoomScrollViewPersonal.setHeaderLayoutParams(layoutParams);

        // 设置监听
        linearToMyOrder.setOnClickListener(this);
        // All twelve clickable rows share this fragment as their listener, and onClick tells them
        // apart by view id. A new row needs both a listener here and a case there.
        linearToMycar.setOnClickListener(this);
        linearToLogistics.setOnClickListener(this);
        linearToAfterSale.setOnClickListener(this);
        linearPersonalFoot.setOnClickListener(this);
        linearPersonalSuggestion.setOnClickListener(this);
        linearPersonalService.setOnClickListener(this);
        linearPersonalAboutUs.setOnClickListener(this);
        linearPersonalClearCache.setOnClickListener(this);
        linearPersonalShare.setOnClickListener(this);
        linearPersonalUpdateOld.setOnClickListener(this);
        linearPersonalUpdatePro.setOnClickListener(this);

        // 初始化presenter
        presenter.init();

        // presenter.init runs before isPrepared is set, so presenter.loadData from this path only
        // runs after the presenter's own setup. createPresenter must have run by now, or these
        // presenter calls throw.
        isPrepared = true;
        loadData();
    }

    @Override
    public void createPresenter() {
        // Passes this fragment as the IndexPersonalView, which gives the presenter the host
        // activity and bound views through the getters.
        presenter = new IndexPersonalPresenterImpl(this);
    }

    @Override
    public Activity getHostActivity() {
        // getActivity returns null while the fragment is not attached, so callers going through
        // the view interface may receive null.
        return getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass supplies the root view, and binding happens only after it returns, so the
        // @Bind fields stay null until the next line completes.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public TextView getTvPersonalVersionNameOld() {
        // Like the other getters, this returns the bound field directly, and it is null once
        // onDestroyView has unbound the views.
        return tvPersonalVersionNameOld;
    }

    @Override
    public TextView getTvPersonalVersionNameNotificationOld() {
        return tvPersonalVersionNameNotificationOld;
    }

    @Override
    public TextView getTvPersonalVersionNameRemindPro() {
        return tvPersonalVersionNameRemindPro;
    }

    @Override
    protected void onPageStart() {
        super.onPageStart();
        // Both services are notified on every start, with no exception handling here. The
        // AnalyticsAgent label is the class simple name plus the page label, while the matching
        // end call passes no label.
        StatService.onPageStart(getActivity(), "我的页面");
        AnalyticsAgent.onPageStart(getClass().getSimpleName() + "_我的页面");
    }

    @Override
    public TextView getTvPersonalCacheSize() {
        return tvPersonalCacheSize;
    }


    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false: container only supplies layout parameters, and the fragment
        // framework adds the view itself.
        rootView = inflater.inflate(R.layout.fragment_index_personal, container, false);
    }

    @Override
    public LinearLayout getLinearPersonalShare() {
        return linearPersonalShare;
    }

    @Override
    public LinearLayout getLinearPersonalUpdateOld() {
        return linearPersonalUpdateOld;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind runs after the superclass teardown and sets every bound field to null, so
        // presenter callbacks that arrive later see null views.
        ButterKnife.unbind(this);
    }

    @Override
    public TextView getTvPersonalVersionNameRemindOld() {
        return tvPersonalVersionNameRemindOld;
    }

    @Override
    public LinearLayout getLinearPersonalUpdatePro() {
        return linearPersonalUpdatePro;
    }

    @Override
    public LinearLayout getLinearVersionNamePro() {
        return linearVersionNamePro;
    }

    @Override
    public TextView getTvPersonalVersionNamePro() {
        return tvPersonalVersionNamePro;
    }

    @Override
    public TextView getTvPersonalVersionNameNotificationPro() {
        return tvPersonalVersionNameNotificationPro;
    }

    @Override
    public LinearLayout getLinearDownloadStatusPro() {
        return linearDownloadStatusPro;
    }

    @Override
    public ImageView getImagePersonalTopLogo() {
        return imagePersonalTopLogo;
    }

    @Override
    public void onClick(View v) {
        // The codes come in two groups, 3000x for toTradePage and 2000x for toPersonalPage, and go
        // to the presenter unchanged. Ids without a case fall to default and do nothing.
        switch (v.getId()) {
            case R.id.linear_to_myorder:// 我的订单
                presenter.toTradePage(30002);
                break;
            case R.id.linear_to_mycar:// 我的购物车
                presenter.toTradePage(30001);
                break;
            case R.id.linear_to_logistics:// 物流信息
                presenter.toTradePage(30003);
                break;
            case R.id.linear_to_after_sale:// 售后服务
                presenter.toTradePage(30004);
                break;
            case R.id.linear_personal_foot:// 我的足迹
                presenter.toPersonalPage(20005);
                break;
            case R.id.linear_personal_suggestion:// 意见建议
                presenter.toPersonalPage(20006);
                break;
            case R.id.linear_personal_service:// 客服服务
                presenter.toPersonalPage(20007);
                break;
            case R.id.linear_personal_about_us:// 关于我们
                presenter.toPersonalPage(20008);
                break;
            case R.id.linear_personal_clear_cache: // 清理缓存
                presenter.clearCache();
                break;
            case R.id.linear_personal_share: // 分享应用给好友
                presenter.share();
                break;
            case R.id.linear_personal_update_old: // 版本更新
                presenter.updateOld();
                break;
            case R.id.linear_personal_update_pro: // 版本更新
                presenter.updatePro();
                break;
            default:
                break;
        }
    }

    @Override
    public TextView getTvPersonalAppUpdateDownloadStatus() {
        return tv_personal_app_update_download_status;
    }
}
