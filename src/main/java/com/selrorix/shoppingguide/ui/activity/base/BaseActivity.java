package com.selrorix.shoppingguide.ui.activity.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import butterknife.ButterKnife;

/**
 * Base of the screens: sets the layout, binds it, reads the intent, then builds the presenter and
 * the views; each resume loads the data when none is shown yet.
 */
public abstract class BaseActivity extends FragmentActivity implements View.OnClickListener {

    protected Intent intent;
    protected String tag;

    public abstract int getLayoutId();

    public abstract void initViews(Bundle savedInstanceState);

    protected void parseTag() {
    }

    public void createPresenter() {
    }

    protected void loadIfEmpty() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        intent = getIntent();
        parseTag();
        createPresenter();
        initViews(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadIfEmpty();
    }

    @Override
    public void onClick(View v) {
    }
}
