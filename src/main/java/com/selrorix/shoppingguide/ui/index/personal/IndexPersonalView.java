/*
 * Lets the presenter reach the personal page's host activity and selected views without depending
 * on the fragment class. IndexPersonalFragment implements it by returning its bound fields, which
 * are null outside the bound period.
 */
package com.selrorix.shoppingguide.ui.index.personal;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public interface IndexPersonalView {

    /**
     * The implementation returns getActivity, so this can return null while the fragment is
     * detached.
     */
    Activity  getHostActivity();

    TextView getTvPersonalVersionNameOld();

    TextView getTvPersonalVersionNameNotificationOld();

    TextView getTvPersonalVersionNameRemindPro();

    TextView getTvPersonalCacheSize();

    LinearLayout getLinearPersonalShare();

    LinearLayout getLinearPersonalUpdateOld();

    TextView getTvPersonalVersionNameRemindOld();

    LinearLayout getLinearPersonalUpdatePro();

    LinearLayout getLinearVersionNamePro();

    TextView getTvPersonalVersionNamePro();

    TextView getTvPersonalVersionNameNotificationPro();

    LinearLayout getLinearDownloadStatusPro();

    TextView getTvPersonalAppUpdateDownloadStatus();

    ImageView getImagePersonalTopLogo();
}
