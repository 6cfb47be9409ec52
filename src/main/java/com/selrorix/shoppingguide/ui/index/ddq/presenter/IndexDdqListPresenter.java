/*
 * Calls a round's goods list makes on its presenter: setup, start index and loading.
 */
package com.selrorix.shoppingguide.ui.index.ddq.presenter;

public interface IndexDdqListPresenter {

    void setStartIndex(int position);

    void prepareLoad();

    void requestData(int type);
}
