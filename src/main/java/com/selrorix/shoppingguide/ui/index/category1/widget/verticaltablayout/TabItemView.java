/*
 * Base for tab views: a FrameLayout that subclasses must make Checkable, so each tab can report
 * and change its selected state.
 */
package com.selrorix.shoppingguide.ui.index.category1.widget.verticaltablayout;

import android.content.Context;
import android.widget.Checkable;
import android.widget.FrameLayout;

public abstract class TabItemView extends FrameLayout implements Checkable {
    public TabItemView(Context context) {
        super(context);
    }
}
