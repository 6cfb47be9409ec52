/*
 * Calls a classify list page makes on its presenter: setup, loading and refresh.
 */
package com.selrorix.shoppingguide.ui.index.home.presenter;

public interface TodayCategoryPresenter {

    void setPosition(int position);

    void initListData();

    void loadListData();

    void refreshData(int type);
}
