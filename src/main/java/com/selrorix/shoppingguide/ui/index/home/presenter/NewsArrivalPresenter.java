/*
 * Calls the featured list page makes on its presenter: setup, start index and loading.
 */
package com.selrorix.shoppingguide.ui.index.home.presenter;

public interface NewsArrivalPresenter {

    void setPosition(int position);

    void initListData();

    void loadListData();
}
