/*
 * Lets a layout be dragged by touch within its parent's bounds, and uses the system touch slop to
 * tell a drag from a tap.
 */
package com.selrorix.shoppingguide.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

/**
 * A floating button that can be dragged inside its parent; a touch that does not drag is a click.
 */
public class DragFloatView extends RelativeLayout {

    /**
     * Raw screen coordinates of the last handled event; each move's delta is taken from them.
     */
    private float lastX, lastY;
    private boolean dragging;

    public DragFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - lastX, dy = event.getRawY() - lastY;
                // The early return skips the position update below, so until dragging starts the
                // slop is measured from the ACTION_DOWN point.
                if (!dragging && Math.hypot(dx, dy) < ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    return true;
                }
                dragging = true;
                View parent = (View) getParent();
                // Clamped to the parent: a 200px view in a 1080px parent stays between x 0 and
                // 880.
                setX(Math.max(0, Math.min(parent.getWidth() - getWidth(), getX() + dx)));
                setY(Math.max(0, Math.min(parent.getHeight() - getHeight(), getY() + dy)));
                break;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    performClick();
                }
                break;
        }
        // Raw coordinates are used because the view itself moves, and its own coordinates would
        // shift under the finger.
        lastX = event.getRawX();
        lastY = event.getRawY();
        return true;
    }
}
