/*
 * Shows page titles as equal-width items in a horizontal list and keeps the highlight in step with
 * a ViewPager through the shared selected index. setViewPager installs the adapter, adds a
 * page-change listener and reads the pager's current item. Each call adds one more listener to the
 * pager.
 */
package com.selrorix.shoppingguide.ui.widget.recycler;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * A horizontal row of indicator items tied to a ViewPager: a tap selects the page, a page change
 * marks its item and scrolls to it.
 */
public class RecyclerIndicatorView extends RecyclerView {

    /**
     * Position of the highlighted item, written on page change and read while binding.
     */
    private int selected;

    public RecyclerIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, HORIZONTAL, false));
    }

    public int getSelectedPosition() {
        return selected;
    }

    public void setViewPager(final ViewPager pager, final List<String> titles) {
        // Splits the screen width among at most five items: 1080px with 3 titles gives 360px, and
        // with 8 titles 216px. An empty list divides by 1 rather than 0.
        final int width = getResources().getDisplayMetrics().widthPixels / Math.min(5, Math.max(1, titles.size()));
        setAdapter(new Adapter<ViewHolder>() {
            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView item = new TextView(parent.getContext());
                item.setGravity(Gravity.CENTER);
                item.setLayoutParams(new LayoutParams(width, LayoutParams.MATCH_PARENT));
                return new ViewHolder(item) {
                };
            }

            @Override
            public void onBindViewHolder(final ViewHolder holder, int position) {
                TextView item = (TextView) holder.itemView;
                item.setText(titles.get(position));
                // The highlight is drawn at bind time only, so a change of selected needs a rebind
                // to show.
                item.setSelected(position == selected);
                item.setTextColor(position == selected ? Color.WHITE : Color.parseColor("#333333"));
                item.setBackgroundColor(position == selected ? Color.parseColor("#E8384F") : Color.TRANSPARENT);
                item.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The holder's current position is read at tap time, since the bound
                        // position can go stale.
                        pager.setCurrentItem(holder.getAdapterPosition());
                    }
                });
            }

            @Override
            public int getItemCount() {
                return titles.size();
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selected = position;
                // Rebinds every item so the old highlight clears and the new one appears.
                getAdapter().notifyDataSetChanged();
                smoothScrollToPosition(position);
            }
        });
        // Takes the pager's page at set-up time, since no page-change event fires for it.
        selected = pager.getCurrentItem();
        scrollToPosition(selected);
    }
}
