/*
 * Checks the nine tab and the goods list activity it opens, against the API server. NAMES and MEN
 * are what the default data must produce. item and texts read rows by binding adapter positions.
 * layoutAndCanPull lays out the window and asks whether the swipe layout accepts a touch-down. A
 * test that changes the data stops the server and starts a new one before the next load.
 */
package com.selrorix.shoppingguide;

import static com.selrorix.shoppingguide.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app1149403.R;
import com.selrorix.apistub.ApiServer;
import com.selrorix.shoppingguide.ui.index.IndexActivity;
import com.selrorix.shoppingguide.ui.index.nine.IndexNineNewFragment;
import com.selrorix.shoppingguide.ui.index.nine.NineGatherGoodsListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NineTest {

    /**
     * Order expected for both the navigation items and the tab labels.
     */
    private static final List<String> NAMES = Arrays.asList("女装", "男装", "美妆", "母婴", "零食", "数码", "家居", "鞋包", "运动");
    /**
     * Titles expected for the category at position 1, whose tag is "2".
     */
    private static final List<String> MEN = Arrays.asList("男士纯棉圆领T恤夏季", "男士商务休闲长裤", "男士防晒衣轻薄透气");

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static View item(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // The holder is created with the position's own view type, so adapters that mix types bind
        // correctly. The row is never attached to the list.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    static List<String> texts(ViewGroup group, RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        // When list is null, the group's direct children are read as TextViews and id is not used.
        // Otherwise each adapter position is bound and the view id is read from it.
        for (int i = 0; i < (list == null ? group.getChildCount() : list.getAdapter().getItemCount()); i++) {
            texts.add(((TextView) (list == null ? group.getChildAt(i) : item(list, i).findViewById(id))).getText().toString());
        }
        return texts;
    }

    private static boolean layoutAndCanPull(Activity activity, SwipeToLoadLayout swipe) {
        View decor = activity.getWindow().getDecorView();
        // An exact 480 by 800 measure and layout give the views real sizes. The touch-down at (0,
        // 0) then returns true only if the swipe layout would take a pull.
        decor.measure(MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(800, MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 800);
        return swipe.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
    }

    private static View nine(IndexActivity activity) {
        // Picks the first nine fragment in the manager; get() throws if there is none.
        return activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof IndexNineNewFragment).findFirst().get().getView();
    }

    @Test
    public void nineTabShowsErrorOnFailureAndItsButtonReloads() throws Exception {
        server.stop();
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        activity.findViewById(R.id.tab_index_nine).performClick();
        waitFor(() -> true);
        View error = nine(activity).findViewById(R.id.linear_error_reload);
        // The tab's first load fails because the server was stopped before the activity started.
        waitFor(() -> error.getVisibility() == View.VISIBLE);
        server = AppTestSupport.startServer();
        error.findViewById(R.id.btn_error_reload).performClick();
        RecyclerView nav = (RecyclerView) activity.findViewById(R.id.recycler_nine_new_top_navigation);
        waitFor(() -> nav.getAdapter() != null);
        assertEquals(View.GONE, error.getVisibility());
    }

    @Test
    public void nineTabShowsCategoriesAsNavigationAndTabsWithTheirGoods() {
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        activity.findViewById(R.id.tab_index_nine).performClick();
        RecyclerView nav = (RecyclerView) activity.findViewById(R.id.recycler_nine_new_top_navigation);
        waitFor(() -> nav.getAdapter() != null);
        View nine = nine(activity);
        SwipeToLoadLayout swipe = (SwipeToLoadLayout) nine.findViewById(R.id.swipeToLoadLayout);
        // With the app bar expanded, a pull is accepted.
        assertTrue(layoutAndCanPull(activity, swipe));
        assertEquals(NAMES, texts(null, nav, R.id.tv_item_text));
        ViewGroup tabs = (ViewGroup) ((ViewGroup) nine.findViewById(R.id.custom_smart_text_tab)).getChildAt(0);
        assertEquals(NAMES, texts(tabs, null, 0));
        tabs.getChildAt(1).performClick();
        ViewPager pager = (ViewPager) nine.findViewById(R.id.viewpager);
        assertEquals(1, pager.getCurrentItem());
        // Pager children are taken in page order, so child 1 is page 1's list.
        RecyclerView page = (RecyclerView) pager.getChildAt(1);
        waitFor(() -> page.getAdapter().getItemCount() > 0);
        assertEquals(MEN, texts(null, page, R.id.tv_goods_title));

        // Clicking navigation item 1 opens the goods list with that category's name and tag "2".
        item(nav, 1).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NineGatherGoodsListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("男装", next.getStringExtra("intent_title"));
        assertEquals("2", next.getStringExtra("intent_tag"));

        // A refresh while on the last page, 8, must keep the pager on page 8.
        pager.setCurrentItem(8, false);
        swipe.setRefreshing(true);
        waitFor(() -> !swipe.isRefreshing());
        assertEquals(8, pager.getCurrentItem());

        ((AppBarLayout) nine.findViewById(R.id.app_bar_layout)).setExpanded(false, false);
        // With the app bar collapsed, the swipe layout refuses the pull.
        assertFalse(layoutAndCanPull(activity, swipe));
    }

    @Test
    public void aDestroyedNineTabReleasesItsStaticViews() {
        ActivityController<IndexActivity> older = Robolectric.buildActivity(IndexActivity.class).setup();
        ActivityController<IndexActivity> newer = Robolectric.buildActivity(IndexActivity.class).setup();
        // The nine tab's views are static. Destroying the older activity leaves them set, since
        // the newer activity still holds them; destroying the newer one clears them.
        older.destroy();
        assertNotNull(IndexNineNewFragment.appBarLayout);
        newer.destroy();
        assertNull(IndexNineNewFragment.appBarLayout);
        assertNull(IndexNineNewFragment.swipeLayout);
        assertNull(IndexNineNewFragment.getFloatBtnLayout());
    }

    @Test
    public void goodsListShowsItsCategoryRefreshesAndRecoversFromFailure() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NineGatherGoodsListActivity.class)
                .putExtra("intent_title", "男装").putExtra("intent_tag", "2");
        Activity activity = Robolectric.buildActivity(NineGatherGoodsListActivity.class, intent).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.swipe_target);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        assertEquals("男装", ((TextView) activity.findViewById(R.id.tv_goods_list_title)).getText().toString());
        assertEquals(MEN, texts(null, list, R.id.tv_goods_title));
        assertEquals(View.GONE, activity.findViewById(R.id.linear_loading).getVisibility());

        server.stop();
        // The restarted server has one goods row with tag 2, so a refresh must replace the list
        // with that single title.
        server = AppTestSupport.startServer("goods", "goods\t99\t男士新款夹克\t99\t10\t100\t2\t10:00\t2");
        SwipeToLoadLayout swipe = (SwipeToLoadLayout) activity.findViewById(R.id.swipeToLoadLayout);
        swipe.setRefreshing(true);
        waitFor(() -> !swipe.isRefreshing());
        assertEquals(Collections.singletonList("男士新款夹克"), texts(null, list, R.id.tv_goods_title));

        server.stop();
        // A refresh with the server down ends with the error layout shown.
        swipe.setRefreshing(true);
        waitFor(() -> !swipe.isRefreshing());
        View error = activity.findViewById(R.id.linear_error_reload);
        assertEquals(View.VISIBLE, error.getVisibility());
        server = AppTestSupport.startServer();
        activity.findViewById(R.id.btn_error_reload).performClick();
        // Reload against the default data brings back the three titles in MEN.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals(View.GONE, error.getVisibility());

        // The back control finishes the list activity.
        activity.findViewById(R.id.linear_left_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
