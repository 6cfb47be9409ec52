/*
 * Builds a vertical tab from two TextViews: the item's title in the center and a badge at the top
 * end that shows only for a nonzero number. setChecked stores the flag and sets the colors in one
 * step, and toggle flips the tab through setChecked, so the flag and the look always change
 * together.
 */
package com.selrorix.shoppingguide.ui.index.category1.widget.verticaltablayout;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * A tab showing its item's text and, when not 0, its badge number; checked, it turns white on red.
 */
public class TextTabView extends TabItemView {

    private final TextView title;
    private final TextView badge;
    private boolean checked;

    public TextTabView(Context context, VerticalTabLayout.VerticalTabItem item,
                       VerticalTabLayout.VerticalTabBadge tabBadge) {
        super(context);
        title = new TextView(context);
        title.setText(item.getTitle());
        addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        badge = new TextView(context);
        badge.setTextColor(Color.WHITE);
        badge.setBackgroundColor(Color.parseColor("#FF8800"));
        // A missing badge counts as 0, which leaves the badge hidden.
        int number = tabBadge == null ? 0 : tabBadge.getNumber();
        badge.setText(String.valueOf(number));
        badge.setVisibility(number == 0 ? View.GONE : View.VISIBLE);
        addView(badge, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        // Starting unchecked through setChecked gives the tab its unchecked colors at creation.
        setChecked(false);
    }

    public TextView getTitleView() {
        return title;
    }

    public TextView getBadgeView() {
        return badge;
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        // The background and the title color are switched together, so the text stays readable in
        // both states.
        setBackgroundColor(checked ? Color.parseColor("#E8384F") : Color.parseColor("#F5F5F5"));
        title.setTextColor(checked ? Color.WHITE : Color.parseColor("#333333"));
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }
}
