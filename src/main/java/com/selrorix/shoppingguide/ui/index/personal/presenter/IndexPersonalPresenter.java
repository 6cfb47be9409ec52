/*
 * Actions of the personal page: version display and check, cache, sharing and page links.
 */
package com.selrorix.shoppingguide.ui.index.personal.presenter;

public interface IndexPersonalPresenter {

    void init();

    void loadData();

    void toTradePage(int type);

    void toPersonalPage(int type);

    void clearCache();

    void share();

    void updateOld();

    void updatePro();
}
