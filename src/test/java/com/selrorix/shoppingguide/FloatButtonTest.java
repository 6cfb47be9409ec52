/*
 * Checks, under Robolectric, that the float button on the home, ddq and nine tabs acts on
 * whichever pager page is shown. The server runs on a rewritten set of goods rows. showAndScroll
 * brings up a page, waits for its list to fill and scrolls it down. checkFloatFollowsShownPage
 * does this for pages 0 and 1, goes back to page 0, then reads the button's total and clicks it.
 * Each tab's view is found through the fragment manager, so a tab must be clicked and loaded
 * before it is checked.
 */
package com.selrorix.shoppingguide;

import static com.selrorix.shoppingguide.AppTestSupport.waitFor;
import static com.selrorix.shoppingguide.ListTestSupport.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1149403.R;
import com.selrorix.apistub.ApiServer;
import com.selrorix.shoppingguide.ui.index.IndexActivity;
import com.selrorix.shoppingguide.ui.index.ddq.IndexDdqNewFragment;
import com.selrorix.shoppingguide.ui.index.ddq.IndexDdqNewListFragment;
import com.selrorix.shoppingguide.ui.index.home.IndexTodayCategoryFragment;
import com.selrorix.shoppingguide.ui.index.home.IndexTodayNewsArrivalFragment;
import com.selrorix.shoppingguide.ui.index.home.IndexTodayNewsFragment;
import com.selrorix.shoppingguide.ui.index.nine.IndexNineNewFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.Supplier;

@RunWith(RobolectricTestRunner.class)
public class FloatButtonTest {

    /**
     * Started by the test itself, because it needs its own goods rows; tearDown stops it.
     */
    private ApiServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Returns the index of the first row at least partly on screen, so 0 means the list is at its
     * top.
     */
    private static int first(RecyclerView list) {
        return ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition();
    }

    /**
     * shown is a supplier that is asked again on each pass, because the page's fragment and list
     * may only exist after the pager switches.
     */
    private static RecyclerView showAndScroll(ViewPager pager, int page, Supplier<RecyclerView> shown) {
        pager.setCurrentItem(page, false);
        // shown.get() is called anew for each check, since it can return null until the page's
        // fragment is resumed and visible.
        waitFor(() -> shown.get() != null && shown.get().getAdapter() != null && shown.get().getAdapter().getItemCount() > 0);
        RecyclerView list = shown.get();
        // Scrolling is trusted only once the first visible position has moved off 0.
        list.scrollBy(0, 1000);
        waitFor(() -> first(list) > 0);
        return list;
    }

    /**
     * Pages 0 and 1 of a tab share its float button: back on page 0 it shows page 0's total and
     * scrolls page 0 alone to its top.
     */
    private static void checkFloatFollowsShownPage(View tab, ViewPager pager, Supplier<RecyclerView> page0,
                                                   Supplier<RecyclerView> page1, String total0) {
        // Page 1 is scrolled last, so both lists sit scrolled down when page 0 comes back.
        RecyclerView list0 = showAndScroll(pager, 0, page0), list1 = showAndScroll(pager, 1, page1);
        pager.setCurrentItem(0, false);
        // One looper pass lets the page switch settle before the total is read.
        waitFor(() -> true);
        // The total must match page 0's count, not the count of page 1 that was shown just before.
        assertEquals(total0, ((TextView) tab.findViewById(R.id.tv_float_btn_num_total)).getText().toString());
        tab.findViewById(R.id.relative_float_btn).performClick();
        // Clicking must bring page 0 to its top while page 1 stays scrolled down.
        waitFor(() -> first(list0) == 0);
        assertTrue(first(list1) > 0);
    }

    @Test
    public void floatButtonActsOnTheShownPageOfHomeRushBuyAndNine() throws Exception {
        // 36 goods: two in three of classify 1, round 00:00 and nine 1, the rest of 2, 08:00 and 2.
        StringBuilder goods = new StringBuilder();
        for (int i = 1; i <= 36; i++) {
            // Every third row gets kind 2; for i = 3 the row is goods, 3, goods 3, 10, 1, 100, 2,
            // 08:00, 2. That gives 12 rows of kind 2 and 24 of kind 1, the "24" the ddq and nine
            // checks expect.
            int kind = i % 3 == 0 ? 2 : 1;
            goods.append("goods\t").append(i).append("\tgoods ").append(i).append("\t10\t1\t100\t").append(kind)
                    .append(kind == 1 ? "\t00:00\t" : "\t08:00\t").append(kind).append('\n');
        }
        // trim drops the last newline, because startServer appends its own after the line.
        server = AppTestSupport.startServer("goods", goods.toString().trim());
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        // The home pager is a static field; the wait holds until its adapter has all 6 pages.
        waitFor(() -> IndexTodayNewsFragment.viewPager.getAdapter().getCount() == 6);
        // The manager's first fragment is taken as the home tab. Its total is "36", every goods
        // row.
        checkFloatFollowsShownPage(activity.getSupportFragmentManager().getFragments().get(0).getView(),
                IndexTodayNewsFragment.viewPager,
                () -> shown(activity.getSupportFragmentManager(), IndexTodayNewsArrivalFragment.class).getRecyclerView(),
                () -> shown(activity.getSupportFragmentManager(), IndexTodayCategoryFragment.class).getRecyclerView(), "36");

        activity.findViewById(R.id.tab_index_ddq).performClick();
        IndexDdqNewFragment ddq = shown(activity.getSupportFragmentManager(), IndexDdqNewFragment.class);
        waitFor(() -> ddq.getPager().getAdapter() != null);
        // Both ddq pages are the same fragment class, so one supplier serves both. shown picks the
        // resumed, visible one, and the supplier returns null until it exists.
        Supplier<RecyclerView> round = () -> {
            IndexDdqNewListFragment page = shown(activity.getSupportFragmentManager(), IndexDdqNewListFragment.class);
            return page == null ? null : page.getRecyclerView();
        };
        checkFloatFollowsShownPage(ddq.getView(), ddq.getPager(), round, round, "24");

        activity.findViewById(R.id.tab_index_nine).performClick();
        // The nine tab's pages are RecyclerViews placed directly in its pager, so they are read as
        // the pager's children once both are attached.
        View nine = shown(activity.getSupportFragmentManager(), IndexNineNewFragment.class).getView();
        ViewPager pager = (ViewPager) nine.findViewById(R.id.viewpager);
        waitFor(() -> pager.getChildCount() == 2);
        checkFloatFollowsShownPage(nine, pager, () -> (RecyclerView) pager.getChildAt(0),
                () -> (RecyclerView) pager.getChildAt(1), "24");
    }
}
