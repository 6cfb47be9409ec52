/*
 * A chrome client for the today page's transparent effects web view. It ignores progress updates
 * and passes received titles to the default WebChromeClient handling.
 */
package com.selrorix.shoppingguide.ui.index.home;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class IndexTodayWebChromeClient extends WebChromeClient {

    private final IndexTodayNewsFragment fragment;

    IndexTodayWebChromeClient(IndexTodayNewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // 不显示进度条
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
    }

}
