/*
 * Builds one child tab per adapter entry, each stretched to full width with the adapter's dp
 * height turned into pixels and the adapter's weight, then checks tab 0. A click first checks that
 * tab and unchecks the rest through setSelectedTab, then passes its index to the listener if one
 * is set. Each setAdapter call clears the earlier tabs, so calling it again replaces them.
 */
package com.selrorix.shoppingguide.ui.index.category1.widget.verticaltablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A vertical column of checkable tabs built from a VerticalTabAdapter; the first is checked, and a
 * tap checks that tab alone and tells the listener.
 */
public class VerticalTabLayout extends LinearLayout {

    public interface OnTabSelectedListener {
        void onTabSelected(int position);
    }

    /**
     * The text a tab shows.
     */
    public static class VerticalTabItem {
        private final String title;

        public VerticalTabItem(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }
    }

    /**
     * The number a tab's badge shows; 0 shows no badge.
     */
    public static class VerticalTabBadge {
        private final int number;

        public VerticalTabBadge(int number) {
            this.number = number;
        }

        public int getNumber() {
            return number;
        }
    }

    /**
     * Read at click time, so it may be set before or after setAdapter; null means a click only
     * changes the checked tab.
     */
    private OnTabSelectedListener listener;

    public VerticalTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Heights from the adapter are in dp.
     */
    public void setAdapter(VerticalTabAdapter adapter) {
        removeAllViews();
        // Scales dp to pixels: for example, 48 dp at density 2.75 gives 132 px after the int cast
        // drops any fraction.
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < adapter.getCount(); i++) {
            TextTabView tab = new TextTabView(getContext(), adapter.getTabItem(i), adapter.getTabBadge(i));
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSelectedTab(position);
                    if (listener != null) {
                        listener.onTabSelected(position);
                    }
                }
            });
            addView(tab, new LayoutParams(LayoutParams.MATCH_PARENT,
                    (int) (adapter.getItemHeight(i) * density), adapter.getTabWeight(i)));
        }
        // With no tabs, the loop in setSelectedTab does not run, so an empty adapter leaves an
        // empty layout.
        setSelectedTab(0);
    }

    public void setSelectedTab(int position) {
        // Every child is cast to TabItemView, so only such views may be children; a position
        // outside 0..count-1 leaves all tabs unchecked.
        for (int i = 0; i < getChildCount(); i++) {
            ((TabItemView) getChildAt(i)).setChecked(i == position);
        }
    }
}
