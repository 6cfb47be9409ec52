/*
 * Lists what SearchPresenterImpl needs from the search page. This covers the host activity and its
 * intent, and the widgets it fills and wires: tag layouts with their sections, the keyword box,
 * the suggestion list and panel. It also covers the current keyword and search, the entry that
 * every tap and the search action go through.
 */
package com.selrorix.shoppingguide.ui.fragment.view;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrorix.shoppingguide.ui.widget.CleanableEditText;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * The search screen as SearchPresenterImpl drives it.
 */
public interface SearchFragmentView {

    Activity getHostActivity();

    Intent getIntent();

    CleanableEditText getKeywordEditText();

    LinearLayout getHistoryListLayout();

    TagFlowLayout getHotFlowLayout();

    TagFlowLayout getCategoryFlowLayout();

    TagFlowLayout getHistoryFlowLayout();

    LinearLayout getClearHistoryView();

    RelativeLayout getSearchWordLayout();

    LinearLayout getKeywordBackView();

    ListView getRelativeWordList();

    TextView getKeywordTextView();

    LinearLayout getRightIconLayout();

    LinearLayout getHotListLayout();

    LinearLayout getCategoryListLayout();

    /**
     * The presenter sends this text as both the suggestion keyword and the search keyword, and
     * compares it with the last searched word.
     */
    String getKeyword();

    void search(String keyword);
}
