package com.selrorix.shoppingguide.ui.widget.pullzoomview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

/**
 * A scroll view whose header (the first view of its content) grows while pulled down at the top
 * and returns to its size on release.
 */
public class PullToZoomScrollViewEx extends ScrollView {

    private int headerHeight;
    private float downY = -1;

    public PullToZoomScrollViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private View getHeader() {
        return ((ViewGroup) getChildAt(0)).getChildAt(0);
    }

    public void setHeaderLayoutParams(ViewGroup.LayoutParams params) {
        headerHeight = params.height;
        getHeader().setLayoutParams(params);
    }

    /**
     * Every gesture passes here, also one whose ACTION_DOWN a clickable row takes.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                float pull = ev.getY() - downY;
                if (getScrollY() == 0 && pull > 0) {
                    setHeaderHeight(headerHeight + (int) (pull / 2));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setHeaderHeight(headerHeight);
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams params = getHeader().getLayoutParams();
        params.height = height;
        getHeader().setLayoutParams(params);
    }
}
