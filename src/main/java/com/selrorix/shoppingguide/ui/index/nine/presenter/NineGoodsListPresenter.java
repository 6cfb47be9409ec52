/*
 * Contract for the goods list screen: set it up, then load data.
 */
package com.selrorix.shoppingguide.ui.index.nine.presenter;

public interface NineGoodsListPresenter {

    void refresh();

    void loadData(int type);
}
