/*
 * Checks the home tab: classify tabs and the popup grid, back closing the popup, the search bar
 * and float ad, pushes carrying a classify cid, a changed classify list and a failed first load.
 * setUp resets the presenter's static classify list and starts the server on the default data. A
 * test that swaps the server must do so before calling start. start builds IndexActivity with the
 * cid extra and takes the manager's first fragment as the home tab. Page 0 is the featured list,
 * so the classify at position i of the list sits on page i + 1.
 */
package com.selrorix.shoppingguide;

import static com.selrorix.shoppingguide.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1149403.R;
import com.selrorix.apistub.ApiServer;
import com.selrorix.shoppingguide.model.db.Today_Classify;
import com.selrorix.shoppingguide.ui.activity.SearchActivity;
import com.selrorix.shoppingguide.ui.index.IndexActivity;
import com.selrorix.shoppingguide.ui.index.home.IndexTodayCategoryFragment;
import com.selrorix.shoppingguide.ui.index.home.IndexTodayNewsArrivalFragment;
import com.selrorix.shoppingguide.ui.index.home.IndexTodayNewsFragment;
import com.selrorix.shoppingguide.ui.index.home.presenter.IndexTodayPresenter;
import com.selrorix.shoppingguide.ui.widget.MyGridView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    private ApiServer server;
    /**
     * Kept so a test can deliver new intents, recreate the activity or destroy it.
     */
    private ActivityController<IndexActivity> controller;
    private IndexActivity activity;
    private IndexTodayNewsFragment home;

    @Before
    public void setUp() throws Exception {
        IndexTodayPresenter.todayClassifyList = new ArrayList<>();
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void start(String cid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IndexActivity.class);
        controller = Robolectric.buildActivity(IndexActivity.class, intent.putExtra(IndexActivity.EXTRA_CLASSIFY_CID, cid)).setup();
        activity = controller.get();
        home = (IndexTodayNewsFragment) activity.getSupportFragmentManager().getFragments().get(0);
    }

    private void waitForPages() {
        // The default data gives six pages: the featured list and five classifies.
        waitFor(() -> home.getViewPager().getAdapter().getCount() == 6);
    }

    private int page() {
        return home.getViewPager().getCurrentItem();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        // One looper pass runs the work the click posted.
        waitFor(() -> true);
    }

    private View popup() {
        return activity.findViewById(R.id.layout_today_pop);
    }

    @Test
    public void tabsAndPopupFollowTheClassifiesAndBackClosesThePopup() {
        start(null);
        waitForPages();
        waitFor(() -> home.getWebEffectsLayout().isShown());
        assertTrue(shadowOf(home.getWebEffects()).getLastLoadedUrl().endsWith("/effect.html"));
        // The tab strip's first child holds one view per pager page.
        ViewGroup tabs = (ViewGroup) home.getTabLayout().getChildAt(0);
        assertEquals(6, tabs.getChildCount());
        assertEquals("精选", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("美妆", ((TextView) tabs.getChildAt(3)).getText().toString());
        tabs.getChildAt(2).performClick();
        waitFor(() -> true);
        assertEquals(2, page());

        // The deploy control opens the popup whose grid lists the same names as the tabs.
        click(R.id.linear_today_deploy);
        assertEquals(View.VISIBLE, popup().getVisibility());
        MyGridView grid = home.getGridTodayDeployPop();
        assertEquals(6, grid.getCount());
        assertEquals("美妆", grid.getItemAtPosition(3));
        // Chooses grid position 3 with no item view. The popup must close, the pager must move to
        // page 3 and tab 3 must be selected.
        grid.performItemClick(null, 3, 3);
        waitFor(() -> popup().getVisibility() == View.GONE);
        assertEquals(3, page());
        assertTrue(tabs.getChildAt(3).isSelected());
        FragmentPagerAdapter pages = (FragmentPagerAdapter) home.getViewPager().getAdapter();
        assertTrue(pages.getItem(0) instanceof IndexTodayNewsArrivalFragment);
        // Each classify page carries its cid in the categoryLevel2Str argument; page 3 carries
        // "3".
        assertEquals("3", pages.getItem(3).getArguments().getString("categoryLevel2Str"));

        // With the popup open, back only closes it and the activity keeps running.
        // IndexActivityTest shows back finishing the activity when the popup is closed.
        click(R.id.linear_today_deploy);
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        waitFor(() -> popup().getVisibility() == View.GONE);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void searchBarOpensSearchAndTheFloatAdOpensItsLinkAndCloses() {
        start(null);
        // getNextStartedActivity consumes each started intent, so the search intent is read before
        // the ad's.
        click(R.id.linear_title_search_rec);
        assertEquals(SearchActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        waitFor(() -> home.getDragFloatView().isShown());
        home.getDragFloatView().performClick();
        // The float ad opens its link as an ACTION_VIEW intent whose data ends in /ad.html.
        Intent ad = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, ad.getAction());
        assertTrue(ad.getDataString().endsWith("/ad.html"));
        home.getLinearFloatClose().performClick();
        assertFalse(home.getDragFloatView().isShown());
    }

    @Test
    public void withoutAFloatAdTheButtonStaysHidden() throws Exception {
        server.stop();
        // A null line drops every float row from the data.
        server = AppTestSupport.startServer("float", null);
        start(null);
        // There is nothing to wait for, so the looper runs for half a second to give the app time
        // to show the ad if it would.
        long end = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > end);
        assertFalse(home.getDragFloatView().isShown());
    }

    @Test
    public void aPushLandsOnItsClassifyPageAndAnUnknownCidOnTheFirst() {
        start(null);
        waitForPages();
        // Moving to the personal tab makes the push bring the main pager back to home.
        click(R.id.tab_index_personal);
        controller.newIntent(new Intent().putExtra(IndexActivity.EXTRA_CLASSIFY_CID, "4"));
        waitFor(() -> true);
        assertEquals(0, ((ViewPager) activity.findViewById(R.id.viewpager_index)).getCurrentItem());
        // Cid "4" lands on page 4.
        assertEquals(4, page());
        controller.newIntent(new Intent().putExtra(IndexActivity.EXTRA_CLASSIFY_CID, "99"));
        waitFor(() -> true);
        // An unknown cid, "99", falls back to the first page.
        assertEquals(0, page());
        controller.pause().stop().destroy();
        start("2");
        waitFor(() -> page() == 2);
        // A re-creation keeps the page the user chose over the starting push.
        home.getViewPager().setCurrentItem(1, false);
        // The list reference is kept so the wait can detect that the recreated activity loaded a
        // new list.
        List<Today_Classify> before = IndexTodayPresenter.todayClassifyList;
        activity = controller.recreate().get();
        home = (IndexTodayNewsFragment) activity.getSupportFragmentManager().getFragments().get(0);
        waitFor(() -> IndexTodayPresenter.todayClassifyList != before);
        // The page chosen by the user, 1, wins over the starting push's page 2.
        assertEquals(1, page());
    }

    @Test
    public void pagesFollowAChangedClassifyList() throws Exception {
        start(null);
        waitForPages();
        // Page 3 is chosen before the list shrinks to three classifies, which gives four pages.
        home.getViewPager().setCurrentItem(3, false);
        server.stop();
        server = AppTestSupport.startServer("classify", "classify\t4\t食品\nclassify\t1\t女装\nclassify\t2\t男装");
        IndexTodayNewsFragment.reloadData();
        waitFor(() -> home.getViewPager().getAdapter().getCount() == 4);
        String[] cids = {"4", "1", "2"};
        // Page i + 1 must show cids[i]; for example, page 1 shows "4", the first classify in the
        // new order.
        for (int i = 0; i < cids.length; i++) {
            home.getViewPager().setCurrentItem(i + 1, false);
            waitFor(() -> true);
            assertEquals(cids[i], ListTestSupport.shown(activity.getSupportFragmentManager(), IndexTodayCategoryFragment.class).getPageName());
        }
    }

    @Test
    public void aServerFailureShowsReloadAndReloadRecovers() throws Exception {
        // The server is down from the start, so the home tab's first load fails.
        server.stop();
        start(null);
        waitFor(() -> home.getLinearErrorReload().isShown());
        server = AppTestSupport.startServer();
        home.getLinearErrorReload().findViewById(R.id.btn_error_reload).performClick();
        // Clicking reload hides the error layout before the load ends; the pages then arrive from
        // the restarted server.
        assertFalse(home.getLinearErrorReload().isShown());
        waitForPages();
    }
}
