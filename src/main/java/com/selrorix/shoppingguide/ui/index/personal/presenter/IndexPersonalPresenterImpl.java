/*
 * Drives the personal page through its view. init shows the installed version, loadData shows the
 * cache size and quietly checks the server, and updateOld repeats the check with toasts. A check
 * that finds a higher version code stores its download URL, which updatePro needs before it
 * enqueues a DownloadManager download and follows its status. Trade and personal links are string
 * resources, picked by subtracting a base code from the type.
 */
package com.selrorix.shoppingguide.ui.index.personal.presenter;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.dataoke.shoppingguide.app1149403.R;
import com.selrorix.shoppingguide.ui.index.personal.IndexPersonalView;
import com.selrorix.shoppingguide.util.net.ApiClient;

import org.json.JSONObject;

import java.io.File;
import java.util.Locale;

/**
 * Mine: version and cache size, clear cache, share, the trade and personal pages (URLs from
 * settings), and the version check and download.
 */
public class IndexPersonalPresenterImpl implements IndexPersonalPresenter {

    private final IndexPersonalView view;
    /**
     * Null until a version check finds a newer release; updatePro does nothing while it is null.
     */
    private String newVersionUrl;

    public IndexPersonalPresenterImpl(IndexPersonalView view) {
        this.view = view;
    }

    /**
     * Reads the running app's own package info; the checked lookup failure is rethrown unchecked.
     */
    private PackageInfo packageInfo() {
        Activity activity = view.getHostActivity();
        try {
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void init() {
        // A versionName of "1.2" shows as "v1.2".
        view.getTvPersonalVersionNameOld().setText("v" + packageInfo().versionName);
    }

    @Override
    public void loadData() {
        showCacheSize();
        checkVersion(false);
    }

    /**
     * Sums sizes recursively: a file adds its length and a directory adds its children, while null
     * or missing gives 0. listFiles returns null for a plain file, which ends the loop at once.
     */
    private static long size(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        long size = file.isFile() ? file.length() : 0;
        File[] children = file.listFiles();
        for (int i = 0; children != null && i < children.length; i++) {
            size += size(children[i]);
        }
        return size;
    }

    /**
     * Children are emptied before their own delete, since a directory must be empty to be deleted;
     * the given directory itself is kept.
     */
    private static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        for (int i = 0; children != null && i < children.length; i++) {
            deleteContents(children[i]);
            children[i].delete();
        }
    }

    private void showCacheSize() {
        Context context = view.getHostActivity();
        // getExternalCacheDir can be null without external storage, and size treats that as 0. For
        // example, 3,145,728 bytes show as "3.00M", and Locale.US keeps the dot as the decimal
        // separator.
        long size = size(context.getCacheDir()) + size(context.getExternalCacheDir());
        view.getTvPersonalCacheSize().setText(String.format(Locale.US, "%.2fM", size / 1024f / 1024f));
    }

    @Override
    public void clearCache() {
        deleteContents(view.getHostActivity().getCacheDir());
        deleteContents(view.getHostActivity().getExternalCacheDir());
        // Recounts after deleting, so the label shows whatever was left behind.
        showCacheSize();
    }

    @Override
    public void share() {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, view.getHostActivity().getString(R.string.share_text));
        view.getHostActivity().startActivity(Intent.createChooser(send, view.getHostActivity().getString(R.string.share)));
    }

