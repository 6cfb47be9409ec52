/*
 * Hosts the four main pages in a HackyViewPager with a row of tab views kept in step with it: a
 * swipe selects the matching tab, and a tab tap moves the pager. A classify_cid extra, from the
 * first launch or a new intent, goes through handlePush. It is stored with TodayCidStore, marked
 * in pendingClassifyJump, and passed to the home page after switching to it. Key events go first
 * to the static handler of the page shown and reach the activity only when that handler returns
 * false.
 */
package com.selrorix.shoppingguide.ui.index;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.dataoke.shoppingguide.app1149403.R;
import com.selrorix.shoppingguide.cache.prefs.TodayCidStore;
import com.selrorix.shoppingguide.ui.activity.base.BaseActivity;
import com.selrorix.shoppingguide.ui.index.ddq.IndexDdqNewFragment;
import com.selrorix.shoppingguide.ui.index.home.IndexTodayNewsFragment;
import com.selrorix.shoppingguide.ui.index.nine.IndexNineNewFragment;
import com.selrorix.shoppingguide.ui.index.personal.IndexPersonalFragment;
import com.selrorix.shoppingguide.ui.widget.HackyViewPager;

/**
 * The start: home, rush-buy, 9.9 and mine pages under a bottom bar of four tabs. An intent with a
 * classify cid (a push) opens that classify's page on home.
 */
public class IndexActivity extends BaseActivity {

    /**
     * Intent extra holding the classify cid as a String; handlePush reads it with getStringExtra.
     */
    public static final String EXTRA_CLASSIFY_CID = "classify_cid";
    /**
     * Set by a push until the home page has moved to its classify.
     */
    public static boolean pendingClassifyJump = false;

    private HackyViewPager viewPager;
    private LinearLayout tabs;

    @Override
    public int getLayoutId() {
        return R.layout.activity_index;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        viewPager = (HackyViewPager) findViewById(R.id.viewpager_index);
        tabs = (LinearLayout) findViewById(R.id.linear_index_tabs);
        final Fragment[] pages = {IndexTodayNewsFragment.newInstance("index_today"),
                IndexDdqNewFragment.newInstance("index_ddq"), IndexNineNewFragment.newInstance("index_nine"),
                IndexPersonalFragment.newInstance("index_personal")};
        // A limit of length minus one, 3 here, keeps every page alive, so switching tabs never
        // rebuilds one.
        viewPager.setOffscreenPageLimit(pages.length - 1);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // The array holds the only instances, so getItem returns the same fragment object
                // for a position every time.
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        // Tab views must be in page order, because onClick uses a tab's child index as the page
        // position.
        for (int i = 0; i < tabs.getChildCount(); i++) {
            tabs.getChildAt(i).setOnClickListener(this);
        }
        // The first tab is marked here, because onPageSelected fires only when the page changes.
        selectTab(0);
        // Skipped on recreation so a restored activity does not replay the push; later pushes
        // arrive through onNewIntent.
        if (savedInstanceState == null) {
            handlePush(intent);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this push rather than the launching intent.
        setIntent(intent);
        handlePush(intent);
    }

    private void handlePush(Intent intent) {
        String cid = intent.getStringExtra(EXTRA_CLASSIFY_CID);
        if (cid != null) {
            // The cid is stored and the flag set before the home page is asked to jump, so both
            // are in place when it runs.
            TodayCidStore.setCid(getApplicationContext(), cid);
            pendingClassifyJump = true;
            // Moves to the home page without animation, so the classify jump applies to the page
            // now shown.
            viewPager.setCurrentItem(0, false);
            IndexTodayNewsFragment.jumpToCurrentClassify();
        }
    }

    private void selectTab(int position) {
        for (int i = 0; i < tabs.getChildCount(); i++) {
            tabs.getChildAt(i).setSelected(i == position);
        }
    }

    @Override
    public void onClick(View v) {
        // A tab's position among the children of tabs is the page index, e.g. the third tab opens
        // page 2.
        viewPager.setCurrentItem(tabs.indexOfChild(v), false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled;
        // Case 0 is home, 1 rush-buy, 2 the 9.9 page, and the default covers page 3, mine.
        switch (viewPager.getCurrentItem()) {
            case 0:
                handled = IndexTodayNewsFragment.handleBackKey(keyCode, event);
                break;
            case 1:
                handled = IndexDdqNewFragment.isNotBackKey(keyCode, event);
                break;
            case 2:
                handled = IndexNineNewFragment.isNotBackKey(keyCode, event);
                break;
            default:
                handled = IndexPersonalFragment.isNotBackKey(keyCode, event);
                break;
        }
        // The activity's own key handling runs only when the page's handler returns false.
        return handled || super.onKeyDown(keyCode, event);
    }
}
