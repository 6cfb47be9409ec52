/*
 * Supplies a VerticalTabLayout with its tab count and, for each position, the tab's content,
 * badge, layout weight and item height.
 */
package com.selrorix.shoppingguide.ui.index.category1.widget.verticaltablayout;

public interface VerticalTabAdapter {

    int getCount();

    /**
     * 获取Tab显示的内容
     */
    VerticalTabLayout.VerticalTabItem getTabItem(int position);

    VerticalTabLayout.VerticalTabBadge getTabBadge(int position);

    /**
     * 获取tab在VerticalTabLayout中的weight值
     */
    int getTabWeight(int position);

    /**
     * 获取tabItem的选定高度，也就是TabView的高度
     */
    int getItemHeight(int position);

}
