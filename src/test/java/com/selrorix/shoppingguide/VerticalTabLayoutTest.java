package com.selrorix.shoppingguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.selrorix.shoppingguide.ui.index.category1.widget.verticaltablayout.TextTabView;
import com.selrorix.shoppingguide.ui.index.category1.widget.verticaltablayout.VerticalTabAdapter;
import com.selrorix.shoppingguide.ui.index.category1.widget.verticaltablayout.VerticalTabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VerticalTabLayoutTest {

    @Test
    public void buildsTheAdaptersTabsAndChecksTheTappedOneAlone() {
        final String[] titles = {"女装", "男装", "美妆"};
        VerticalTabLayout layout = new VerticalTabLayout(RuntimeEnvironment.getApplication(), null);
        final List<Integer> selected = new ArrayList<>();
        layout.setOnTabSelectedListener(selected::add);
        layout.setAdapter(new VerticalTabAdapter() {
            public int getCount() { return titles.length; }
            public VerticalTabLayout.VerticalTabItem getTabItem(int i) { return new VerticalTabLayout.VerticalTabItem(titles[i]); }
            public VerticalTabLayout.VerticalTabBadge getTabBadge(int i) { return new VerticalTabLayout.VerticalTabBadge(i * 2); }
            public int getTabWeight(int i) { return 0; }
            public int getItemHeight(int i) { return 40 + i; }
        });
        assertEquals(3, layout.getChildCount());
        float density = layout.getResources().getDisplayMetrics().density;
        for (int i = 0; i < 3; i++) {
            TextTabView tab = (TextTabView) layout.getChildAt(i);
            assertEquals(titles[i], tab.getTitleView().getText().toString());
            assertEquals(i == 0 ? View.GONE : View.VISIBLE, tab.getBadgeView().getVisibility());
            assertEquals(String.valueOf(i * 2), tab.getBadgeView().getText().toString());
            assertEquals((int) ((40 + i) * density), tab.getLayoutParams().height);
            assertEquals(i == 0, tab.isChecked());
        }
        layout.getChildAt(1).performClick();
        assertFalse(((TextTabView) layout.getChildAt(0)).isChecked());
        assertTrue(((TextTabView) layout.getChildAt(1)).isChecked());
        assertFalse(((TextTabView) layout.getChildAt(2)).isChecked());
        assertEquals(1, (int) selected.get(0));
    }
}
