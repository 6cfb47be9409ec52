package com.selrorix.shoppingguide.ui.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of every page: one hook per step (inflate, after binding, presenter) and lazy loading by
 * visibility. A page is visible while its user-visible hint is set, it is resumed and its parent
 * page, if any, is visible.
 */
public abstract class BaseFragment extends Fragment {

    protected View rootView;
    protected Activity mActivity;
    protected boolean isVisible;
    protected boolean isPrepared;
    /**
     * Set once a page start has been reported, so an end is reported only after a start.
     */
    protected boolean isPageStatStarted;

    /**
     * Inflates the page into rootView.
     */
    protected abstract void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /**
     * Runs once the subclass has bound its views.
     */
    protected abstract void initView();

    public abstract void createPresenter();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initRootView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        updateVisibility();
    }

    @Override
    public void onResume() {
        super.onResume();
        updateVisibility();
    }

    @Override
    public void onPause() {
        super.onPause();
        updateVisibility();
    }

    private void updateVisibility() {
        Fragment parent = getParentFragment();
        boolean visible = getUserVisibleHint() && isResumed()
                && (!(parent instanceof BaseFragment) || ((BaseFragment) parent).isVisible);
        if (visible == isVisible) {
            return;
        }
        isVisible = visible;
        if (visible) {
            onVisible();
        } else {
            onInvisible();
        }
        for (Fragment child : getChildFragmentManager().getFragments()) {
            if (child instanceof BaseFragment) {
                ((BaseFragment) child).updateVisibility();
            }
        }
    }

    protected void onVisible() {
        lazyLoad();
        onPageStart();
    }

    protected void onInvisible() {
        onPageEnd();
    }

    protected void lazyLoad() {
        loadData();
    }

    protected void loadData() {
    }

    protected void onPageStart() {
        isPageStatStarted = true;
    }

    protected void onPageEnd() {
    }
}
