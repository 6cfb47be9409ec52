/*
 * Shows the search page by adding a DtkSearchFragment, created with the argument "search", to the
 * frame_search container of activity_search.
 */
package com.selrorix.shoppingguide.ui.activity;

import android.os.Bundle;

import com.dataoke.shoppingguide.app1149403.R;
import com.selrorix.shoppingguide.ui.activity.base.BaseActivity;
import com.selrorix.shoppingguide.ui.fragment.search.DtkSearchFragment;

/**
 * The search screen: hosts DtkSearchFragment.
 */
public class SearchActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Only on a fresh start: after recreation the fragment manager restores the fragment, and
        // adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.frame_search, DtkSearchFragment.newInstance("search")).commit();
        }
    }
}
