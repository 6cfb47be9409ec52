/*
 * Exercises the home tab's lists against the API server: the featured page's paging, refresh and
 * error reload, and a classify page's recovery from failure and its sort choice. Expected values
 * come from the same data file through ListTestSupport.rows, so they follow the data.
 */
package com.selrorix.shoppingguide;

import static com.selrorix.shoppingguide.AppTestSupport.waitFor;
import static com.selrorix.shoppingguide.ListTestSupport.rows;
import static com.selrorix.shoppingguide.ListTestSupport.shown;
import static com.selrorix.shoppingguide.ListTestSupport.titles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app1149403.R;
import com.selrorix.apistub.ApiServer;
import com.selrorix.shoppingguide.ui.index.IndexActivity;
import com.selrorix.shoppingguide.ui.index.home.IndexTodayCategoryFragment;
import com.selrorix.shoppingguide.ui.index.home.IndexTodayNewsArrivalFragment;
import com.selrorix.shoppingguide.ui.index.home.IndexTodayNewsFragment;
import com.selrorix.shoppingguide.ui.index.home.presenter.IndexTodayPresenter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeListsTest {

    private ApiServer server;
    private IndexActivity activity;

    @Before
    public void setUp() throws Exception {
        // The presenter's classify list is static and outlives a test in the same JVM, so it is
        // reset before the activity starts.
        IndexTodayPresenter.todayClassifyList = new ArrayList<>();
        server = AppTestSupport.startServer();
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        // One pager page per classify row plus the featured page; for example, five classify rows
        // give six pages.
        int pages = rows("classify").size() + 1;
        waitFor(() -> IndexTodayNewsFragment.viewPager.getAdapter().getCount() == pages);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void featuredListPagesRefreshesAndItsReloadReloadsTheList() throws Exception {
        IndexTodayNewsArrivalFragment page = shown(activity.getSupportFragmentManager(), IndexTodayNewsArrivalFragment.class);
        RecyclerView list = page.getRecyclerView();
        SwipeToLoadLayout swipe = page.getSwipeToLoadLayout();
        // The first load brings 10 rows, and scrolling to the end loads the next 10.
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        list.scrollBy(0, 10000);
        waitFor(() -> list.getAdapter().getItemCount() == 20);
        // A refresh goes back to the first page of 10 rows.
        swipe.setRefreshing(true);
        waitFor(() -> !swipe.isRefreshing());
        assertEquals(10, list.getAdapter().getItemCount());
        // With the server stopped, a refresh must end with the spinner stopped and the error
        // layout shown.
        server.stop();
        swipe.setRefreshing(true);
        waitFor(() -> page.getErrorReloadLayout().getVisibility() == View.VISIBLE);
        assertFalse(swipe.isRefreshing());
        // The server restarts with only the first goods row, so a working reload shows up as a
        // count of 1.
        server = AppTestSupport.startServer("goods", String.join("\t", rows("goods").get(0)));
        page.getErrorReloadLayout().findViewById(R.id.btn_error_reload).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(View.GONE, page.getErrorReloadLayout().getVisibility());
    }

    @Test
    public void classifyPageListsItsGoodsInTheLastChosenSortAndRecoversFromFailure() throws Exception {
        // The server is stopped before the classify page opens, so its first load fails.
        server.stop();
        // Page 0 is the featured list, so page 2 is a classify page.
        IndexTodayNewsFragment.viewPager.setCurrentItem(2);
        waitFor(() -> shown(activity.getSupportFragmentManager(), IndexTodayCategoryFragment.class) != null);
        IndexTodayCategoryFragment page = shown(activity.getSupportFragmentManager(), IndexTodayCategoryFragment.class);
        waitFor(() -> page.getErrorReloadLayout().getVisibility() == View.VISIBLE);
        server = AppTestSupport.startServer();
        page.getButtonReload().performClick();
        List<String[]> goods = rows("goods");
        // Column 6 holds the classify a goods row belongs to, compared with the page's name.
        goods.removeIf(g -> !g[6].equals(page.getPageName()));
        // Sorts by column 5, descending; for example, values 300 and 100 put the 300 row first.
        goods.sort((a, b) -> Integer.parseInt(b[5]) - Integer.parseInt(a[5]));
        List<String> bySales = new ArrayList<>();
        // Column 2 holds the title that the list shows.
        goods.forEach(g -> bySales.add(g[2]));
        waitFor(() -> page.getRecyclerView().getAdapter().getItemCount() == goods.size());
        assertEquals(View.GONE, page.getErrorReloadLayout().getVisibility());
        ViewGroup order = (ViewGroup) page.getView().findViewById(R.id.order_view_today_category);
        // The order bar's child 2 is clicked, then child 1. The list must end in child 1's sort,
        // the last one chosen.
        order.getChildAt(2).performClick();
        order.getChildAt(1).performClick();
        waitFor(() -> page.getLoadingLayout().getVisibility() == View.GONE);
        assertEquals(bySales, titles(page.getRecyclerView()));
        // A refresh must keep the sort chosen before it.
        page.getSwipeToLoadLayout().setRefreshing(true);
        waitFor(() -> !page.getSwipeToLoadLayout().isRefreshing());
        assertEquals(bySales, titles(page.getRecyclerView()));
    }
}
