/*
 * The calls a search page makes on its presenter; SearchPresenterImpl implements them over
 * SearchFragmentView.
 */
package com.selrorix.shoppingguide.presenter.fragment.contract;

import com.selrorix.shoppingguide.model.db.Goods_Search_Hot_New;

public interface SearchPresenterContract {

    void loadHotSearch();

    void loadSearchCategory();

    void refreshSearchData();

    void search(Goods_Search_Hot_New word);
}
