/*
 * Checks IndexActivity's bottom tabs, back handling and analytics logging against the server on
 * its default data. setUp builds and sets up a new activity for each test. pager() reads the main
 * pager that the tabs drive.
 */
package com.selrorix.shoppingguide;

import static com.selrorix.shoppingguide.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;

import com.dataoke.shoppingguide.app1149403.R;
import com.selrorix.apistub.ApiServer;
import com.selrorix.shoppingguide.ui.index.IndexActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class IndexActivityTest {

    private ApiServer server;
    private ActivityController<IndexActivity> controller;
    private IndexActivity activity;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        controller = Robolectric.buildActivity(IndexActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private ViewPager pager() {
        return (ViewPager) activity.findViewById(R.id.viewpager_index);
    }

    @Test
    public void startsWithFourTabsEachShowingItsPage() {
        int[] tabs = {R.id.tab_index_home, R.id.tab_index_ddq, R.id.tab_index_nine, R.id.tab_index_personal};
        // pageViews[i] is a view found only on tab i's page, so it proves that page is in the
        // activity.
        int[] pageViews = {R.id.linear_title_search_rec, R.id.recycler_indicator,
                R.id.recycler_nine_new_top_navigation, R.id.zoom_scroll_view_personal};
        for (int i = 0; i < tabs.length; i++) {
            activity.findViewById(tabs[i]).performClick();
            waitFor(() -> true);
            // Each tab click must move the main pager to the same index and select that tab.
            assertEquals(i, pager().getCurrentItem());
            assertTrue(activity.findViewById(tabs[i]).isSelected());
            assertNotNull(activity.findViewById(pageViews[i]));
        }
    }

    @Test
    public void backOnHomeWithPopupClosedIsLeftToTheSystem() {
        assertFalse(activity.isFinishing());
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // On home with the popup closed, back must reach the system and finish the activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pageStatisticsPairStartAndEndWhenTabsSwitch() {
        for (int tab : new int[]{R.id.tab_index_ddq, R.id.tab_index_personal, R.id.tab_index_home}) {
            activity.findViewById(tab).performClick();
            waitFor(() -> true);
        }
        int open = 0;
        // Walks the log in order, counting start messages up and end messages down. For example,
        // start, end, end fails at the second end.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (!item.tag.equals("AnalyticsAgent")) {
                continue;
            }
            if (item.msg.startsWith("start")) {
                open++;
            } else if (item.msg.equals("end")) {
                open--;
            }
            assertTrue("an end without a start: " + item.msg, open >= 0);
        }
        // After the last switch the home page is still open, so at least one start has no end yet.
        assertTrue(open > 0);
    }
}
