package com.selrorix.shoppingguide;

import static com.selrorix.shoppingguide.AppTestSupport.waitFor;
import static com.selrorix.shoppingguide.ListTestSupport.rows;
import static com.selrorix.shoppingguide.ListTestSupport.shown;
import static com.selrorix.shoppingguide.ListTestSupport.titles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app1149403.R;
import com.selrorix.apistub.ApiServer;
import com.selrorix.shoppingguide.ui.index.IndexActivity;
import com.selrorix.shoppingguide.ui.index.ddq.IndexDdqNewFragment;
import com.selrorix.shoppingguide.ui.index.ddq.IndexDdqNewListFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.LocalTime;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RushBuyTest {

    private ApiServer server;
    private IndexActivity activity;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Taps the tab, idles the looper once, then returns the rush-buy fragment that shown finds.
     */
    private IndexDdqNewFragment openTab() {
        activity.findViewById(R.id.tab_index_ddq).performClick();
        waitFor(() -> true);
        return shown(activity.getSupportFragmentManager(), IndexDdqNewFragment.class);
    }

    /**
     * A round's page counts as loaded once its loading layout is gone; the page is then looked up
     * again to return it.
     */
    private IndexDdqNewListFragment loadedRound() {
        waitFor(() -> {
            IndexDdqNewListFragment page = shown(activity.getSupportFragmentManager(), IndexDdqNewListFragment.class);
            return page != null && page.getLoadingLayout().getVisibility() == View.GONE;
        });
        return shown(activity.getSupportFragmentManager(), IndexDdqNewListFragment.class);
    }

    @Test
    public void roundsFillIndicatorAndPagerAndEachPageListsItsRoundsGoods() throws Exception {
        IndexDdqNewFragment tab = openTab();
        waitFor(() -> tab.getIndicatorView().getAdapter() != null);
        List<String[]> rounds = rows("round");
        // The expected running round is the last whose time is not after now, or 0 if all are
        // later: rounds 08:00, 10:00, 12:00 at 11:00 give index 1.
        int running = 0;
        for (int i = 0; i < rounds.size(); i++) {
            running = LocalTime.parse(rounds.get(i)[1]).isAfter(LocalTime.now()) ? running : i;
        }
        assertEquals(rounds.size(), tab.getIndicatorView().getAdapter().getItemCount());
        assertEquals(rounds.size(), tab.getPager().getAdapter().getCount());
        assertEquals(running, tab.getPager().getCurrentItem());
        assertEquals(running, tab.getIndicatorView().getSelectedPosition());
        for (int i = 0; i < rounds.size(); i++) {
            tab.getPager().setCurrentItem(i);
            IndexDdqNewListFragment page = loadedRound();
            List<String> expected = new ArrayList<>();
            // A goods row belongs to a round when its column 7 equals the round's time; its column
            // 2 is the title expected, in data order.
            for (String[] g : rows("goods")) {
                if (g[7].equals(rounds.get(i)[1])) {
                    expected.add(g[2]);
                }
            }
            assertEquals(expected, titles(page.getRecyclerView()));
            assertEquals(expected.isEmpty(), page.getEmptyBaseLayout().getVisibility() == View.VISIBLE);
        }
        // The refresh started on the last loaded page must finish within the wait.
        SwipeToLoadLayout swipe = loadedRound().getSwipeLayout();
        swipe.setRefreshing(true);
        waitFor(() -> !swipe.isRefreshing());
    }

    @Test
    public void roundsFailureShowsErrorAndRetrySelectsTheRunningRound() throws Exception {
        // Stopping the server before the tab opens makes the rounds request fail.
        server.stop();
        IndexDdqNewFragment tab = openTab();
        waitFor(() -> tab.getErrorReloadLayout().getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, tab.getLoadingLayout().getVisibility());
        // The line holds three rounds separated by newlines; at any time between 00:00:01 and
        // 23:59:59 the last round not after now is the middle one, hence index 1 below.
        server = AppTestSupport.startServer("round", "round\t00:00\nround\t00:00:01\nround\t23:59:59");
        tab.getRetryButton().performClick();
        waitFor(() -> tab.getPager().getAdapter() != null);
        assertEquals(View.GONE, tab.getErrorReloadLayout().getVisibility());
        assertEquals(3, tab.getIndicatorView().getAdapter().getItemCount());
        assertEquals(1, tab.getPager().getCurrentItem());
        assertEquals(1, tab.getIndicatorView().getSelectedPosition());
    }

    /**
     * One straight gesture: down at fromY, then move and up both at toY, all at x 100.
     */
    private static void drag(View view, int fromY, int toY) {
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 100, action == MotionEvent.ACTION_DOWN ? fromY : toY, 0));
        }
    }

    @Test
    public void onlyADownwardDragOverACollapsedHeaderExpandsItWithoutRefreshing() {
        openTab();
        SwipeToLoadLayout swipe = loadedRound().getSwipeLayout();
        // Collapses the static app bar without animation; the wait polls the static offset until
        // the collapse has reached it.
        IndexDdqNewFragment.appBarLayout.setExpanded(false, false);
        waitFor(() -> IndexDdqNewFragment.verticalOffset < 0);
        // A 5 pixel upward drag must leave the header collapsed.
        drag(swipe, 300, 295);
        waitFor(() -> true);
        assertTrue(IndexDdqNewFragment.verticalOffset < 0);
        // A 600 pixel downward drag must expand the header back to offset 0 rather than start a
        // refresh.
        drag(swipe, 300, 900);
        assertFalse(swipe.isRefreshing());
        waitFor(() -> IndexDdqNewFragment.verticalOffset == 0);
    }

    @Test
    public void aDestroyedRushBuyTabReleasesItsStaticViews() {
        // Destroying the activity must clear the tab's static view references, so both getters
        // give null.
        ActivityController<IndexActivity> controller = Robolectric.buildActivity(IndexActivity.class).setup();
        controller.destroy();
        assertNull(IndexDdqNewFragment.getAppBarLayout());
        assertNull(IndexDdqNewFragment.getFloatBtnLayout());
    }
}
