/*
 * Builds one padded TextView per title inside a horizontal LinearLayout and ties the row to a
 * ViewPager. Taps set the pager's page, and the page-change listener calls select, which recolours
 * and resizes every tab and scrolls the chosen one to the middle. Spacing is read only when the
 * tabs are built, while text sizes are read at each selection.
 */
package com.selrorix.shoppingguide.ui.widget.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * A scrolling row of text tabs tied to a ViewPager: a tap selects the page, a page change marks
 * its tab.
 */
public class CustomTabLayout extends HorizontalScrollView {

    /**
     * The only child of this scroll view; it holds the tabs in title order.
     */
    private final LinearLayout tabs;
    private float spacingLeft = 10, spacingRight = 10;
    private float textSize = 14, selectedTextSize = 16;

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabs = new LinearLayout(context);
        addView(tabs, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Space in dp left and right of each tab's text.
     */
    public void setTextSpacing(float left, float right) {
        // Takes effect at the next setViewPager, which sets the padding.
        spacingLeft = left;
        spacingRight = right;
    }

    /**
     * Text size in sp of a tab and of the selected tab.
     */
    public void setTextSize(float normal, float selected) {
        // Applied at the next selection change.
        textSize = normal;
        selectedTextSize = selected;
    }

    public void setViewPager(final ViewPager pager, List<String> titles) {
        // Rebuilding drops the old tabs, but each call adds another page-change listener to the
        // pager.
        tabs.removeAllViews();
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < titles.size(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(titles.get(i));
            tab.setGravity(Gravity.CENTER);
            // Converts dp to px with truncation: 10dp at density 2.75 gives 27px.
            tab.setPadding((int) (spacingLeft * density), 0, (int) (spacingRight * density), 0);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(position);
                }
            });
            tabs.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        // Marks the pager's current page at once, since no page-change event fires for it.
        select(pager.getCurrentItem());
    }

    private void select(int position) {
        for (int i = 0; i < tabs.getChildCount(); i++) {
            TextView tab = (TextView) tabs.getChildAt(i);
            tab.setSelected(i == position);
            tab.setTextColor(i == position ? Color.parseColor("#E8384F") : Color.parseColor("#333333"));
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, i == position ? selectedTextSize : textSize);
        }
        // Guards against a pager page that has no tab, such as any page when titles is empty.
        if (position < tabs.getChildCount()) {
            View tab = tabs.getChildAt(position);
            // Centres the tab: a tab at left 500 with width 100, in a 1080px view, scrolls to 500
            // - 490 = 10.
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
    }
}
