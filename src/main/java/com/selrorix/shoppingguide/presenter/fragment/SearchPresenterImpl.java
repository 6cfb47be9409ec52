/*
 * Drives the search page through SearchFragmentView. loadHotSearch and loadSearchCategory fetch
 * tag lists with ApiClient, refreshSearchData shows the stored history, and typing fetches
 * suggestions for the current keyword. Tag taps, suggestion taps, the search icon and the keyboard
 * action all hand the word to view.search. The presenter's search records the word in
 * SearchHistoryDb, keeps it in searched and opens NineGatherGoodsListActivity for it. The searched
 * field links search with the text watcher, so the suggestions for the word just searched stay
 * hidden. The box listeners exist only after loadHotSearch has run.
 */
package com.selrorix.shoppingguide.presenter.fragment;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1149403.R;
import com.selrorix.shoppingguide.model.db.Goods_Search_Hot_New;
import com.selrorix.shoppingguide.model.db.SearchHistoryDb;
import com.selrorix.shoppingguide.presenter.fragment.contract.SearchPresenterContract;
import com.selrorix.shoppingguide.ui.fragment.view.SearchFragmentView;
import com.selrorix.shoppingguide.ui.index.nine.NineGatherGoodsListActivity;
import com.selrorix.shoppingguide.util.net.ApiClient;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/**
 * The search screen: hot words, search categories and history as tags, suggested words while
 * typing; a search stores the word and opens the goods list for it.
 */
public class SearchPresenterImpl implements SearchPresenterContract {

    private final SearchFragmentView view;
    // The last searched word: search puts it in the box, where its suggestions must not show again
    private String searched;

    public SearchPresenterImpl(SearchFragmentView view) {
        this.view = view;
    }

    /**
     * A new helper per call works because every SearchHistoryDb method closes the helper when it
     * finishes.
     */
    private SearchHistoryDb history() {
        return new SearchHistoryDb(view.getHostActivity());
    }

    /**
     * Shows the words as tags in the layout, its section hidden when there are none; a tap
     * searches the word.
     */
    private void showTags(final TagFlowLayout layout, View section, final List<Goods_Search_Hot_New> words) {
        // The whole section is hidden when the list is empty, for example when there is no history
        // yet.
        section.setVisibility(words.isEmpty() ? View.GONE : View.VISIBLE);
        layout.setAdapter(new TagAdapter<Goods_Search_Hot_New>(words) {
            @Override
            public View getView(TagFlowLayout parent, int position, Goods_Search_Hot_New word) {
                TextView tag = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tag, parent, false);
                tag.setText(word.getName());
                return tag;
            }
        });
        layout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View tag, int position, TagFlowLayout parent) {
                // words is the same list the adapter was built from, so position indexes it
                // directly.
                view.search(words.get(position).getName());
                return true;
            }
        });
    }

    /**
     * Shared by hot words and search categories; the answer for the path is read as a JSON array
     * of word objects. A failed request hides the section rather than leaving an empty one.
     */
    private void loadTags(String path, final TagFlowLayout layout, final View section) {
        ApiClient.get(view.getHostActivity(), path, new ApiClient.Callback() {
            @Override
            public void onSuccess(Object data) {
                JSONArray array = (JSONArray) data;
                List<Goods_Search_Hot_New> words = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    words.add(Goods_Search_Hot_New.from(array.optJSONObject(i)));
                }
                showTags(layout, section, words);
            }

            @Override
            public void onFailure(Exception e) {
                section.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void loadHotSearch() {
        // The keyword box listeners are installed here, so typing and the search action do nothing
        // until loadHotSearch has run.
        loadTags("hot_words", view.getHotFlowLayout(), view.getHotListLayout());
        initSearchEvents();
        // A keyword passed in the intent is searched at once, after the listeners are in place.
        String word = view.getIntent().getStringExtra("intent_keyword");
        if (word != null) {
            view.search(word);
        }
    }

    @Override
    public void loadSearchCategory() {
        loadTags("search_category", view.getCategoryFlowLayout(), view.getCategoryListLayout());
    }

    @Override
    public void refreshSearchData() {
        // The tags are rebuilt from the database on every call, so a word stored by search shows
        // at the top the next time this runs.
        showTags(view.getHistoryFlowLayout(), view.getHistoryListLayout(), history().list());
        view.getClearHistoryView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calling itself after clearing redraws the history, which is now empty, so the
                // section is hidden; the click listener is set again in the same form.
                history().clear();
                refreshSearchData();
            }
        });
    }

    /**
     * The search icon and the keyboard's search action search the typed word; typing shows the
     * suggested words.
     */
    private void initSearchEvents() {
        view.getRightIconLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.search(view.getKeyword());
            }
        });
        view.getKeywordEditText().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Other editor actions return false, leaving them to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    view.search(view.getKeyword());
                    return true;
                }
                return false;
            }
        });
        view.getKeywordEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Once the text differs from the last searched word, searched is dropped so
                // suggestions can show again. For example, after searching "shoe", editing the box
                // to "shoes" clears searched, and a later "shoe" gets suggestions too.
                if (!view.getKeyword().equals(searched)) {
                    searched = null;
                }
                loadSuggestions(view.getKeyword());
            }
        });
        view.getRelativeWordList().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View item, int position, long id) {
                // Items are plain strings, because loadSuggestions builds the list's adapter from
                // the suggestion array.
                view.search((String) parent.getItemAtPosition(position));
            }
        });
    }

    private void loadSuggestions(final String keyword) {
        // An empty box hides the suggestion panel without sending a request.
        if (keyword.isEmpty()) {
            view.getSearchWordLayout().setVisibility(View.GONE);
            return;
        }
        // The keyword is encoded before it goes into the query string.
        ApiClient.get(view.getHostActivity(), "suggest?keyword=" + ApiClient.encode(keyword), new ApiClient.Callback() {
            @Override
            public void onSuccess(Object data) {
                // Drops the answer if the panel is gone, if the box changed after the request (a
                // late answer for "sh" after "sho" was typed), or if the keyword is the word just
                // searched.
                if (view.getSearchWordLayout() == null || !keyword.equals(view.getKeyword())
                        || keyword.equals(searched)) {
                    return;
                }
                JSONArray array = (JSONArray) data;
                List<String> words = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    words.add(array.optString(i));
                }
                view.getRelativeWordList().setAdapter(new ArrayAdapter<>(view.getHostActivity(),
                        R.layout.item_text, R.id.tv_item_text, words));
                // An empty suggestion array hides the panel instead of showing an empty list.
                view.getSearchWordLayout().setVisibility(words.isEmpty() ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onFailure(Exception e) {
            }
        });
    }

    @Override
    public void search(Goods_Search_Hot_New word) {
        // Storing the word first puts it at the top of history the next time refreshSearchData
        // runs.
        history().add(word.getName());
        searched = word.getName();
        // The suggestion panel is hidden before the goods list opens over this page.
        view.getSearchWordLayout().setVisibility(View.GONE);
        Intent intent = new Intent(view.getHostActivity(), NineGatherGoodsListActivity.class);
        // The same word is sent as both title and keyword. The keyword uses the same extra name
        // that loadHotSearch reads from its own intent.
        intent.putExtra("intent_title", word.getName());
        intent.putExtra("intent_keyword", word.getName());
        view.getHostActivity().startActivity(intent);
    }
}
