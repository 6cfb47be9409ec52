/*
 * Builds four equal text options in a row. A tap on an unselected option marks it and passes its
 * index to the listener as the sort value.
 */
package com.selrorix.shoppingguide.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One row of the sorts the server knows (0 default, 1 sales, 2 final price, 3 coupon); the chosen
 * one is marked and a listener hears each change.
 */
public class GoodsListOrderByView extends LinearLayout {

    public interface OnOrderChangeListener {
        void onOrderChange(int sort);
    }

    /**
     * The array index is the sort value sent to the listener.
     */
    private static final String[] SORTS = {"综合", "销量", "价格", "券额"};
    private OnOrderChangeListener listener;
    /**
     * Index of the marked option, 0 to 3.
     */
    private int sort;

    public GoodsListOrderByView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < SORTS.length; i++) {
            TextView option = new TextView(context);
            option.setText(SORTS[i]);
            option.setGravity(Gravity.CENTER);
            final int value = i;
            option.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the marked option again does nothing and fires no callback.
                    if (value != sort) {
                        select(value);
                        if (listener != null) {
                            listener.onOrderChange(value);
                        }
                    }
                }
            });
            // Width 0 with weight 1 splits the row into four equal columns.
            addView(option, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // The initial default is marked without calling the listener, which is not set at this
        // point anyway.
        select(0);
    }

    public void setOnOrderChangeListener(OnOrderChangeListener listener) {
        this.listener = listener;
    }

    private void select(int value) {
        sort = value;
        for (int i = 0; i < getChildCount(); i++) {
            // Sets the selected state and red text for the chosen option, and grey text for the
            // rest.
            getChildAt(i).setSelected(i == value);
            ((TextView) getChildAt(i)).setTextColor(i == value ? Color.parseColor("#E8384F") : Color.parseColor("#666666"));
        }
    }
}
