package com.selrorix.shoppingguide;

import static com.selrorix.shoppingguide.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1149403.R;
import com.selrorix.apistub.ApiServer;
import com.selrorix.shoppingguide.ui.index.IndexActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class PersonalTabTest {

    private ApiServer server;
    private IndexActivity activity;

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Builds a fully set-up IndexActivity and taps the personal tab; the always-true wait idles
     * the main looper once so work posted by the tap runs before the views are read.
     */
    private void openMine() {
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        activity.findViewById(R.id.tab_index_personal).performClick();
        waitFor(() -> true);
    }

    private View view(int id) {
        return activity.findViewById(id);
    }

    @Test
    public void clearCacheEmptiesTheCacheFolder() throws Exception {
        server = AppTestSupport.startServer();
        File cached = new File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), "img.cache");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            // 512 × 1024 bytes is half of 1024 × 1024, which the test expects shown as "0.50M"
            // before clearing and "0.00M" after, with the file itself gone.
            out.write(new byte[512 * 1024]);
        }
        openMine();
        assertEquals("0.50M", ((TextView) view(R.id.tv_personal_cache_size)).getText().toString());
        view(R.id.linear_personal_clear_cache).performClick();
        assertEquals("0.00M", ((TextView) view(R.id.tv_personal_cache_size)).getText().toString());
        assertFalse(cached.exists());
    }

    @Test
    public void shareAndEachRowOpenTheirPages() throws Exception {
        server = AppTestSupport.startServer();
        openMine();
        view(R.id.linear_personal_share).performClick();
        // getNextStartedActivity hands back started intents one at a time in order, so each click
        // below is matched with the intent that click started.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(activity.getString(R.string.share_text), send.getStringExtra(Intent.EXTRA_TEXT));
        // rows and urls pair by index: the i-th row must open an ACTION_VIEW intent whose data is
        // the i-th URL resource.
        int[] rows = {R.id.linear_to_mycar, R.id.linear_to_myorder, R.id.linear_to_logistics, R.id.linear_to_after_sale,
                R.id.linear_personal_foot, R.id.linear_personal_suggestion, R.id.linear_personal_service,
                R.id.linear_personal_about_us};
        int[] urls = {R.string.url_trade_cart, R.string.url_trade_order, R.string.url_trade_logistics,
                R.string.url_trade_after_sale, R.string.url_personal_footprint, R.string.url_personal_suggestion,
                R.string.url_personal_service, R.string.url_personal_about};
        for (int i = 0; i < rows.length; i++) {
            view(rows[i]).performClick();
            Intent page = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, page.getAction());
            assertEquals(activity.getString(urls[i]), page.getDataString());
        }
    }

    @Test
    public void newerVersionShowsProRowAndDownloads() throws Exception {
        server = AppTestSupport.startServer();
        openMine();
        // With the default data the pro row appears once the version check answers, and its name
        // is shown with a leading "v".
        waitFor(() -> view(R.id.linear_personal_update_pro).getVisibility() == View.VISIBLE);
        assertEquals("v1.2.0", ((TextView) view(R.id.tv_personal_version_name_pro)).getText().toString());
        view(R.id.linear_personal_update_pro).performClick();
        DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(manager).getRequestCount());
        assertEquals(View.VISIBLE, view(R.id.linear_download_status).getVisibility());
        TextView status = (TextView) view(R.id.tv_personal_app_update_download_status);
        assertEquals("等待下载", status.getText().toString());
        // Marks the one recorded request as finished and sends the completion broadcast with id 0,
        // after which the status text must switch to the finished message.
        shadowOf(shadowOf(manager).getRequest(0)).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        activity.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L));
        waitFor(() -> "下载完成".equals(status.getText().toString()));
    }

    @Test
    public void aPullThatStartsOnARowZoomsTheHeaderByHalfThePull() throws Exception {
        server = AppTestSupport.startServer();
        openMine();
        View scroll = view(R.id.zoom_scroll_view_personal), header = view(R.id.image_personal_top_logo);
        // The down lands 5 pixels inside a clickable row, the case where the scroll view sees the
        // gesture only through onInterceptTouchEvent.
        int height = header.getLayoutParams().height, y = view(R.id.linear_personal_foot).getTop() + 5;
        for (int[] move : new int[][]{{MotionEvent.ACTION_DOWN, 0}, {MotionEvent.ACTION_MOVE, 30}, {MotionEvent.ACTION_MOVE, 60}}) {
            scroll.dispatchTouchEvent(MotionEvent.obtain(0, 0, move[0], 50, y + move[1], 0));
        }
        // The last move is 60 pixels below the down and the zoom adds half the pull to the base
        // height, so the header grows by 30, not by the sum of both moves.
        assertEquals(height + 30, header.getLayoutParams().height);
    }

    @Test
    public void sameVersionToastsOnUpdateOld() throws Exception {
        // Replaces the default version line with one carrying 1.1.0, which the test expects to
        // count as no newer version: tapping the old update row only toasts and the pro row stays
        // hidden.
        server = AppTestSupport.startServer("version", "version\t10\t1.1.0\t/app.apk");
        openMine();
        view(R.id.linear_personal_update_old).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, view(R.id.linear_personal_update_pro).getVisibility());
    }
}