    private void openUrl(int urlSetting) {
        Activity activity = view.getHostActivity();
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(urlSetting))));
    }

    /**
     * 30001 cart, 30002 orders, 30003 logistics, 30004 after-sale.
     */
    @Override
    public void toTradePage(int type) {
        int[] urls = {R.string.url_trade_cart, R.string.url_trade_order, R.string.url_trade_logistics,
                R.string.url_trade_after_sale};
        // 30003 - 30001 gives index 2, logistics; a code outside 30001 to 30004 throws
        // ArrayIndexOutOfBoundsException.
        openUrl(urls[type - 30001]);
    }

    /**
     * 20005 footprint, 20006 suggestion, 20007 service, 20008 about.
     */
    @Override
    public void toPersonalPage(int type) {
        int[] urls = {R.string.url_personal_footprint, R.string.url_personal_suggestion,
                R.string.url_personal_service, R.string.url_personal_about};
        // 20006 - 20005 gives index 1, suggestion; codes outside 20005 to 20008 throw.
        openUrl(urls[type - 20005]);
    }

    /**
     * toastWhenNewest decides whether "already newest" and a failure get a toast: false for the
     * quiet check on load, true from updateOld.
     */
    private void checkVersion(final boolean toastWhenNewest) {
        ApiClient.get(view.getHostActivity(), "version", new ApiClient.Callback() {
            @Override
            public void onSuccess(Object data) {
                // The answer arrives later on the main thread, when the page may already be gone.
                if (view.getHostActivity() == null || view.getLinearPersonalUpdatePro() == null) {
                    return;
                }
                // Only a strictly higher version_code counts as new. A missing one reads as 0, and
                // an answer that is not an object goes to the else branch.
                if (data instanceof JSONObject
                        && ((JSONObject) data).optInt("version_code") > packageInfo().versionCode) {
                    JSONObject version = (JSONObject) data;
                    newVersionUrl = version.optString("url");
                    view.getTvPersonalVersionNameRemindOld().setText("有新版本");
                    view.getLinearPersonalUpdatePro().setVisibility(View.VISIBLE);
                    view.getLinearVersionNamePro().setVisibility(View.VISIBLE);
                    view.getTvPersonalVersionNamePro().setText("v" + version.optString("version_name"));
                    view.getTvPersonalVersionNameRemindPro().setText("新版本");
                    view.getTvPersonalVersionNameNotificationPro().setText("点击下载");
                } else if (toastWhenNewest) {
                    Toast.makeText(view.getHostActivity(), "已是最新版本", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Exception e) {
                // The quiet check on load fails silently.
                if (toastWhenNewest && view.getHostActivity() != null) {
                    Toast.makeText(view.getHostActivity(), "检查更新失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void updateOld() {
        checkVersion(true);
    }

    @Override
    public void updatePro() {
        if (newVersionUrl == null) {
            return;
        }
        final DownloadManager manager = (DownloadManager) view.getHostActivity().getSystemService(Context.DOWNLOAD_SERVICE);
        // The returned id ties the broadcasts and status queries to this one download.
        final long id = manager.enqueue(new DownloadManager.Request(Uri.parse(newVersionUrl)));
        // The status row follows the download until DownloadManager reports it complete.
        view.getHostActivity().getApplicationContext().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The completion broadcast covers every download on the device, so only this id is
                // handled; -1 is used when the extra is absent.
                if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) == id) {
                    // Unregistered at the first match, so each receiver serves a single download.
                    context.unregisterReceiver(this);
                    // The page may be gone by the time the download ends.
                    if (view.getTvPersonalAppUpdateDownloadStatus() != null) {
                        showDownloadStatus(manager, id);
                    }
                }
            }
        }, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        view.getLinearDownloadStatusPro().setVisibility(View.VISIBLE);
        // Shows the initial status at once; the receiver updates it again on completion.
        showDownloadStatus(manager, id);
    }

    private void showDownloadStatus(DownloadManager manager, long id) {
        // The waiting text stays for a pending or paused download, or when no row is found.
        String status = "等待下载";
        Cursor cursor = manager.query(new DownloadManager.Query().setFilterById(id));
        if (cursor != null && cursor.moveToFirst()) {
            int code = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
            status = code == DownloadManager.STATUS_RUNNING ? "下载中"
                    : code == DownloadManager.STATUS_SUCCESSFUL ? "下载完成"
                    : code == DownloadManager.STATUS_FAILED ? "下载失败" : status;
        }
        // Closed whether or not a row was found.
        if (cursor != null) {
            cursor.close();
        }
        view.getTvPersonalAppUpdateDownloadStatus().setText(status);
    }
}
