/*
 * One call that fetches the rush-buy rounds and fills the screen.
 */
package com.selrorix.shoppingguide.ui.index.ddq.presenter;

public interface IndexDdqPresenter {

    void requestData();
}
