package com.selrorix.shoppingguide.util;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.selrorix.shoppingguide.util.common.DensityUtil;

/**
 * Spaces list items by type: 10018 a linear list (a gap below each item), 10001 and 10005 the
 * 2-column grids (a gap around each cell).
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int type;
    private final int space;

    public SpaceItemDecoration(Context context, int type, int dp) {
        this.type = type;
        this.space = DensityUtil.dpToPx(context, dp);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (type == 10018) {
            outRect.set(0, 0, 0, space);
        } else {
            outRect.set(space / 2, space / 2, space / 2, space / 2);
        }
    }
}
