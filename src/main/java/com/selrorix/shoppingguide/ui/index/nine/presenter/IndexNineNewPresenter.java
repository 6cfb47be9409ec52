/*
 * Calls the 9.9 page makes on its presenter: a load or a refresh.
 */
package com.selrorix.shoppingguide.ui.index.nine.presenter;

public interface IndexNineNewPresenter {

    void loadData(int type);

    void refresh();
}
